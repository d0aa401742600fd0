package com.elrorel.translator.providers

/** Result of a single translation call, with optional OpenRouter usage. */
data class TranslationOutcome(
    val text: String,
    val openRouterUsage: OpenRouterUsageSummary? = null
)

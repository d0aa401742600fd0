package com.elrorel.translator.providers

/**
 * Token usage of an OpenRouter call, with the model id and cost in credits when known.
 */
data class OpenRouterUsageSummary(
    val model: String?,
    val promptTokens: Int,
    val completionTokens: Int,
    val totalTokens: Int,
    val costCredits: Double?,
)

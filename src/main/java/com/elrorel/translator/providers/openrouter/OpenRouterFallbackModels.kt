package com.elrorel.translator.providers.openrouter

/**
 * Default OpenRouter fallback model order (comma-separated) and its parser.
 */
object OpenRouterFallbackModels {
    const val DEFAULT_CSV = "google/gemma-3-27b-it,mistralai/mistral-small-3.1-24b-instruct"

    /**
     * Spaces and empty entries are dropped, e.g. "a, ,b," gives [a, b].
     */
    fun parse(csv: String): List<String> =
        csv.split(',').map { it.trim() }.filter { it.isNotEmpty() }
}

package com.elrorel.translator.providers.openrouter

/**
 * A model that takes and gives text; [name] is the label shown for it.
 */
data class OpenRouterTextModel(
    val id: String,
    val displayName: String,
) {
    val name: String get() = displayName
}

/*
 * Decodes a chat completions reply; every field may be null, including choices.
 */
package com.elrorel.translator.providers.openrouter

data class OpenRouterChatResponse(
    val id: String? = null,
    val model: String? = null,
    val choices: List<OpenRouterChoice>?,
    val usage: OpenRouterUsageDto? = null,
)

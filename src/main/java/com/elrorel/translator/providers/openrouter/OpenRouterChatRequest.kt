/*
 * Builds the chat completions body, with maxTokens sent under the JSON key max_tokens.
 */
package com.elrorel.translator.providers.openrouter

import com.google.gson.annotations.SerializedName

data class OpenRouterChatRequest(
    val model: String,
    val messages: List<OpenRouterChatMessage>,
    val temperature: Double,
    @SerializedName("max_tokens")
    val maxTokens: Int,
)

/*
 * Holds token counts and cost from an OpenRouter response, mapping snake_case JSON names via Gson;
 * absent fields stay null.
 */
package com.elrorel.translator.providers.openrouter

import com.google.gson.annotations.SerializedName

data class OpenRouterUsageDto(
    @SerializedName("prompt_tokens") val promptTokens: Int? = null,
    @SerializedName("completion_tokens") val completionTokens: Int? = null,
    @SerializedName("total_tokens") val totalTokens: Int? = null,
    val cost: Double? = null,
)

package com.elrorel.translator.providers.openrouter

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * `content` may be a string or a list of typed parts.
 */
data class OpenRouterMessage(
    @SerializedName("content") val content: JsonElement?
)

/*
 * Turns OpenRouter response DTOs into app values: usage counts become an OpenRouterUsageSummary,
 * and the first choice's message content becomes plain text, whether it arrives as a JSON string
 * or as an array of parts.
 */
package com.elrorel.translator.providers.openrouter

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.elrorel.translator.providers.OpenRouterUsageSummary

/**
 * Missing prompt or completion counts become 0, and a missing total becomes their sum, so 12 and
 * 30 with no total gives 42.
 */
internal fun OpenRouterUsageDto?.toSummary(model: String?): OpenRouterUsageSummary? {
    if (this == null) return null
    val prompt = promptTokens ?: 0
    val completion = completionTokens ?: 0
    return OpenRouterUsageSummary(
        model,
        prompt,
        completion,
        totalTokens ?: (prompt + completion),
        cost
    )
}

/**
 * No choices, or a null anywhere along the chain, yields an empty string.
 */
internal fun OpenRouterChatResponse?.assistantText(): String {
    val msg = this?.choices?.firstOrNull()?.message ?: return ""
    return assistantTextFromJson(msg.content)
}

private fun assistantTextFromJson(element: JsonElement?): String {
    if (element == null || element.isJsonNull) return ""
    if (element.isJsonPrimitive) {
        val p = element.asJsonPrimitive
        return stringOrEmpty(p)
    }
    if (element.isJsonArray) {
        val arr = element.asJsonArray
        return concatContentParts(arr)
    }
    return ""
}

/**
 * Nulls, nested arrays and objects without a primitive `text` field are skipped, and the parts are
 * joined with no separator.
 */
private fun concatContentParts(arr: JsonArray): String {
    val chunks = ArrayList<String>()
    for (item in arr) {
        if (item.isJsonNull) continue
        when {
            item.isJsonPrimitive -> chunks.add(stringOrEmpty(item.asJsonPrimitive))
            item.isJsonObject -> {
                val t = item.asJsonObject.get("text")
                if (t != null && !t.isJsonNull && t.isJsonPrimitive) {
                    chunks.add(stringOrEmpty(t.asJsonPrimitive))
                }
            }
        }
    }
    // Each part was already trimmed, so " Hello" and " world" join to "Helloworld".
    return chunks.joinToString("").trim()
}

private fun stringOrEmpty(primitive: JsonPrimitive): String {
    return try {
        primitive.asString.trim()
    } catch (_: UnsupportedOperationException) {
        ""
    }
}

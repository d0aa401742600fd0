/*
 * Reduces `GET /models` rows to models that take and produce text and have not expired, each
 * mapped to an OpenRouterTextModel with a trimmed id and label.
 */
package com.elrorel.translator.providers.openrouter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal fun OpenRouterModelDto.toTextModelIfAvailable(): OpenRouterTextModel? {
    if (id.isBlank()) return null
    val inputs = architecture?.inputModalities ?: emptyList()
    val outputs = architecture?.outputModalities ?: emptyList()
    if (!inputs.contains("text")) return null
    if (!outputs.contains("text")) return null
    if (!isAvailableByExpiration(expirationDate)) return null
    val label = (name ?: id).trim()
    return OpenRouterTextModel(id = id.trim(), displayName = label)
}

/**
 * Only the first ten characters are checked, and a missing date or one not shaped like yyyy-MM-dd
 * keeps the model.
 */
private fun isAvailableByExpiration(expiration: String?): Boolean {
    if (expiration.isNullOrBlank()) return true
    val datePart = expiration.take(10)
    if (datePart.length != 10 || datePart[4] != '-' || datePart[7] != '-') return true
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    val today = sdf.format(Date())
    // Zero-padded yyyy-MM-dd strings compare like dates, so an expiry equal to today's UTC date
    // still passes.
    return datePart >= today
}

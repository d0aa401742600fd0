/*
 * Builds an error code from a category, for example SHORTS becomes "unsupported:shorts".
 */
@file:JvmName("YoutubeUrlSupportKt")

package com.example.transcribe_text.utils.youtube

internal fun UnsupportedYoutubeContent.toErrorCode(): String {
    return "unsupported:${name.lowercase()}"
}

/*
 * Decides whether a YouTube link points at content the app rejects, using three sources: the URL
 * text, yt-dlp metadata and yt-dlp error text. validateUrl needs no network. fetchMetadataOrNull
 * runs yt-dlp to dump a single JSON object, and parseMetadata turns it into YoutubeVideoMetadata
 * for validateMetadata. fromErrorMessage maps failure text back to the same categories, including
 * the "unsupported:<name>" codes built by toErrorCode.
 */
package com.example.transcribe_text.utils.youtube

import com.yausername.youtubedl_android.YoutubeDL
import com.yausername.youtubedl_android.YoutubeDLRequest
import org.json.JSONObject

internal object YoutubeUrlSupport {

    private val SHORTS_PATTERN = Regex("youtube\\.com/shorts/", RegexOption.IGNORE_CASE)
    /**
     * Matches a /live/ path or a watch query with a live= parameter before any fragment, such as
     * "youtube.com/watch?v=abc&live=1". Because of \b, "olive=" does not match.
     */
    private val LIVE_URL_PATTERN =
        Regex("youtube\\.com/(?:live/|watch\\?[^#\\s]*\\blive=)", RegexOption.IGNORE_CASE)

    fun validateUrl(url: String): UnsupportedYoutubeContent? {
        val trimmed = url.trim()
        return when {
            // Shorts is checked first, so a URL that matches both patterns yields SHORTS.
            SHORTS_PATTERN.containsMatchIn(trimmed) -> UnsupportedYoutubeContent.SHORTS
            LIVE_URL_PATTERN.containsMatchIn(trimmed) -> UnsupportedYoutubeContent.LIVE
            else -> null
        }
    }

    fun validateMetadata(metadata: YoutubeVideoMetadata): UnsupportedYoutubeContent? {
        val liveStatus = metadata.liveStatus?.lowercase()
        // Upcoming streams count as live. This check runs before availability, so a private live
        // stream is reported as LIVE.
        if (liveStatus == "is_live" || liveStatus == "is_upcoming") {
            return UnsupportedYoutubeContent.LIVE
        }

        val availability = metadata.availability?.lowercase()
        return when (availability) {
            "private" -> UnsupportedYoutubeContent.PRIVATE
            "unlisted" -> UnsupportedYoutubeContent.UNLISTED
            else -> null
        }
    }

    fun fromErrorMessage(message: String?): UnsupportedYoutubeContent? {
        // A null message becomes empty, which matches no branch and returns null.
        val lower = message?.lowercase().orEmpty()
        return when {
            lower.contains("unsupported:shorts") || lower.contains("/shorts/") -> UnsupportedYoutubeContent.SHORTS
            lower.contains("unsupported:live") ||
                lower.contains("live stream") ||
                lower.contains("is_live") ||
                lower.contains("is_upcoming") -> UnsupportedYoutubeContent.LIVE
            lower.contains("unsupported:private") || lower.contains("private video") -> UnsupportedYoutubeContent.PRIVATE
            // Branch order decides ties: a message containing both "private video" and "unlisted"
            // yields PRIVATE.
            lower.contains("unsupported:unlisted") || lower.contains("unlisted") -> UnsupportedYoutubeContent.UNLISTED
            else -> null
        }
    }

    fun fetchMetadataOrNull(youtubeUrl: String, playerClients: String): YoutubeVideoMetadata? {
        return runCatching {
            val request = YoutubeDLRequest(youtubeUrl)
            request.addOption("--remote-components", "ejs:github")
            request.addOption("--no-update")
            request.addOption("--extractor-args", "youtube:player_client=$playerClients")
            request.addOption("--dump-single-json")
            request.addOption("--no-playlist")
            request.addOption("--skip-download")

            val processId = "metadata_${System.currentTimeMillis()}"
            val response = YoutubeDL.getInstance().execute(request, processId)
            // This return leaves fetchMetadataOrNull itself, because runCatching is inline. Parse
            // errors and thrown exceptions also end in null through getOrNull.
            if (response.exitCode != 0) {
                return null
            }

            parseMetadata(response.out)
        }.getOrNull()
    }

    private fun parseMetadata(json: String): YoutubeVideoMetadata? {
        val jsonObject = JSONObject(json)
        // A missing or blank id rejects the whole result. A blank title falls back to
        // "youtube_audio", and a missing duration becomes 0.
        val id = jsonObject.optString("id").takeIf { it.isNotBlank() } ?: return null
        val title = jsonObject.optString("title").takeIf { it.isNotBlank() } ?: "youtube_audio"
        val durationSec = jsonObject.optInt("duration", 0)
        val liveStatus = jsonObject.optString("live_status").takeIf { it.isNotBlank() }
        val availability = jsonObject.optString("availability").takeIf { it.isNotBlank() }

        return YoutubeVideoMetadata(
            id,
            title,
            durationSec,
            liveStatus,
            availability,
        )
    }
}

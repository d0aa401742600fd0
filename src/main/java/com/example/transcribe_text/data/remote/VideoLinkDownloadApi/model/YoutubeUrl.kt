/*
 * Request body; Gson writes the property name youtube_url as the JSON key.
 */
package com.example.transcribe_text.data.remote.VideoLinkDownloadApi.model

data class YoutubeUrl(
    val youtube_url: String
)

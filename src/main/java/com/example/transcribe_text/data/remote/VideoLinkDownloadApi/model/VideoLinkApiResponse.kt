/*
 * Gson fills this reply by matching property names, snake_case included, to JSON keys.
 */
package com.example.transcribe_text.data.remote.VideoLinkDownloadApi.model

data class VideoLinkApiResponse(
    val audio_duration: String,
    val title: List<String>,
    val file_url: List<String>,
    val video_id: String,
    val warnings: List<String>
)

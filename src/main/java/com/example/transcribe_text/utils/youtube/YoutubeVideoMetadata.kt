package com.example.transcribe_text.utils.youtube

/**
 * What yt-dlp's JSON tells of a video: its id, title, length in seconds, live status and
 * availability (the last two are null when yt-dlp gives none).
 */
data class YoutubeVideoMetadata(
    val id: String,
    val title: String,
    val durationSeconds: Int,
    val liveStatus: String?,
    val availability: String?
)

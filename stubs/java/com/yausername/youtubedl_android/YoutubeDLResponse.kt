/*
 * Stand-in for youtubedl-android's YoutubeDLResponse (the library needs Android's native Python):
 * what a yt-dlp run ended with.
 */
package com.yausername.youtubedl_android

class YoutubeDLResponse(
    val command: List<String>,
    val exitCode: Int,
    val elapsedTime: Long,
    val out: String,
    val err: String
)

/*
 * Lists the kinds of video that an UnsupportedYoutubeVideoException can carry.
 */
package com.example.transcribe_text.utils.youtube

enum class UnsupportedYoutubeContent {
    SHORTS,
    LIVE,
    PRIVATE,
    UNLISTED
}

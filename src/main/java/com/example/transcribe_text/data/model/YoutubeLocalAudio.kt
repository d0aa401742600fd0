/*
 * Holds the title, file path and duration text of one local audio item.
 */
package com.example.transcribe_text.data.model

data class YoutubeLocalAudio(
    val title: String,
    val audioPath: String,
    val audioDuration:String
)

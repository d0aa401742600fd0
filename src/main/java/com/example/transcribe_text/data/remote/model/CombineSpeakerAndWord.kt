package com.example.transcribe_text.data.remote.model

// result set for the transcribe words
data class CombineSpeakerAndWord(
    val speaker: Int,
    val punctuated_word : String,
    val startWordTime : String,
    val endWordTime : String
)

/*
 * One recognized word with start and end times, confidence, speaker index and punctuated form.
 */
package com.example.transcribe_text.data.remote.deepgram.model

data class Word(
    val confidence: Double,
    val end: Double,
    val punctuated_word: String,
    val speaker: Int,
    val start: Double,
    val word: String
)

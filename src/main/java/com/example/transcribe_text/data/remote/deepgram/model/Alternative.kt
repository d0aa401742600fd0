package com.example.transcribe_text.data.remote.deepgram.model

/**
 * One transcription hypothesis: the whole transcript and its words with times and speakers.
 */
data class Alternative(
    val confidence: Double,
    val transcript: String,
    val words: List<Word>
)

package com.example.transcribe_text.data.remote.deepgram.model

/**
 * A result message of the live transcription socket; channel holds the alternatives.
 */
data class DeepGramModel(
    val channel: Channel
) {
    data class Channel(
        val alternatives: List<Alternative>
    )
}

package com.example.transcribe_text.data.remote.deepgram.model

/**
 * A granted Deepgram token, sent on the live socket as "Authorization: Bearer <token>".
 */
data class DeepgramAuth(
    val token: String
)

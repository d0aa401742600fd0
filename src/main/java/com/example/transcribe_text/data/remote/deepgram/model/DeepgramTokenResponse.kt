package com.example.transcribe_text.data.remote.deepgram.model

/**
 * The body of Deepgram's token grant; only the access token is read.
 */
data class DeepgramTokenResponse(
    val access_token: String
)

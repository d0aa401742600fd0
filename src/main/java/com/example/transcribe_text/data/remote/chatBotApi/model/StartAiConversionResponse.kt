/*
 * Envelope returned by qna_text/, carrying the generated answer in data.
 */
package com.example.transcribe_text.data.remote.chatBotApi.model

data class StartAiConversionResponse(
    val success: Boolean,
    val message: String,
    val data: converstionData,
)

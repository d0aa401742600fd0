/*
 * Envelope returned by delete_id/, holding a success flag, a message and the Data payload.
 */
package com.example.transcribe_text.data.remote.chatBotApi.model

data class DeleteChatResponse(
    val success: Boolean,
    val message: String,
    val data: Data
)

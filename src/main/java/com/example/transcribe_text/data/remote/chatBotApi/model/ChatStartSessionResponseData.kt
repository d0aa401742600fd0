/*
 * Reply from the session-start call, holding a success flag, a message and suggestion data.
 */
package com.example.transcribe_text.data.remote.chatBotApi.model

data class ChatStartSessionResponseData(
    val success: Boolean,
    val message: String,
    val data: suggetedData
)

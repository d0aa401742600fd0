/*
 * Request body for qna_text/ that pairs a chat id with a nullable answer.
 */
package com.example.transcribe_text.data.remote.chatBotApi.apiCall

data class chatReq(
    val chatId: String,
    val answer: String?
)

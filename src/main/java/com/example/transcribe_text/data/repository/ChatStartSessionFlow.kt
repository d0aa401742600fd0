/*
 * Starts a chat session by sending the chat id and the transcribed text as two plain-text request
 * bodies. It emits Loading, then OnSuccess with the body or OnError with the status or exception
 * message. As an extension on FlowCollector, it only runs inside a flow builder the caller
 * supplies, and that caller also chooses the dispatcher, since none is set here.
 */
package com.example.transcribe_text.data.repository

import android.util.Log

import com.example.transcribe_text.data.remote.chatBotApi.model.ChatStartSessionResponseData
import com.example.transcribe_text.data.remote.model.ApiState

import kotlinx.coroutines.flow.FlowCollector

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun FlowCollector<ApiState<ChatStartSessionResponseData>>.startChatSessionFlow(
    chatId: String,
    transcribeText: String,
    repository: ChatStartSessionRepository
) {
    emit(ApiState.Loading)
    try {
        // Convert to text/plain explicitly
        val chatIdBody = chatId.toRequestBody("text/plain".toMediaTypeOrNull())
        val textBody = transcribeText.toRequestBody("text/plain".toMediaTypeOrNull())

        // The call goes through the repository's apiService property, so the repository only
        // supplies the service instance.
        val response = repository.apiService.startChatSession(chatIdBody, textBody)
        val message=response.message()
        Log.e("chatAi**",message)

        // Both checks are needed. A 2xx response with no body falls to the error branch rather
        // than failing on the non-null assertion.
        if (response.isSuccessful && response.body() != null) {
            // emit suspends until the collector has handled the value, so the logs below run only
            // after that.
            emit(ApiState.OnSuccess(response.body()!!))
            Log.e("ChatRepository**","OnSuccess")
            Log.e("onlychat**", "body-->${response.body()}")
        } else {
            emit(ApiState.OnError(response.message()))
            Log.e("ChatRepository**","OnError")
        }
    } catch (e: Exception) {
        // Exceptions thrown while building or sending the request end up here. A null localized
        // message becomes a fixed fallback text.
        emit(ApiState.OnError(e.localizedMessage ?: "Unknown error"))
        Log.e("ChatRepository**","catch-->OnError")
    }
}

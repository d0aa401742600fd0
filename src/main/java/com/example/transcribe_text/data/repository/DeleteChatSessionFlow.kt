/*
 * Deletes a chat session by sending the chat id as a plain-text body. It emits Loading, then
 * OnSuccess with the delete response or OnError with the status or exception message. The caller's
 * flow builder decides where this runs.
 */
package com.example.transcribe_text.data.repository

import com.example.transcribe_text.data.remote.chatBotApi.model.DeleteChatResponse
import com.example.transcribe_text.data.remote.model.ApiState

import kotlinx.coroutines.flow.FlowCollector

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun FlowCollector<ApiState<DeleteChatResponse>>.deleteChatSessionFlow(
    chatId: String,
    repository: DeleteChatApiRepository,
) {
    emit(ApiState.Loading)
    try {
        // Convert to text/plain explicitly
        val chatIdBody = chatId.toRequestBody("text/plain".toMediaTypeOrNull())

        val response = repository.apiService.deleteChat(chatIdBody)


        // A successful status without a body is reported as an error using the HTTP status
        // message.
        if (response.isSuccessful && response.body() != null) {
            emit(ApiState.OnSuccess(response.body()!!))
        } else {
            emit(ApiState.OnError(response.message()))
        }
    } catch (e: Exception) {
        // Exceptions from the request become OnError, with a fixed text when no message is
        // available.
        emit(ApiState.OnError(e.localizedMessage ?: "Unknown error"))
    }
}

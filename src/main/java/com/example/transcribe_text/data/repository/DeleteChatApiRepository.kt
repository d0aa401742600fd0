/*
 * Asks the remote service to delete a chat by id and exposes the result as a cold Flow of ApiState
 * on the IO dispatcher. Loading comes first, then OnSuccess with the parsed DeleteChatResponse, or
 * OnError with the HTTP message or the exception text.
 */
package com.example.transcribe_text.data.repository

import com.example.transcribe_text.data.remote.chatBotApi.apiCall.DeleteChatApiService
import com.example.transcribe_text.data.remote.chatBotApi.model.DeleteChatResponse
import com.example.transcribe_text.data.remote.model.ApiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class DeleteChatApiRepository(val apiService: DeleteChatApiService) {

    fun deleteChatSession(chatId : String): Flow<ApiState<DeleteChatResponse>> = flow {
        emit(ApiState.Loading)
        try {

            // The id is sent as a raw text/plain body rather than as JSON.
            val chatIdRequestBody = chatId.toRequestBody("text/plain".toMediaTypeOrNull())
            val response = apiService.deleteChat(chatIdRequestBody)
            // A 2xx reply without a body is still reported as OnError.
            if (response.isSuccessful && response.body() != null) {
                emit(ApiState.OnSuccess(response.body()!!))
            } else {
                emit(ApiState.OnError(response.message()))
            }
        } catch (e: Exception) {
            emit(ApiState.OnError(e.localizedMessage ?: "Unknown error"))
        }
    }.flowOn(Dispatchers.IO)
}

/*
 * Sends a chat id and transcribed text to the start-session endpoint and reports the outcome as a
 * cold Flow of ApiState. A collector first receives Loading, then OnSuccess with the response body
 * or OnError with a message. The work runs on the IO dispatcher through flowOn, so the flow can be
 * collected from the main thread.
 */
package com.example.transcribe_text.data.repository

import android.util.Log
import com.example.transcribe_text.data.remote.chatBotApi.apiCall.ChatStartSessionApiService
import com.example.transcribe_text.data.remote.chatBotApi.model.ChatStartSessionResponseData
import com.example.transcribe_text.data.remote.model.ApiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class ChatStartSessionRepository(val apiService: ChatStartSessionApiService) {
    fun startChatSession(chatId: String, transcribeText: String)
    : Flow<ApiState<ChatStartSessionResponseData>> =
        flow {
           // Loading is emitted before the request so callers can show progress; nothing is sent
           // until the flow is collected.
           emit(ApiState.Loading)
            try {
                val chatIdRequestBody = chatId.toRequestBody("text/plain".toMediaTypeOrNull())
                val transcribeTextRequestBody = transcribeText.toRequestBody("text/plain".toMediaTypeOrNull())
                val response = apiService.startChatSession(chatIdRequestBody, transcribeTextRequestBody)
                Log.e("chatAi**",response.message())
                // A successful status with a null body is treated as an error, so OnSuccess never
                // carries null.
                if (response.isSuccessful && response.body() != null) {
                    emit(ApiState.OnSuccess(response.body()!!))
                    Log.e("ChatRepository**", "OnSuccess")
                    Log.e("onlychat**", "body-->${response.body()}")
                } else {
                    emit(ApiState.OnError(response.message()))
                    Log.e("ChatRepository**", "OnError")
                }
            } catch (e: Exception) {
                // Network and parsing exceptions become OnError, with "Unknown error" used when
                // the exception has no message.
                emit(ApiState.OnError(e.localizedMessage ?: "Unknown error"))
                Log.e("ChatRepository**", "catch-->OnError")
            }
        }.flowOn(Dispatchers.IO)
}

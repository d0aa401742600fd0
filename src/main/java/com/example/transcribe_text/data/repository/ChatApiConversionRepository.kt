/*
 * Wraps one chat-conversion API call in a cold Flow that first reports Loading and then either a
 * success state carrying the response body or an error state carrying a message. The request and
 * response handling run on the IO dispatcher because of flowOn.
 */
package com.example.transcribe_text.data.repository

import android.util.Log

import com.example.transcribe_text.data.remote.chatBotApi.apiCall.ChatConversionApiService
import com.example.transcribe_text.data.remote.chatBotApi.apiCall.chatReq
import com.example.transcribe_text.data.remote.chatBotApi.model.StartAiConversionResponse
import com.example.transcribe_text.data.remote.model.ApiState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ChatApiConversionRepository(
    private val apiService: ChatConversionApiService
) {
    /**
     * Nothing is sent until the flow is collected, and each collection sends a new request. A null
     * questionQuery is passed on as the answer unchanged.
     */
    fun startAiConversion(chatId: String, questionQuery: String?): Flow<ApiState<StartAiConversionResponse>> = flow {
        emit(ApiState.Loading)
        try {
            val chatReq= chatReq(chatId= chatId, answer = questionQuery)

            val response = apiService.startAiConversion(chatReq)
            val message= response.message()
           Log.e("chatAi**",message)
            // A successful status with an empty body still counts as an error and reports the HTTP
            // status message.
            if (response.isSuccessful && response.body() != null) {
                emit(ApiState.OnSuccess(response.body()!!))
            } else {
                emit(ApiState.OnError(response.message()))
            }
        } catch (e: Exception) {
            // Exceptions thrown while building or sending the request become OnError. A null
            // localized message falls back to a fixed text.
            emit(ApiState.OnError(e.localizedMessage ?: "Unknown error"))
        }
    }.flowOn(Dispatchers.IO)
}

/*
 * Declares a multipart POST to extract_text/ that sends a chat id and transcribed text as form
 * parts.
 */
package com.example.transcribe_text.data.remote.chatBotApi.apiCall

import com.example.transcribe_text.data.remote.chatBotApi.model.ChatStartSessionResponseData

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ChatStartSessionApiService {
    /**
     * Form field names come from the Part values as written, including transcibeText, not from the
     * parameter names.
     */
    @Multipart
    @POST("extract_text/")
    suspend fun startChatSession(
        @Part("chatId") chatId: RequestBody,
        @Part ("transcibeText") transcribeText: RequestBody
    ): Response<ChatStartSessionResponseData>
}

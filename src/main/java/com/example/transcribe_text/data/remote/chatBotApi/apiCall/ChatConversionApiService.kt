/*
 * Declares a suspend Retrofit POST of a chatReq body to qna_text/; the Response wrapper reports
 * HTTP errors instead of throwing.
 */
package com.example.transcribe_text.data.remote.chatBotApi.apiCall

import com.example.transcribe_text.data.remote.chatBotApi.model.StartAiConversionResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ChatConversionApiService {
    @POST("qna_text/")
    suspend fun startAiConversion (@Body req: chatReq): Response<StartAiConversionResponse>
}

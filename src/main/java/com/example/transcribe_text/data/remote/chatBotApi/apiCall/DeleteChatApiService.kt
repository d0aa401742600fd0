/*
 * Declares a multipart POST to delete_id/ that sends a single chatId form part; callers check the
 * Response for HTTP failure.
 */
package com.example.transcribe_text.data.remote.chatBotApi.apiCall

import com.example.transcribe_text.data.remote.chatBotApi.model.DeleteChatResponse

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface DeleteChatApiService {
    @Multipart
    @POST("delete_id/")
    suspend fun deleteChat(@Part ("chatId") chatId: RequestBody ) : Response<DeleteChatResponse>
}

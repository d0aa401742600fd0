/*
 * Declares Retrofit endpoints for summaries, reports, transcription and audio extraction; JSON
 * calls send a GenerateReportRequest, uploads send one multipart part, and each returns an
 * unexecuted Call to enqueue or execute.
 */
package com.example.transcribe_text.data.remote.api

import com.example.transcribe_text.data.remote.summaryInterface.model.ApiResponseNew

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ApiServices {
    @POST("gensummary/")
    fun generateSummary(
        @Body requestBody: GenerateReportRequest
    ): Call<ApiResponseNew>

    @POST("genreport/")
    fun generateReport(
        @Body requestBody: GenerateReportRequest
    ): Call<ApiResponseReport>

    @Multipart
    @POST("transcribe/")
    fun uploadFile(
        @Part file: MultipartBody.Part
    ): Call<ApiResponse>

    /**
     * Leading slash resolves from the host root, ignoring any base URL path; the body returns
     * unparsed.
     */
    @Multipart
    @POST("/extract-audio/")
    fun uploadVideo(
        @Part video: MultipartBody.Part
    ): Call<ResponseBody>

    @Multipart
    @POST("extract-audio/")
    fun extractAudio(
        @Part file: MultipartBody.Part
    ): Call<ApiResponseNew>
}

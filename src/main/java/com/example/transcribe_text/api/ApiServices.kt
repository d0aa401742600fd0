/*
 * Retrofit endpoints for the transcription service. Multipart calls upload a file and parse the
 * JSON result. The report and summary calls post the transcript text as a JSON body.
 */
package com.example.transcribe_text.api

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ApiServices {
    @Multipart
    @POST("transcribe/")
    fun uploadFile(@Part file: MultipartBody.Part): Call<ApiResponse>

    @Multipart
    @POST("extract-audio/")
    fun extractAudio(
        @Part file: MultipartBody.Part  // Single file upload
    ): Call<ApiResponceNew>


    /**
     * Gson serialises the request, so its text field goes out under the key transcribe_text.
     */
    @POST("genreport/")
    fun generateReport(
        @Body requestBody: GenerateReportRequest
    ): Call<ApiResponceReport>


    @POST("gensummary/")
    fun generateSummary(
        @Body requestBody: GenerateReportRequest
    ): Call<ApiResponceNew>


    /**
     * The leading slash resolves the path against the host root, and the raw ResponseBody is
     * returned without any Gson parsing.
     */
    @Multipart
    @POST("/extract-audio/")
    fun uploadVideo(
        @Part video: MultipartBody.Part
    ): Call<ResponseBody>
}

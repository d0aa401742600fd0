/*
 * Declares a Retrofit endpoint that posts a summary request and returns ApiResponseNew.
 */
package com.example.transcribe_text.data.remote.summaryInterface

import com.example.transcribe_text.data.remote.api.GenerateSummaryRequest
import com.example.transcribe_text.data.remote.summaryInterface.model.ApiResponseNew
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SummaryApiService {
    /**
     * The leading slash makes this path replace any path segments of the Retrofit base URL instead
     * of appending to them.
     */
    @POST("/gen_sum_report/")
    suspend fun generateSummary(
        @Body requestBody: GenerateSummaryRequest
    ): Response<ApiResponseNew>
}

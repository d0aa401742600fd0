/*
 * Retrofit API definition that sends a report-generation request as the body of a single POST
 * call.
 */
package com.example.transcribe_text.data.remote.summaryInterface.reportInterface

import com.example.transcribe_text.data.remote.api.ApiResponseReport
import com.example.transcribe_text.data.remote.api.GenerateReportRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ReportApiService  {
    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root, ignoring
     * any path on the base URL; nothing is sent until the returned Call is executed or enqueued.
     */
    @POST("/genreport/")
    fun generateReport(@Body requestBody: GenerateReportRequest): Call<ApiResponseReport>

}

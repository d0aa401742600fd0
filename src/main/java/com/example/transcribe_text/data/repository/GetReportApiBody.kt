/*
 * Emits Loading, builds a report request from the transcribed text and runs it as a blocking call,
 * then emits exactly one result: OnSuccess with the parsed body, or OnError with a message.
 * Exceptions thrown by the call are not caught here and reach the caller.
 */
package com.example.transcribe_text.data.repository

import android.util.Log
import com.example.transcribe_text.data.remote.api.ApiResponseReport
import com.example.transcribe_text.data.remote.api.GenerateReportRequest
import com.example.transcribe_text.data.remote.model.ApiState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GenerateReportRepository.getReportApiBody(
    transcribeText: String,
    collector: FlowCollector<ApiState<ApiResponseReport>>
) {
    Log.e("ReportRepository**", transcribeText)
    collector.emit(ApiState.Loading)

    val request = GenerateReportRequest(transcribeText)
    // Blocking Retrofit call that returns Response<T>
    val response = apiService.generateReport(request).execute()

    if (response.isSuccessful) {
        val body = response.body()
        // A success status with a null body is still reported as an error, so OnSuccess always
        // carries a body.
        if (body != null) {
            Log.e("ReportRepository**", "OnSuccess: $body")
            collector.emit(ApiState.OnSuccess(body))
        } else {
            val errorMsg = "Empty response body"
            collector.emit(ApiState.OnError("Error: $errorMsg"))
            Log.e("ReportRepository**", "OnError: $errorMsg")
        }
    } else {
        // Reads the server's error text. A null error body falls back to the fixed message.
        val errorMsg = response.errorBody()?.string() ?: "Unknown API error"
        collector.emit(ApiState.OnError("Error: $errorMsg"))
        Log.e("ReportRepository**", "OnError: $errorMsg")
    }
}

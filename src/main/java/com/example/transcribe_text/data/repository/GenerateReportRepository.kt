/*
 * Sends a transcript to the report API and reports the outcome as a cold Flow of ApiState: Loading
 * first, then a single OnSuccess with the parsed body or a single OnError. The Retrofit call is
 * blocking, so flowOn moves the whole flow body onto the IO dispatcher. Exceptions thrown inside
 * the flow are turned into OnError by catch. Nothing runs until the flow is collected, and each
 * collection sends a new request.
 */
package com.example.transcribe_text.data.repository

import android.util.Log
import com.example.transcribe_text.data.remote.api.ApiResponseReport
import com.example.transcribe_text.data.remote.api.GenerateReportRequest
import com.example.transcribe_text.data.remote.model.ApiState
import com.example.transcribe_text.data.remote.summaryInterface.reportInterface.ReportApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GenerateReportRepository(internal val apiService: ReportApiService) {

    fun getReportApi(transcribeText: String): Flow<ApiState<ApiResponseReport>> =
        flow {
            Log.e("ReportRepository**", transcribeText)
            emit(ApiState.Loading)
            val responseSummary =
                apiService.generateReport(GenerateReportRequest(transcribeText)).execute()
            if (responseSummary.isSuccessful) {
                val apiResponseReport = responseSummary.body()
                // A 2xx response with no body, such as a 204, still ends as OnError rather than
                // OnSuccess.
                if (apiResponseReport != null) {
                    Log.e("ReportRepository**", "OnSuccess: ${apiResponseReport}")
                    emit(ApiState.OnSuccess(apiResponseReport))
                } else {
                    emit(ApiState.OnError("Error: Empty response body"))
                    Log.e("ReportRepository**", "OnError: Empty response body")
                }
            } else {
                // The error body can only be read once, so keep it for both the state and the log
                val errorMessage = responseSummary.errorBody()?.string() ?: "Unknown API error"
                emit(ApiState.OnError("Error: $errorMessage"))
                Log.e("ReportRepository**", "OnError: $errorMessage")
            }
        }
            .catch { e ->
                emit(ApiState.OnError(e.message ?: "An unknown error occurred"))
                Log.e("ReportRepository**", "catch-->OnError: ${e.message}")
            }
            .flowOn(Dispatchers.IO)
}

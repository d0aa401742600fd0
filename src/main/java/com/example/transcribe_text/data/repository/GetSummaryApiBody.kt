/*
 * Emits Loading, calls the suspending summary endpoint with the text and language, then emits one
 * result state. Any non-success status becomes one fixed error text, so the server's error details
 * are dropped.
 */
package com.example.transcribe_text.data.repository

import android.util.Log
import com.example.transcribe_text.data.remote.api.GenerateSummaryRequest
import com.example.transcribe_text.data.remote.model.ApiState
import com.example.transcribe_text.data.remote.summaryInterface.model.ApiResponseNew
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GenerateSummaryRepository.getSummaryApiBody(
    transcribeText: String,
    language:String,
    collector: FlowCollector<ApiState<retrofit2.Response<ApiResponseNew>>>
) {
    Log.e("SummaryRepository**", transcribeText)
    collector.emit(ApiState.Loading)

    val request = GenerateSummaryRequest(transcribeText,language)
    val response = apiService.generateSummary(request)

    if (response.isSuccessful) {
        Log.e("SummaryRepository**", "OnSuccess" + response.body())
        Log.e("SummaryRepository**", "OnSuccess" + response.errorBody())
        Log.e("SummaryRepository**", "OnSuccess" + response.message())
        // The whole Response is wrapped rather than its body, so collectors must unwrap it and
        // handle a possibly null body.
        collector.emit(ApiState.OnSuccess( response))

    } else {
        collector.emit(ApiState.OnError("Error: No summary information"))
        Log.e("SummaryRepository**", "OnError")
    }
}

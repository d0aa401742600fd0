/*
 * Requests a summary of a transcript in the given language and streams the result as ApiState:
 * Loading, then OnSuccess carrying the whole Retrofit Response, or OnError for a non-2xx status.
 * The call's result is used directly as a Response, and no flowOn is applied, so the flow runs in
 * the collector's coroutine context.
 */
package com.example.transcribe_text.data.repository

import android.util.Log
import com.example.transcribe_text.data.remote.api.GenerateSummaryRequest
import com.example.transcribe_text.data.remote.model.ApiState
import com.example.transcribe_text.data.remote.summaryInterface.SummaryApiService
import com.example.transcribe_text.data.remote.summaryInterface.model.ApiResponseNew
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class GenerateSummaryRepository(internal val apiService: SummaryApiService) {

    fun getSummaryApi(transcribeText: String, language: String): Flow<ApiState<Response<ApiResponseNew>>> = flow {
        Log.e("SummaryRepository**", transcribeText)
        emit(ApiState.Loading)
        val response = apiService.generateSummary(GenerateSummaryRequest(transcribeText, language))

            if (response.isSuccessful) {
                Log.e("SummaryRepository**", "OnSuccess" + response.body())
                Log.e("SummaryRepository**", "OnSuccess" + response.errorBody());
                Log.e("SummaryRepository**", "OnSuccess" + response.message());
                // The raw Response is passed on rather than its body, so collectors must check
                // body() for null themselves.
                emit(ApiState.OnSuccess(response))
            } else {
                // The HTTP status and error body are dropped, so every non-2xx status produces the
                // same message.
                emit(ApiState.OnError("Error: No summary information"))
                Log.e("SummaryRepository**", "OnError")
            }
        }
            .catch { e ->
                emit(ApiState.OnError(e.message ?: "An unknown error occurred"))
                Log.e("SummaryRepository**", "catch-->OnError")
            }
}

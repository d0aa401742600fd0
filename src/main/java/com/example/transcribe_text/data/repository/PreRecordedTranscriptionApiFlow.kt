/*
 * Runs a pre-recorded transcription request inside a flow and reports it to the collector as
 * ApiState values: Loading first, then OnSuccess with the response body or OnError. Exceptions are
 * caught here and turned into OnError.
 */
package com.example.transcribe_text.data.repository

import android.util.Log

import com.example.transcribe_text.data.remote.deepgram.model.Alternative
import com.example.transcribe_text.data.remote.model.ApiState
import com.example.transcribe_text.utils.extenisons.loge

import kotlinx.coroutines.flow.FlowCollector

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun FlowCollector<ApiState<Alternative>>.preRecordedTranscriptionApi(
    audioPath: String,
    repo: PreRecordedTranscriptionRepository
) {
    emit(ApiState.Loading)
    try {
        // The path string itself becomes the text/plain request body.
        val requestBody = audioPath.toRequestBody("text/plain".toMediaTypeOrNull())
        val response = repo.apiService.preRecordedApi(requestBody)
        response?.message()?.let { Log.e("pre_recorded**", it) }

        // All three checks must pass, so a successful status with a null body still goes to the
        // error branch.
        if (null != response && response.isSuccessful && response.body() != null) {
            emit(ApiState.OnSuccess(response.body()!!))
        } else {
            // With a null response, the message is the text "null".
            emit(ApiState.OnError(response?.message().toString()))
            loge("")
        }
    } catch (e: Exception) {
        // localizedMessage can be null, so a fixed fallback keeps the error text non-null.
        emit(ApiState.OnError(e.localizedMessage ?: "Unknown error"))
        loge("preRecordedTranscriptionApi**-->" + e.localizedMessage)
    }
}

/*
 * Fetches audio for a video link as a flow: it emits Loading, then OnSuccess with the body or
 * OnError with a reason. Exceptions are not caught here and propagate to the caller.
 */
package com.example.transcribe_text.data.repository

import android.util.Log

import com.example.transcribe_text.data.remote.VideoLinkDownloadApi.model.VideoLinkApiResponse
import com.example.transcribe_text.data.remote.VideoLinkDownloadApi.model.YoutubeUrl
import com.example.transcribe_text.data.remote.model.ApiState

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiState<VideoLinkApiResponse>>.getAudioFromLink(
    url: String,
    repo: VideoLinkRepository
){
    Log.e("VideoLinkRepository**", url)
    emit(ApiState.Loading)
    // execute() is a blocking synchronous call on the collector's coroutine thread.
    val response = repo.apiService.getAudioFromLink(YoutubeUrl(url)).execute()
    if (response.isSuccessful) {
        val body = response.body()
        // A successful status with no body is still reported as an error.
        if (body != null) {
            Log.e("VideoLinkRepository**", "OnSuccess: $body")
            emit(ApiState.OnSuccess(body))
        } else {
            emit(ApiState.OnError("Error: Empty response body"))
            Log.e("VideoLinkRepository**", "OnError: Empty response body")
        }
    } else {
        // Reads the raw error payload as text, with a fallback when there is none.
        val errorMessage = response.errorBody()?.string() ?: "Unknown API error"
        emit(ApiState.OnError("Error: $errorMessage"))
        Log.e("VideoLinkRepository**", "OnError: $errorMessage")
    }
}

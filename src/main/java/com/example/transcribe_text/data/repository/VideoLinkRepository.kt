/*
 * Requests audio for a video link through a blocking Retrofit call and turns the outcome into a
 * Flow of ApiState: Loading first, then one success or error value. Because execute() blocks the
 * thread, flowOn(Dispatchers.IO) moves the whole upstream, including the catch operator, off the
 * collector's thread.
 */
package com.example.transcribe_text.data.repository

import android.util.Log
import com.example.transcribe_text.data.remote.VideoLinkDownloadApi.apiCall.VideoLinkApiService
import com.example.transcribe_text.data.remote.VideoLinkDownloadApi.model.VideoLinkApiResponse
import com.example.transcribe_text.data.remote.VideoLinkDownloadApi.model.YoutubeUrl
import com.example.transcribe_text.data.remote.model.ApiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class VideoLinkRepository(internal val apiService: VideoLinkApiService) {
fun getAudioFromLink(url: String): Flow<ApiState<VideoLinkApiResponse>> = flow {
    Log.e("VideoLinkRepository**", url)

    emit(ApiState.Loading)
    // execute() is the synchronous Retrofit call. Any exception it throws skips the branches below
    // and reaches the catch operator.
    val response = apiService.getAudioFromLink(YoutubeUrl(url)).execute()

    if (response.isSuccessful) {

        val data = response.body()
        if (data != null) {
            Log.e("VideoLinkRepository**", "OnSuccess: ${data}")
            emit(ApiState.OnSuccess(data))
        }
        else {
            emit(ApiState.OnError("Error: Empty response body"))
            Log.e("VideoLinkRepository**", "OnError: Empty response body")
        }
    } else {
        // For non-2xx responses the raw error body text is used, or a fixed message when there is
        // no error body. string() consumes the body, so it can be read only once.
        val error = response.errorBody()?.string() ?: "Unknown API error"
        emit(ApiState.OnError("Error: $error"))
        Log.e("VideoLinkRepository**", "OnError: $error")
    }
}
    .catch { e ->
        emit(ApiState.OnError(e.message ?: "An unknown error occurred"))
        Log.e("VideoLinkRepository**", "catch-->OnError: ${e.message}")
    }
    .flowOn(Dispatchers.IO)
}

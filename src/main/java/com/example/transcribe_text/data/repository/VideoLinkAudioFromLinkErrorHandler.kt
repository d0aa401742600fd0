/*
 * Turns any throwable from the video-link audio request into an OnError state with its message, or
 * a fixed fallback when that is null, and logs it.
 */
package com.example.transcribe_text.data.repository

import android.util.Log

import com.example.transcribe_text.data.remote.VideoLinkDownloadApi.model.VideoLinkApiResponse
import com.example.transcribe_text.data.remote.model.ApiState

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiState<VideoLinkApiResponse>>.handleAudioFromLinkError(e: Throwable) {
    emit(ApiState.OnError(e.message ?: "An unknown error occurred"))
    Log.e("VideoLinkRepository**", "catch-->OnError: ${e.message}")
}

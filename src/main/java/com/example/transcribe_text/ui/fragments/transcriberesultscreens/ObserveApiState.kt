/*
 * Routes summary API states to the fragment's loading, success and error handlers unless the
 * stored transcription already holds a complete summary.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import android.annotation.SuppressLint

import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionAudio
import com.example.transcribe_text.data.remote.model.ApiState
import com.example.transcribe_text.data.remote.summaryInterface.model.ApiResponseNew

import retrofit2.Response

@SuppressLint("SuspiciousIndentation")
private fun SummaryFragment.observeApiState(it: ApiState<Response<ApiResponseNew>>) {
    // The cast throws if the view model holds no TranscriptionAudio value.
    val room = (mTranscriptionViewModel.presentTranscriptionDataOfRoom.value as TranscriptionAudio)
    // If the stored summary is non-empty and all of its items have content, every API state is
    // ignored. Otherwise the state is handled by its type.
    if (!room.summary.isNullOrEmpty() && room.summary?.all { it.hasContent() } == true) {
    } else
        when (it) {
        is ApiState.Loading -> {
            showLoading()
        }
        is ApiState.OnSuccess -> {
            val res = it.data.body()
            handleSummarySuccess(res?.data)

        }
        is ApiState.OnError -> {
            showError(it.message)
        }
    }
}

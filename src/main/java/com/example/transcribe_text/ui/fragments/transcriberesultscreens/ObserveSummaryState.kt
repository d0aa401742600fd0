package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import com.example.transcribe_text.data.remote.model.ApiState
import com.example.transcribe_text.data.remote.summaryInterface.model.ApiResponseNew
import retrofit2.Response

internal fun SummaryFragment.observeSummaryState(
    state: ApiState<Response<ApiResponseNew>>,
)  {
    // First, check if summary data already exists in the Room database for this transcription.
    val existingSummaries = mTranscriptionViewModel.presentTranscriptionDataOfRoom.value.summary

    // If the existing summary list is not null, not empty, AND every item has content,
    // a summary has already been stored and displayed, so this API result is ignored.
    if (!existingSummaries.isNullOrEmpty() && existingSummaries.all { hasContent(it) }) {
        // Loading and error states are dropped here too, so showLoading and showError are not
        // called once a complete stored summary exists.
        return
    }

    // If no complete stored summary was found, proceed with displaying the new API result.
    when (state) {
        is ApiState.Loading -> showLoading()
        is ApiState.OnSuccess -> handleSummarySuccess(state.data.body()?.data)
        is ApiState.OnError -> showError(state.message)
    }
}

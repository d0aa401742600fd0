/*
 * Relays link-download API states into the view model's audio-from-link flow and tracks when
 * loading ends.
 */
package com.example.transcribe_text.ui.viewmodel

import com.example.transcribe_text.data.remote.VideoLinkDownloadApi.model.VideoLinkApiResponse
import com.example.transcribe_text.data.remote.model.ApiState

class AudioFromLinkStateCollector(
    private val viewModel: TranscriptionViewModel
) {

    suspend operator fun invoke(state: ApiState<VideoLinkApiResponse>) {
        viewModel._audioFromLinkApiState.emit(state)
        // Other states leave the flag unchanged, so only a success or an error ends loading.
        if (state is ApiState.OnSuccess || state is ApiState.OnError) {
            viewModel.isAudioFromLinkLoading = false
        }
    }
}

/*
 * Mirrors the other upload collector for purchased users: states pass through only while
 * uploadJobForApi exists and is not cancelled.
 */
package com.example.transcribe_text.ui.viewmodel

import com.example.transcribe_text.data.remote.deepgram.model.Alternative
import com.example.transcribe_text.data.remote.model.ApiState
import kotlinx.coroutines.flow.FlowCollector

class UploadAudioLinkPurchasedCollector(
    private val viewModel: TranscriptionViewModel
) : FlowCollector<ApiState<Alternative>> {

    override suspend fun emit(value: ApiState<Alternative>) {
        if (viewModel.uploadJobForApi?.isCancelled == false) {
            viewModel._preRecordTranscriptionApiState.emit(value)
        } else {
            // After cancellation each later value is swapped for this error rather than stopping
            // collection.
            viewModel._preRecordTranscriptionApiState.emit(ApiState.OnError("Cancelled"))
        }
    }
}

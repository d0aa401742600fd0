/*
 * Relays transcription states into the view model's pre-recorded state flow while the upload job
 * is live.
 */
package com.example.transcribe_text.ui.viewmodel

import com.example.transcribe_text.data.remote.deepgram.model.Alternative
import com.example.transcribe_text.data.remote.model.ApiState
import kotlinx.coroutines.flow.FlowCollector

class UploadAudioLinkCollector(
    private val viewModel: TranscriptionViewModel
) : FlowCollector<ApiState<Alternative>> {

    override suspend fun emit(value: ApiState<Alternative>) {
        // A null job yields null, which fails the false check, so it is handled like a cancelled
        // job.
        if (viewModel.uploadJobForApi?.isCancelled == false){ // checking if the job is not cancelled
            viewModel._preRecordTranscriptionApiState.emit(value) //then continue emitting the values
        }else{
            viewModel._preRecordTranscriptionApiState.emit(ApiState.OnError("Cancelled"))
        }
    }
}

/*
 * Relays every AI-conversion API state from a collected flow into the view model's
 * start-conversion state, and logs each one.
 */
package com.example.transcribe_text.ui.viewmodel

import android.util.Log
import com.example.transcribe_text.data.remote.chatBotApi.model.StartAiConversionResponse
import com.example.transcribe_text.data.remote.model.ApiState
import kotlinx.coroutines.flow.FlowCollector

class StartAiConversionCollector(
    private val viewModel: TranscriptionViewModel
) : FlowCollector<ApiState<StartAiConversionResponse>> {

    override suspend fun emit(state: ApiState<StartAiConversionResponse>) {
        viewModel._startConversionApiState.emit(state)
        // Logs only after emit returns, so a failing emit skips the log.
        Log.e("startAiConversion**", "viewModelScope-->${state}")
    }
}

/*
 * Acts as a flow collector that republishes each delete-chat API state into the view model's
 * delete state flow.
 */
package com.example.transcribe_text.ui.viewmodel

import com.example.transcribe_text.data.remote.chatBotApi.model.DeleteChatResponse
import com.example.transcribe_text.data.remote.model.ApiState
import kotlinx.coroutines.flow.FlowCollector

class DeleteAiConversionSessionCollector(
    private val viewModel: TranscriptionViewModel
) : FlowCollector<ApiState<DeleteChatResponse>> {

    /**
     * Every state, errors included, is passed through without filtering or mapping.
     */
    override suspend fun emit(value: ApiState<DeleteChatResponse>) {
        viewModel._deleteConversionApiState.emit(value)
    }
}

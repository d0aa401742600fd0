/*
 * Relays every chat-session API state from a collected flow into the view model's
 * start-chat-session state; collectChatSession passes an instance of it to the repository flow.
 */
package com.example.transcribe_text.ui.viewmodel

import com.example.transcribe_text.data.remote.chatBotApi.model.ChatStartSessionResponseData
import com.example.transcribe_text.data.remote.model.ApiState
import kotlinx.coroutines.flow.FlowCollector

class StartChatSessionCollector(
    private val viewModel: TranscriptionViewModel ) : FlowCollector<ApiState<ChatStartSessionResponseData>> {

    override suspend fun emit(state: ApiState<ChatStartSessionResponseData>){
        viewModel._startChatSessionApiState.emit(state)
    }
}

/*
 * Starts a chat session for a transcript and pipes every returned API state into the view model's
 * session state.
 */
package com.example.transcribe_text.ui.viewmodel

suspend fun TranscriptionViewModel.collectChatSession(transcribeText: String?,chatId: String){
    // A null transcript emits nothing.
    if (transcribeText != null) {
        // Suspends until the repository flow completes.
        mChatStartSessionRepository.startChatSession(
            chatId, transcribeText).collect(StartChatSessionCollector(viewModel = this))
    }
}

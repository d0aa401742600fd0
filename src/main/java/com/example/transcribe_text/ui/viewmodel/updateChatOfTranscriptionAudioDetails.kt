package com.example.transcribe_text.ui.viewmodel

import com.example.transcribe_text.data.local.transcriptionDatabase.entities.ChatAndSuggestionQuestionModel

suspend fun TranscriptionViewModel.updateChatOfTranscriptionAudioDetailsTask(id: Int?, newChatId: Int?, newChat: List<ChatAndSuggestionQuestionModel>?){
    try {
        // A null id skips the update; a null newChatId or newChat keeps the stored one.
        id?.let {
            mAudioTranscriptionRepository.updateChatOfTranscriptionAudioDetails(it,newChatId,newChat.orEmpty())
        }
    }catch (e : Exception){
        // Failures of the database update are ignored
    }
}

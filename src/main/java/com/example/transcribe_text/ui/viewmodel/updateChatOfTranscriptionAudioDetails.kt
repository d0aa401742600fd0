package com.example.transcribe_text.ui.viewmodel

import com.example.transcribe_text.data.local.transcriptionDatabase.entities.ChatAndSuggestionQuestionModel

suspend fun TranscriptionViewModel.updateChatOfTranscriptionAudioDetails(id: Int?, newChatId: Int?, newChat: List<ChatAndSuggestionQuestionModel>?){
    try {
        // A null id skips the update; a null newChatId or newChat is passed on as given.
        id?.let {
            mAudioTranscriptionRepository.updateChatOfTranscriptionAudioDetails(it,newChatId,newChat)
        }
    }catch (e : Exception){
        // Failures of the database update are ignored
    }
}

package com.example.transcribe_text.ui.viewmodel

suspend fun TranscriptionViewModel.updateLanguageCodeIntoDatabaseTask(id: Int?,languageCode: String?){
    try {
        // Skipped when id is null; a null languageCode is passed on.
        id?.let {
            mAudioTranscriptionRepository.updateLanguageCodeIntoDatabase(it,languageCode)
        }
    }catch (e : Exception){
        // Failures of the database update are ignored
    }

}

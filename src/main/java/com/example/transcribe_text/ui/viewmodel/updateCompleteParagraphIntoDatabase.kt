/*
 * Saves the paragraph to the transcription row with the given id; a null id writes nothing, and a
 * null paragraph is passed on as is.
 */
package com.example.transcribe_text.ui.viewmodel

suspend fun TranscriptionViewModel.updateCompleteParagraphIntoDatabaseTask(id: Int?,completeParagraph: String?){
    try {
        id?.let {
            mAudioTranscriptionRepository.insertCompleteParagraphIntoDatabase(it,completeParagraph)
        }
    }catch (e : Exception){
        // Failures of the database update are ignored
    }

}

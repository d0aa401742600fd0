/*
 * Writes the audio name, path, language, start time and transcription to the row with the given id
 * in one repository call.
 */
package com.example.transcribe_text.ui.viewmodel

import com.example.transcribe_text.data.remote.model.CombineSpeakerAndWord

suspend fun TranscriptionViewModel.updateInitialTranscriptionAudioTask(id: Int?,audioName: String?,
                                    audioPath: String?,languageCode: String?,startedTime: Long?,transcription: List<CombineSpeakerAndWord>?){
    try {
        // A null id skips the write; the other null fields are passed on unchanged.
        id?.let {
            mAudioTranscriptionRepository.updateLiveConversionIDatabase(it, audioName, audioPath, languageCode, startedTime, transcription)
        }
    }catch (e : Exception){
        // Failures of the database update are ignored
    }

}

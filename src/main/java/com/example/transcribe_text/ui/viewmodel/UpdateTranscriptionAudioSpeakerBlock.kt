/*
 * Replaces the speaker-tagged word list of a stored transcription, skipping null ids and
 * discarding any exception the repository throws.
 */
package com.example.transcribe_text.ui.viewmodel

import com.example.transcribe_text.data.remote.model.CombineSpeakerAndWord

suspend fun TranscriptionViewModel.updateTranscriptionAudioSpeakerTask(
    id: Int?, transcription: List<CombineSpeakerAndWord>?
) {
    try {
        id?.also {
            mAudioTranscriptionRepository.updateTranscriptionAudioSpeaker(it, transcription)
        }
    } catch (e: Exception) {
        // failures are ignored
    }
}

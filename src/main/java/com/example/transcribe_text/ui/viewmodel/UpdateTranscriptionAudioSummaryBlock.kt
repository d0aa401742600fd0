/*
 * Saves a new summary list for a stored transcription; a null id makes it a no-op and failures are
 * silently dropped.
 */
package com.example.transcribe_text.ui.viewmodel

import com.example.transcribe_text.data.local.transcriptionDatabase.entities.SummaryModel

suspend fun TranscriptionViewModel.updateTranscriptionAudioSummaryTask(
    id: Int?, newSummary: List<SummaryModel>?
) {
    try {
        id?.also {
            mAudioTranscriptionRepository.updateTranscriptionAudioSummary(
                it,
                newSummary
            )
        }
    } catch (e: Exception) {
        // failures are ignored
    }
}

/*
 * Writes take-away notes for a transcription id through the repository.
 */
package com.example.transcribe_text.ui.viewmodel

suspend fun TranscriptionViewModel.updateTakeAwayNotesTask(
    id: Int?, takeAwayNotes: List<String>
) {
    try {
        // A null id skips the write entirely, and any exception is swallowed.
        id?.also {
            mAudioTranscriptionRepository.updateTakeAwayNotes(it, takeAwayNotes)
        }
    } catch (e: Exception) {
        // failures are ignored
    }
}

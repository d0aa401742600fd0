/*
 * Stores a report string for a transcription id; repository exceptions are swallowed.
 */
package com.example.transcribe_text.ui.viewmodel

suspend fun TranscriptionViewModel.updateTranscriptionAudioReportTask(
    id: Int?, report: String?
) {
    try {
        id?.also {
            // A null report is passed through unchanged.
            mAudioTranscriptionRepository.updateTranscriptionAudioReport(it, report)
        }
    } catch (e: Exception) {
        // failures are ignored
    }
}

package com.example.transcribe_text.ui.viewmodel

suspend fun TranscriptionViewModel.updateEnglishFormatedReportTask(id: Int?,report: String?){
    try {
        // Skipped when id is null; a null report is passed on.
        id?.let {
            mAudioTranscriptionRepository.updateEnglishFormatedReport(it,report)
        }
    }catch (e : Exception){
        // Failures of the database update are ignored
    }

}

/*
 * Stores an initial transcription record for an audio file through the view model's repository,
 * carrying paragraph text, speaker-word transcription, summaries and an optional report.
 */
package com.example.transcribe_text.ui.viewmodel

import com.example.transcribe_text.data.local.transcriptionDatabase.entities.SummaryModel
import com.example.transcribe_text.data.remote.model.CombineSpeakerAndWord

class InsertInitialTranscriptionAudioTask (
    private val id: Int?,
    private val viewModel: TranscriptionViewModel,
    private val audioName: String,
    private val audioPath: String,
    private val languageCode: String,
    private val completeParagraph: String,
    private val startedTime: Long?,
    private val isFromDownloading: Boolean,
    private val transcription: List<CombineSpeakerAndWord>,
    private val summary: List<SummaryModel>,
    private val report: String?
){
    suspend fun run(){
        try {
            // A null id means nothing is stored and run returns without error.
            if (id != null) {
                // The repository receives the fields in constructor order, and a null startedTime
                // or report is passed as is.
                viewModel.mAudioTranscriptionRepository.insertInitialTranscriptionAudio(id,audioName,audioPath,languageCode,completeParagraph,startedTime,isFromDownloading,transcription,summary,report)
            }
        }catch (e: Exception){
            // Insert failures are ignored.
        }
    }
}

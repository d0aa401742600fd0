/*
 * Publishes a fetched transcription record to the view model's state for display, and a null
 * record leaves the current value unchanged.
 */
package com.example.transcribe_text.ui.viewmodel

import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionAudio

class ShowFetchedTranscriptionTask(
    private val transcriptionAudio: TranscriptionAudio?,
    private val viewModel: TranscriptionViewModel
){
    fun run(){
        if (transcriptionAudio!=null){
            viewModel._presentTranscriptionDataOfRoom.value = transcriptionAudio
        }
    }
}

/*
 * Fetches a summary for transcribed text in a given language and forwards every state from that
 * request into the view model's summary flow.
 */
package com.example.transcribe_text.ui.viewmodel

import android.util.Log
import kotlinx.coroutines.flow.collectLatest

class FetchSummaryAndReportTask(private val transcribeText: String?,
                                private val language: String?,
                                private val viewModel: TranscriptionViewModel
){
    suspend  fun run(){
        // Both inputs must be non-null and non-empty, or run returns without calling the API.
        if (!transcribeText.isNullOrEmpty() && !language.isNullOrEmpty()) {
            // collectLatest cancels an unfinished emit when a newer state arrives.
            viewModel.mGenerateSummaryAndReport.getSummaryApi(transcribeText, language).collectLatest { summaryState ->
                viewModel._summaryApiState.emit(summaryState)
                Log.e("SummaryRepository**", "viewModelScope-->" + summaryState)
            }
        }
    }
}

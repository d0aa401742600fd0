/*
 * Requests a report for transcribed text in a given language and pushes each resulting state into
 * the view model's report flow.
 */
package com.example.transcribe_text.ui.viewmodel

import android.util.Log
import kotlinx.coroutines.flow.collectLatest

class FetchReportTask(private val transcribeText: String?,
    private val language: String?,
    private val viewModel: TranscriptionViewModel
    ){
    suspend  fun run(){
        // A null or empty text or language skips the request, so no state is emitted.
        if (!transcribeText.isNullOrEmpty() && !language.isNullOrEmpty()) {
            viewModel.mGenerateSummaryAndReport.getSummaryApi(transcribeText, language).collectLatest { reportState ->
                viewModel._reportApiState.emit(reportState)
                Log.e("ReportRepository**", "viewModelScope-->" + reportState)
            }
        }
    }
}

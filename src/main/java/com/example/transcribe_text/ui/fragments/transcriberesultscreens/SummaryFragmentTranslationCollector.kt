/*
 * Collects translation responses for one text into a list the caller supplies, and shows the
 * fragment's loading state while a request runs.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import com.example.transcribe_text.data.remote.model.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

private class SummaryFragmentTranslationCollector(
    private val fragment: SummaryFragment,
    private val translatedTexts: MutableList<String>,
    private val text: String
) : FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse) {
        // A failed translation adds the untranslated text, so the text still appears in the output
        // list.
        when (value) {
            is ApiResponse.LoadingResponse -> fragment.showLoading()
            is ApiResponse.SuccessFulResponse -> translatedTexts.add(value.result)
            is ApiResponse.FailResponse -> translatedTexts.add(text)
        }
    }
}

/*
 * Collects translation responses for one action item into a list the caller supplies, and shows
 * the fragment's loading state while a request is in progress.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import com.example.transcribe_text.data.local.transcriptionDatabase.entities.ActionItem
import com.example.transcribe_text.data.remote.model.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

private class SummaryFragmentActionCollector(
    private val fragment: SummaryFragment,
    private val translatedItems: MutableList<ActionItem>,
    private val item: ActionItem
) : FlowCollector<ApiResponse> {
    override suspend fun emit(response: ApiResponse) {
        // On failure the original item is added, so the item is not dropped from the translated
        // list.
        when (response) {
            is ApiResponse.LoadingResponse -> fragment.showLoading()
            is ApiResponse.SuccessFulResponse -> translatedItems.add(item.copy(response.result))
            is ApiResponse.FailResponse -> translatedItems.add(item)
        }
    }
}

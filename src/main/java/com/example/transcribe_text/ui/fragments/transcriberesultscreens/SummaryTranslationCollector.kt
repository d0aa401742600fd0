/*
 * Handles translation requests: when a request's state is true, asks the fragment to translate the
 * summary currently shown on screen.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import com.example.transcribe_text.data.remote.model.StartTranslation
import com.example.transcribe_text.databinding.FragmentSummaryBinding

import kotlinx.coroutines.flow.FlowCollector

internal class SummaryTranslationCollector<T>(
    private val fragment: SummaryFragment,
    private val binding: FragmentSummaryBinding
) : FlowCollector<StartTranslation> {
    override suspend fun emit(value: StartTranslation) {
        if (value.state) {
            // The summary and keyword text are read from the views when each request arrives, then
            // sent with the fragment's action items and the requested language code.
            fragment.translateSummary(
                mutableListOf(
                    binding.tvDetailedSummary.text.toString(),
                    binding.tvDetailedSummaryKeyword.text.toString(),
                ), fragment.actionItems, value.languageCode
            )
        }
    }
}

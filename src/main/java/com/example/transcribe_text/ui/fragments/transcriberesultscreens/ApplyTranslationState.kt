/*
 * Starts translating the summary screen's visible text when a translation request is active.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import com.example.transcribe_text.data.remote.model.StartTranslation
import com.example.transcribe_text.databinding.FragmentSummaryBinding

private fun SummaryFragment.applyTranslation(
    state: StartTranslation,
    applyBinding: FragmentSummaryBinding,
) {
    // A false state means no translation was requested, so nothing is read or sent.
    if (state.state) {
        // The detailed summary text goes first and the keyword text second.
        listOf(
            applyBinding.tvDetailedSummary.text.toString(),
            applyBinding.tvDetailedSummaryKeyword.text.toString()
        ).let { translatedValues ->
            translateSummary(
                mutableListOf(*translatedValues.toTypedArray()),
                actionItems,
                state.languageCode
            )
        }
    }
}

/*
 * Clears and hides the summary views, then passes each stored summary item that has content to
 * showSuccessFromDatabase, in list order.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionAudio
import com.example.transcribe_text.databinding.FragmentSummaryBinding
import com.example.transcribe_text.utils.beGone

private fun SummaryFragment.showStoredSummaries(
    audioData: TranscriptionAudio,
    applyBinding: FragmentSummaryBinding,
) {
    binding.apply {
        applyBinding.tvDetailedSummary.text = null
        applyBinding.clMoreOptions.beGone()
        applyBinding.clSummary.beGone()

        // A null or empty list leaves the views cleared and hidden.
        audioData.summary
            ?.takeIf { it.isNotEmpty() }
            ?.forEach { item ->
                if (!hasContent(item)) return@forEach          // skip empty values

                // Missing summary or keyword text becomes an empty string, and action items are
                // passed as stored.
                val summary = item.summary.orEmpty()
                val keyword = item.keywords.orEmpty()
                val actionItems = item.action_Items

                showSuccessFromDatabase(summary, keyword, actionItems)
            }
    }
}

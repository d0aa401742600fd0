/*
 * Clears the summary screen, then redraws it from the summary items stored on a TranscriptionAudio
 * record by passing each item with content to showSuccessFromDatabase.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionAudio
import com.example.transcribe_text.databinding.FragmentSummaryBinding
import com.example.transcribe_text.utils.beGone

private fun SummaryFragment.applyFetchedSummary(binding: FragmentSummaryBinding, aud: TranscriptionAudio) {
    // Clear previous UI components
    with(binding) {
        tvDetailedSummary.text = null
        clMoreOptions.beGone()
        clSummary.beGone()
    }
    
    // Apply fetched summary to the UI
    aud.summary?.takeIf { it.isNotEmpty() }?.let { summary ->
        summary.filter { it.hasContent() }.forEach { summaryItem ->
            showSuccessFromDatabase(
                summary = summaryItem.summary.orEmpty(),
                keywords = summaryItem.keywords.orEmpty(),
                actionItems = summaryItem.action_Items
            )
        }
    }
}

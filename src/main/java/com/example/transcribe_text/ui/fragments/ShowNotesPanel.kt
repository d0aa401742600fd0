/*
 * Fills the recent-notes panel from a successful transcription result and hands the adapter the
 * three newest recordings that have names.
 */
package com.example.transcribe_text.ui.fragments

import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionAudio
import com.example.transcribe_text.data.remote.model.ApiState
import com.example.transcribe_text.databinding.FragmentMainBinding
import com.example.transcribe_text.utils.beGone
import com.example.transcribe_text.utils.beVisible

private suspend fun MainFragment.showNotesPanel(
    state: ApiState<List<TranscriptionAudio>>,
    binding: FragmentMainBinding
) {

    // Callers must pass only OnSuccess states, because any other state fails this cast at runtime.
    val data = (state as ApiState.OnSuccess<List<TranscriptionAudio>>).data

    // An empty list leaves every view unchanged.
    if (data.isNotEmpty()) {
        beVisible(binding.clNotes)
        beVisible(binding.rvNotes)
        // This uses the unfiltered count, so 4 items with 2 blank names still show View all while
        // the adapter receives only 2.
        if (data.size > 3) {
            beVisible(binding.tvViewAll)
        } else {
            beGone(binding.tvViewAll)
        }
        mRecentTranscriptionNotesAdapter.mRecordingList = data.filter {
            !it.audioName.isNullOrBlank()
        }.sortedByDescending { it.timestamp }.take(3).toMutableList()
    }
}

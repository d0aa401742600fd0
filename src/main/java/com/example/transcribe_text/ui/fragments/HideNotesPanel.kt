/*
 * Hides the notes container and its list by passing both views to beGone.
 */
package com.example.transcribe_text.ui.fragments

import com.example.transcribe_text.databinding.FragmentMainBinding
import com.example.transcribe_text.utils.beGone

private suspend fun FragmentMainBinding.hideNotesPanel() {
    beGone(this.clNotes)
    beGone(this.rvNotes)
}

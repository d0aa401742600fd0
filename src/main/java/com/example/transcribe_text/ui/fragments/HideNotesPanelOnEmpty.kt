/*
 * Passes the notes container and its list to beGone, hiding both notes views together.
 */
package com.example.transcribe_text.ui.fragments

import com.example.transcribe_text.databinding.FragmentMainBinding
import com.example.transcribe_text.utils.beGone

private suspend fun FragmentMainBinding.hideNotesPanelOnEmpty() {
    beGone(this.clNotes)
    beGone(this.rvNotes)
}

/*
 * Supplies the single argument-free NavDirections for the action
 * R.id.action_youtubeNoteFragment_to_idMainFragment; the private constructor leaves only the
 * companion usable.
 */
package com.example.transcribe_text.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.transcribe_text.R

class YoutubeNoteFragmentDirections private constructor() {
    companion object {
        fun actionYoutubeNoteFragmentToIdMainFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_youtubeNoteFragment_to_idMainFragment)
    }
}

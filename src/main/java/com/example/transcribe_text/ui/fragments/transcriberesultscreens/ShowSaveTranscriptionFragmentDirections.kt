/*
 * Provides the single argument-free navigation action from the show-save screen to the main
 * fragment; the private constructor leaves the companion factory as the only entry point.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.transcribe_text.R

class ShowSaveTranscriptionFragmentDirections private constructor(
) {
  companion object {
    fun actionShowSaveTranscriptionFragmentToIdMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_showSaveTranscriptionFragment_to_idMainFragment)
  }
}

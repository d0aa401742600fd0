/*
 * Supplies the argument-free navigation action from the transcribe result screen to
 * idMyWorkFragment, reachable only through the companion object.
 */
package com.example.transcribe_text.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.transcribe_text.R

class TranscribeResultFragmentDirections private constructor() {
  companion object {
    fun actionIdTranscribeResultFragmentToIdMyWorkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_idTranscribeResultFragment_to_idMyWorkFragment)
  }
}

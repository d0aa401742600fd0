/*
 * Supplies the navigation action from the recordings screen to the main screen; the private
 * constructor leaves the companion factory as the only way in.
 */
package com.example.transcribe_text.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.transcribe_text.R

class RecordingsFragmentDirections private constructor() {
    companion object {
        fun actionIdRecordingsFragmentToIdMainFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_idRecordingsFragment_to_idMainFragment)
    }
}

/*
 * Supplies the single argument-free NavDirections for the action
 * R.id.action_recordOptionFragment_to_idMainFragment; the private constructor leaves only the
 * companion usable.
 */
package com.example.transcribe_text.ui.fragments.recordingscreens

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.transcribe_text.R

class RecordOptionFragmentDirections private constructor() {
    companion object {
        fun actionRecordOptionFragmentToIdMainFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_recordOptionFragment_to_idMainFragment)
    }
}

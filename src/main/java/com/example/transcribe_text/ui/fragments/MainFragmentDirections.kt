/*
 * Builds the navigation directions for leaving the main fragment. Callers use only the companion
 * factories, since the class itself cannot be instantiated. Three routes carry no arguments, while
 * the saved-transcription route packs a room id into a bundle.
 */
package com.example.transcribe_text.ui.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.transcribe_text.R

class MainFragmentDirections private constructor() {
    private data class ActionIdMainFragmentToShowSaveTranscriptionFragment(
        val roomId: Int = -1
    ) : NavDirections {
        override val actionId: Int = R.id.action_idMainFragment_to_showSaveTranscriptionFragment

        /**
         * Builds a fresh Bundle on each read, under the key room_id, which the receiving
         * destination must read by that same key.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("room_id", this.roomId)
                return result
            }
    }

    companion object {
        fun actionIdMainFragmentToIdRecordingsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_idMainFragment_to_idRecordingsFragment)

        fun actionIdMainFragmentToRecordOptionFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_idMainFragment_to_recordOptionFragment)

        /**
         * Without an argument the id stays -1, and the bundle then carries -1.
         */
        fun actionIdMainFragmentToShowSaveTranscriptionFragment(roomId: Int = -1): NavDirections =
                ActionIdMainFragmentToShowSaveTranscriptionFragment(roomId)

        fun actionIdMainFragmentToYoutubeNoteFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_idMainFragment_to_youtubeNoteFragment)
    }
}

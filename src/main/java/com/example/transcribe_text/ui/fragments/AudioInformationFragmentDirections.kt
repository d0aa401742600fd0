/*
 * Builds the navigation action from the audio information screen to the saved-transcription
 * screen, passing one room id under the key "room_id".
 */
package com.example.transcribe_text.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.example.transcribe_text.R

class AudioInformationFragmentDirections private constructor() {
  /**
   * roomId defaults to -1 when the caller supplies none, and a new Bundle is built on every read
   * of arguments.
   */
  private data class ActionIdAudioInformationFragmentToShowSaveTranscriptionFragment(
    public val roomId: Int = -1
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_idAudioInformationFragment_to_showSaveTranscriptionFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("room_id", this.roomId)
        return result
      }
  }

  public companion object {
    public fun actionIdAudioInformationFragmentToShowSaveTranscriptionFragment(roomId: Int = -1):
        NavDirections =
        ActionIdAudioInformationFragmentToShowSaveTranscriptionFragment(roomId)
  }
}

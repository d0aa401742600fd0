/*
 * Carries one navigation argument, roomId, to and from a Bundle or a SavedStateHandle under the
 * key "room_id". Both readers fall back to -1 when the key is absent, so a missing argument and an
 * explicit -1 look the same to callers.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ShowSaveTranscriptionFragmentArgs(
    val roomId: Int = -1 // Default value when the argument is absent
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The value is written even when it is the default -1, so fromBundle reads back the same
        // number.
        result.putInt("room_id", this.roomId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("room_id", this.roomId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShowSaveTranscriptionFragmentArgs {
            // Sets the bundle's class loader to this class's own before any value is read.
            bundle.classLoader = ShowSaveTranscriptionFragmentArgs::class.java.classLoader
            val roomId = if (bundle.containsKey("room_id")) {
                bundle.getInt("room_id")
            } else {
                -1 // Default value when key is not found
            }
            return ShowSaveTranscriptionFragmentArgs(roomId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShowSaveTranscriptionFragmentArgs {
            val roomId = if (savedStateHandle.contains("room_id")) {
                // A present key with a null value throws instead of mapping to -1, unlike an
                // absent key.
                savedStateHandle.get<Int>("room_id") ?: throw IllegalArgumentException("Argument \"room_id\" of type integer does not support null values")
            } else {
                -1 // Default value when key is not found
            }
            return ShowSaveTranscriptionFragmentArgs(roomId)
        }
    }
}

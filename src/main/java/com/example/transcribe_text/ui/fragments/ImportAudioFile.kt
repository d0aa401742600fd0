/*
 * Turns a picked audio Uri into a local file and then opens the audio information screen or shows
 * the purchase dialog. Purchased users go straight through. Other users are gated first by
 * proCounterMood and then by the file's duration, which is parsed from an hours:minutes:seconds
 * string. A loading animation stays visible for the whole attempt, and failures are only logged.
 */
package com.example.transcribe_text.ui.fragments

import android.net.Uri
import android.os.Bundle

import androidx.navigation.fragment.findNavController

import com.example.transcribe_text.R
import com.example.transcribe_text.TranscribeApp
import com.example.transcribe_text.utils.FileInformation
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.beGone
import com.example.transcribe_text.utils.beVisible
import com.example.transcribe_text.utils.extenisons.loge
import com.example.transcribe_text.utils.extenisons.navigateAfterAttached

private suspend fun MainFragment.importAudioFile(uri: Uri) {
    binding?.let { binding -> beVisible(binding.loadingLottie) }
    try {
        val selectedFile = FileInformation.uriToFile(requireContext(), uri)
        if (selectedFile == null || !selectedFile.exists()) {
            loge("No audio file found")
        } else {
            val audioPath = selectedFile.absolutePath
            if (Preferences.prefsInstance.isPurchased()) {
                val action = Bundle().apply {
                    putString("audioPath", audioPath)
                    putString("selectedOption", "audio")
                }
                TranscribeApp.firebaseAnalytic?.apply {
                    sendFBEventAnalyticItemName(
                        itemKey = "start_recording",
                        title = "${Preferences.prefsInstance.locale}_manual_imported_audio"
                    )
                }
                navigateAfterAttached {
                    findNavController().navigate(R.id.idAudioInformationFragment, action)
                }
                // Returning here still runs the finally block, so the loading animation is hidden
                // on this path too.
                return
            }
            // Users who have not purchased and whose proCounterMood is above 1 get the dialog
            // without the file being examined further.
            if (Preferences.prefsInstance.proCounterMood > 1) {
                purchaseDialog?.show()
            } else {
                val audioInfo = FileInformation.getAudioInformation(selectedFile)

                // The string needs at least three colon-separated parts; with fewer, the indexing
                // throws and the catch below logs it. Parts that do not parse count as zero.
                val durationParts = audioInfo.audioDuration.split(":")
                val hours = durationParts[0].toLongOrNull() ?: 0L
                val minutes = durationParts[1].toLongOrNull() ?: 0L
                val seconds = durationParts[2].toLongOrNull() ?: 0L
                // Example: "00:10:30" gives 0 + 600000 + 30000 = 630000 ms, which is 10.5 minutes
                // and triggers the dialog. Exactly 10:00 gives 10.0, which is not above 10, so it
                // is allowed.
                val totalDurationMillis = hours * 60 * 60 * 1000 + minutes * 60 * 1000 + seconds * 1000
                // Free users may only import audio up to 10 minutes long
                if ((totalDurationMillis / 60000.0) > 10) {
                    purchaseDialog?.show()
                } else {
                    val action = Bundle().apply {
                        putString("audioPath", audioPath)
                        putString("selectedOption", "audio")
                    }
                    TranscribeApp.firebaseAnalytic?.apply {
                        sendFBEventAnalyticItemName(
                            itemKey = "start_recording",
                            title = "${Preferences.prefsInstance.locale}_manual_imported_audio"
                        )
                        // Logs the file extension and the duration in milliseconds as the item
                        // title, in addition to the start event.
                        sendFBEventAnalyticItemName(
                            itemKey = "import_audio_file",
                            title = "file_type_${selectedFile.extension}_file_duration_$totalDurationMillis"
                        )
                    }
                    navigateAfterAttached {
                        findNavController().navigate(R.id.idAudioInformationFragment, action)
                    }
                }
            }
        }
    } catch (e: Exception) {
        loge("Error processing audio file: ${e.message}")
        e.printStackTrace()
    } finally {
        // Runs on success, failure and early return alike, and the null check on binding skips the
        // hide when it is absent.
        binding?.let { binding -> beGone(binding.loadingLottie) }
    }
}

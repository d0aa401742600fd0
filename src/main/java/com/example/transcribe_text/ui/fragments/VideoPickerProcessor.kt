/*
 * Decides whether a picked video may go on to the video flow. Purchased users pass straight
 * through. Others pass only if the file resolves and its audio is ten minutes or shorter;
 * otherwise the purchase dialog shows. The loading animation stays visible for the whole check and
 * is hidden in finally on every path.
 */
package com.example.transcribe_text.ui.fragments

import android.net.Uri
import android.util.Log
import com.example.transcribe_text.utils.FileInformation
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.beGone
import com.example.transcribe_text.utils.beVisible
import com.example.transcribe_text.utils.extenisons.loge

class VideoPickerProcessor(
    private val fragment: MainFragment,
    private val uri: Uri
) {

    suspend fun process() {
        fragment.binding?.loadingLottie?.beVisible()
        Log.d("moveToVid**", "beVisible: ")
        try {
            // Check if the app is purchased
            if (Preferences.prefsInstance.isPurchased()) {
                // Purchased users skip file resolution and the duration check entirely.
                fragment.moveToVid(uri)
                return
            }

            // Get the selected file
            val file = FileInformation.uriToFile(fragment.requireContext(), uri)

            if (file?.exists() != true) {
                "No audio file found".loge()
                return
            }

            // Extract audio duration
            val audioDurationMillis = FileInformation.getAudioInformation(file).audioDuration
                .split(":").let { parts ->
                    val hours = parts[0].toLongOrNull() ?: 0
                    // Duration is read as hours:minutes:seconds. A string with fewer than three
                    // parts throws here and lands in the catch, while unparsable parts count as
                    // zero.
                    val minutes = parts[1].toLongOrNull() ?: 0
                    val seconds = parts[2].toLongOrNull() ?: 0
                    (hours * 3600 * 1000) + (minutes * 60 * 1000) + (seconds * 1000)
                }

            // Check if duration exceeds the free limit (10 minutes)
            val isTenMinutesLimit = (audioDurationMillis.toDouble() / 60000) > 10

            // For example, 01:12:30 gives 4,350,000 ms, which is 72.5 minutes, so the dialog
            // shows. Exactly 00:10:00 gives 10 minutes, which is not over the limit.
            if (isTenMinutesLimit) {
                fragment.purchaseDialog?.show()
                return
            }

            // Process file if within free limit
            fragment.moveToVid(uri)
        } catch (e: Exception) {
            "Error processing audio file: ${e.message}".loge()
            e.printStackTrace()
        } finally {
            Log.d("moveToVid**", "beGone: ")

            fragment.binding?.loadingLottie?.beGone()
        }

    }
}

/*
 * Reacts to a granted permission by adding one to the fragment's adCounterHome and passing that
 * count to the shared interstitial helper, along with the remote config's timeBasedAds.isShow
 * flag. The block handed to that helper toggles the app-wide recording dialog held in
 * TranscribeApp.recordingDialog. Because that field is static app state, any other code that reads
 * or replaces it sees the same dialog.
 */
package com.example.transcribe_text.fragments

import com.example.transcribe_text.ads.displayTimeBasedOrOddInterstitial
import com.example.transcribe_text.app.TranscribeApp
import com.example.transcribe_text.dialog.RecordingDialog
import com.example.transcribe_text.permissions.PermissionUtils

private class InterstitialPermissionListener(private val fragment: MainFragment) : PermissionUtils.OnPermissionListener {
    override fun onPermissionSuccess() {
        // The counter is incremented before the call, so the helper receives the updated value;
        // for example, 4 becomes 5.
        fragment.adCounterHome++
        displayTimeBasedOrOddInterstitial(
            fragment.containerActivity,
            fragment.remoteViewModel.getRemoteConfig(fragment.containerActivity).timeBasedAds.isShow,
            fragment.adCounterHome,
        ) {
            // Toggle the recording dialog: dismiss it if showing, otherwise create and show a new one
            TranscribeApp.recordingDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                } else {
                    // A dialog that exists but is hidden is replaced with a new instance rather
                    // than shown again.
                    TranscribeApp.recordingDialog =
                        RecordingDialog(fragment.containerActivity, fragment.remoteViewModel)

                    TranscribeApp.recordingDialog?.show()
                }
            } ?: run {
                // Reached when no dialog has been stored yet.
                TranscribeApp.recordingDialog =
                    RecordingDialog(fragment.containerActivity, fragment.remoteViewModel)

                TranscribeApp.recordingDialog?.show()
            }
        }
    }
}

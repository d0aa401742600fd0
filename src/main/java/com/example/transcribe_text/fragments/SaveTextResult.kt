/*
 * Saves the result text view as a PDF under the given name and then leaves the result screen, with
 * isFromBackSave choosing where it goes. In both branches the first saveTextAsPdf callback shows
 * an interstitial, passing the remote config's timeBasedAds.isShow flag, and only after the ad
 * callback runs calls fileNameDialog() and navigates. The third callback only calls
 * fileNameDialog(), and the second does nothing.
 */
package com.example.transcribe_text.fragments

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.ads.displayTimeBasedOrEveryTimeInterstitial
import com.example.transcribe_text.databinding.FragmentTranscribeResultBinding
import com.example.transcribe_text.utils.saveTextAsPdf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun TranscribeResultFragment.saveTextResult(fileName: String, binding: FragmentTranscribeResultBinding) {
    // A back-press save clears isFromBackSave in both the first and third callbacks, so a later
    // save takes the normal branch, and it ends on the main screen.
    if (isFromBackSave) {
        saveTextAsPdf(fileName, binding.textViewResult, mainActivityContext, {
            displayTimeBasedOrEveryTimeInterstitial(
                mainActivityContext,
                remoteViewModel.getRemoteConfig(mainActivityContext).timeBasedAds.isShow
            ) {
                isFromBackSave = false
                fileNameDialog()
                findNavController().navigate(R.id.idMainFragment)
            }
        }, {}, {
            isFromBackSave = false
            fileNameDialog()
        })
    } else {
        saveTextAsPdf(fileName, binding.textViewResult, mainActivityContext, {
            displayTimeBasedOrEveryTimeInterstitial(
                mainActivityContext,
                remoteViewModel.getRemoteConfig(mainActivityContext).timeBasedAds.isShow
            ) {
                // The normal path sets isAlreadySaved before it navigates to the work list.
                isAlreadySaved = true
                fileNameDialog()
                lifecycleScope.launch(Dispatchers.Main) {
                    findNavController().navigate(R.id.idMyWorkFragment)
                }
            }
        }, {}, {
            fileNameDialog()
        })
    }
}

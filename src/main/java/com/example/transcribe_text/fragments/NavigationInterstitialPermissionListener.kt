/*
 * On a granted permission, adds one to the fragment's adCounterHome and hands the new count to the
 * interstitial helper, together with the remote config's timeBasedAds.isShow flag. It also gives
 * the helper a block that navigates to the idMyWorkFragment destination.
 */
package com.example.transcribe_text.fragments

import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.ads.displayTimeBasedOrOddInterstitial
import com.example.transcribe_text.permissions.PermissionUtils

private class NavigationInterstitialPermissionListener(private val fragment: MainFragment) : PermissionUtils.OnPermissionListener {
    override fun onPermissionSuccess() {
        fragment.adCounterHome++
        displayTimeBasedOrOddInterstitial(
            fragment.containerActivity,
            fragment.remoteViewModel.getRemoteConfig(fragment.containerActivity).timeBasedAds.isShow,
            fragment.adCounterHome,
        ) {
            // findNavController throws IllegalStateException if the fragment is not hosted in a
            // NavHostFragment.
            fragment.findNavController().navigate(R.id.idMyWorkFragment)
        }
    }
}

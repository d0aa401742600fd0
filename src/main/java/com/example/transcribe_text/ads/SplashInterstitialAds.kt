/*
 * Loads a single splash interstitial ad and shows it at most once at a time, sending every outcome
 * back through one shared completion callback. loadSplashInterstitialAd requests the ad only when
 * the device is online and stores it in sInterstitialAd. showSplashInterstitialAd then shows it
 * and parks the caller's action in onCloseCallback, which the load-failure, dismissal and
 * show-failure paths invoke. adShown, onCloseCallback and counter live in the companion, so every
 * instance shares them. If show runs before a load has finished, the action runs at once with no
 * ad.
 */
package com.example.transcribe_text.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.example.transcribe_text.R
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.isInternetAvailable
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class SplashInterstitialAds {


    /**
     * Holds the loaded ad until it is dismissed or fails to show, when it is cleared back to null.
     */
    var sInterstitialAd: InterstitialAd? = null

    fun loadSplashInterstitialAd(context: Context) {

        // When offline, nothing is requested, so sInterstitialAd stays null and a later show call
        // runs its action directly.
        if (isInternetAvailable(context)) {


            val adUnitId = context.resources.getString(R.string.splash_interstitial)
            InterstitialAd.load(context, adUnitId,
                AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        MainOpenApp.isInterstitialShown = false


                        // The pending callback runs on either branch; counter only grows until it
                        // reaches 2.
                        if (counter == 2) {
                            onCloseCallback?.invoke()
                        } else {
                            counter++
                            onCloseCallback?.invoke()
                        }
                        adShown = false

                    }

                    override fun onAdLoaded(splashInterstitialAdd: InterstitialAd) {
                        // Each successful load replaces the stored ad, and the full-screen
                        // callback below is attached to that new ad.
                        sInterstitialAd = splashInterstitialAdd

                        sInterstitialAd?.fullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    // Resumes the caller's flow only after the user closes the ad.
                                    onCloseCallback?.invoke()
                                    MainOpenApp.isInterstitialShown = false
                                    sInterstitialAd = null;
                                    Log.e("InterstiatialReload", "Reloaded___")
                                    adShown = false
                                }

                                // A show failure clears the ad and still runs the caller's action,
                                // so the flow never stalls on a broken ad.
                                override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                                    MainOpenApp.isInterstitialShown = false
                                    sInterstitialAd = null
                                    super.onAdFailedToShowFullScreenContent(p0)
                                    onCloseCallback?.invoke()
                                    adShown = false
                                }

                                override fun onAdShowedFullScreenContent() {
                                    // adShown is raised only once the ad is actually on screen,
                                    // and it stops a second show call from displaying it again.
                                    MainOpenApp.isInterstitialShown = true
                                    super.onAdShowedFullScreenContent()
                                    adShown = true
                                }
                            }



                        Log.e("Interstitial____", "AdLoaded____")

                    }
                }
            )
        }

    }


    fun showSplashInterstitialAd(activity: Activity, onAction: (() -> Unit)? = null) {
        // Showing needs a loaded ad, no purchase and a connection; if any of these is missing,
        // onAction runs at once instead.
        if (sInterstitialAd != null && !Preferences.prefsInstance.isPurchased() && isInternetAvailable(activity)) {
            if (!adShown) {
                sInterstitialAd?.show(activity)
            }

            // The ad's callbacks fire later, so the action is stored here and cleared after it
            // runs once.
            onCloseCallback = {
                onAction?.invoke()
                onCloseCallback = null
            }
        } else {
            onAction?.invoke()

        }

    }


    companion object {
        /**
         * Shared across instances: true only between the ad appearing and its dismissal or
         * failure.
         */
        var adShown = false
        /**
         * At most one action is pending, and each show call overwrites it.
         */
        var onCloseCallback: (() -> Unit)? = null

        @Volatile
        private var instance: SplashInterstitialAds? = null
        var counter = 0

        fun getInstance(): SplashInterstitialAds {
            return instance ?: synchronized(this) {
                instance ?: SplashInterstitialAds().also {
                    instance = it
                }
            }
        }
    }
}

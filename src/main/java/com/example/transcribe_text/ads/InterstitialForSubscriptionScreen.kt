/*
 * Keeps one AdMob interstitial for the subscription screen, loading it only when the device is
 * online and the user has not purchased, and showing it through a short chain of delayed steps.
 * showSubscriptionInterAd is the entry point: it chooses between time-based spacing and an
 * alternating sequence, then showSubscriptionInterstitialAdNew shows a loading dialog, arms the
 * isAdmobReady gate and hands off to showSubscriptionAd, which only fires while an activity is
 * running. If that gate is armed while no activity runs, showSubscriptionAdAfterOnResume can
 * consume it later with the stored onActionAfterAd. The full-screen callbacks clear the shared
 * flags, drop the used ad, start a reload and push delayForNextAd forward.
 */
package com.example.transcribe_text.ads

import android.app.Activity
import android.content.Context
import com.example.transcribe_text.R
import com.example.transcribe_text.TranscribeApp
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.afterDelay
import com.example.transcribe_text.utils.dismissLoadingAdmobAdDialog
import com.example.transcribe_text.utils.isInternetAvailable
import com.example.transcribe_text.utils.remoteconfig.RemoteViewModel
import com.example.transcribe_text.utils.showLoadingAdmobAdDialog
import com.example.transcribe_text.utils.showLog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.concurrent.TimeUnit

class InterstitialForSubscriptionScreen private constructor() {
    /**
     * Holds the loaded ad until it is shown or fails to show; null means nothing is ready to
     * display.
     */
    private var mInterstitialAd: InterstitialAd? = null
    fun loadSubscriptionInterstitialAd(context: Context, adId: String) {
        if (isInternetAvailable(context) && !Preferences.getPrefsInstance().isPurchased) {
            // A second load request is ignored while an unshown ad is held, so only one ad is
            // cached at a time.
            if (mInterstitialAd != null) {
                showLog(
                    tag = "loaded_interstitial**",
                    message = "Already Loaded"
                )
                return
            }
            InterstitialAd.load(
                context,
                adId,
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(p0: LoadAdError) {
                        // Clears the global interstitial flag so other ad code does not treat a
                        // failed load as an ad on screen.
                        MainOpenApp.isInterstitialShown = false
                        // Retry loading until the failure counter reaches 2
                        if (counter == 2) {
                            onCloseCallback?.invoke()
                        } else {
                            counter += 1
                            onCloseCallback?.invoke()
                            // A retry reloads with the subscriptionInterId resource rather than
                            // the adId passed in, and onCloseCallback runs on every failure, retry
                            // or not.
                            loadSubscriptionInterstitialAd(
                                context,
                                context.getString(R.string.subscriptionInterId)
                            )
                        }

                        showLog(
                            tag = "loaded_interstitial**",
                            message = "subscription Ad Failed: ${p0.code}"
                        )
                        adShown = false
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        // Storing the ad here is what lets showSubscriptionADNow and
                        // showSubscriptionInterstitialAdNew go past their null checks.
                        mInterstitialAd = interstitialAd
                        // A successful load resets the shared failure counter, so later failures
                        // get their retries again.
                        counter = 0
                        sendAdRevenueToServer(interstitialAd, "subscription_inter_main")
                        showLog(tag = "loaded_interstitial**", message = "Ad Loaded")
                    }
                }
            )
        }
    }

    /**
     * Runs onAction only once per arming: "ready" becomes "alreadyShown", so a second call does
     * nothing until showSubscriptionInterstitialAdNew sets "ready" again.
     */
    fun showSubscriptionAd(onAction: (() -> Unit)? = null) {
        afterDelay(200) {
            // If no activity is running after the 200 ms wait, the gate stays "ready" for
            // showSubscriptionAdAfterOnResume to consume.
            if (TranscribeApp.isActivityRunning()) {
                if (isAdmobReady == "ready") {
                    onAction?.invoke()
                    isAdmobReady = "alreadyShown"
                } else if (isAdmobReady == "alreadyShown") {
                    showLog(
                        "AdInterstitial", "alreadyShown"
                    )
                } else {
                    showLog(
                        "AdInterstitial", "else"
                    )
                }
            }
        }
    }

    private fun showSubscriptionADNow(
        activity: Activity,
        remoteViewModel: RemoteViewModel,
        onAction: (() -> Unit)? = null
    ) {
        // With no ad held, the premium helper is told no interstitial is showing and the caller
        // continues at once.
        if (mInterstitialAd == null) {
            ShowAdAfterPremium.getInstance().checkInterAdShown(false)
            onAction?.invoke()
            return
        }
        mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Continue with functionality when ad is dismissed/skipped
                ShowAdAfterPremium.getInstance().checkInterAdShown(false)
                dismissLoadingAdmobAdDialog()
                onAction?.invoke()
                // The shown ad is dropped before reloading; otherwise the load call would return
                // early as "Already Loaded".
                mInterstitialAd = null
                MainOpenApp.isInterstitialShown = false
                adShown = false
                loadSubscriptionInterstitialAd(activity, activity.getString(R.string.subscriptionInterId))
                showLog(
                    tag = "loaded_interstitial**",
                    message = "onAdDismissedFullScreenContent: "
                )
                // Sets the next allowed time in epoch seconds, for example now 1000 plus a config
                // time of 30 gives 1030; showSubscriptionInterAd compares against it.
                delayForNextAd =
                    TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + remoteViewModel.getRemoteConfig(
                        activity
                    ).timeBasedAds.time
            }

            override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                ShowAdAfterPremium.getInstance().checkInterAdShown(false)
                MainOpenApp.isInterstitialShown = false
                adShown = false
                super.onAdFailedToShowFullScreenContent(p0)
                dismissLoadingAdmobAdDialog()
                mInterstitialAd = null
                onAction?.invoke()
                loadSubscriptionInterstitialAd(activity, activity.getString(R.string.subscriptionInterId))
                // A failed show also pushes the next allowed time forward, the same way as a
                // dismissal.
                delayForNextAd =
                    TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + remoteViewModel.getRemoteConfig(
                        activity
                    ).timeBasedAds.time
            }

            override fun onAdShowedFullScreenContent() {
                ShowAdAfterPremium.getInstance().checkInterAdShown(true)
                MainOpenApp.isInterstitialShown = true
                super.onAdShowedFullScreenContent()
                showLog(
                    tag = "loaded_interstitial**",
                    message = "onAdShowedFullScreenContent: "
                )
                adShown = true
                // The loading dialog stays up a little past the moment the ad appears, so the
                // screen does not flash between them.
                afterDelay(200) {
                    dismissLoadingAdmobAdDialog()
                }
            }
        }
        mInterstitialAd?.show(activity)
    }

    private fun showSubscriptionInterstitialAdNew(
        activity: Activity,
        remoteViewModel: RemoteViewModel,
        onAction: (() -> Unit)? = null
    ) {
        // Skips the whole sequence and continues the caller's flow when no ad is loaded, the
        // device is offline or the user has purchased.
        if (mInterstitialAd == null || !isInternetAvailable(activity) || Preferences.getPrefsInstance().isPurchased) {
            onAction?.invoke()
            return
        }

            showLoadingAdmobAdDialog(activity)
            MainOpenApp.isInterstitialShown = true
            ShowAdAfterPremium.getInstance().checkInterAdShown(true)
            // Saved in the companion so a show that only happens after resume still runs the
            // caller's continuation.
            onActionAfterAd = {
                onAction?.invoke()
            }
            // Together with the 200 ms delay inside showSubscriptionAd, the ad appears about 400
            // ms after the loading dialog.
            afterDelay(200) {
                isAdmobReady = "ready"
                showSubscriptionAd {

                   showSubscriptionADNow(
                        activity,
                        remoteViewModel,
                        onAction
                    )
                }
            }

    }

    /**
     * Shows the ad for a gate armed while no activity was running; its continuation is the
     * onActionAfterAd saved earlier.
     */
    fun showSubscriptionAdAfterOnResume(
        activity: Activity, remoteViewModel: RemoteViewModel
    ) {
        showSubscriptionAd {
             showSubscriptionADNow(
                activity, remoteViewModel, onAction = {
                    onActionAfterAd?.invoke()
                }
            )
        }
    }

    /**
     * Returns the sequence counter for the caller to pass back on the next call; only the sequence
     * path changes it, and every other path returns sequenceNumber unchanged.
     */
    fun showSubscriptionInterAd(
        activity: Activity,
        remoteViewModel: RemoteViewModel,
        sequenceType: String = "",
        sequenceNumber: Int = 0,
        listener: () -> Unit
    ): Int {
        if (Preferences.getPrefsInstance().isPurchased) {
            listener()
            return sequenceNumber
        }
        // A remote config switch can turn this interstitial off, in which case the listener runs
        // with no ad.
        if (!remoteViewModel.getRemoteConfig(activity).mainInterstitial.isShow) {
            listener()
            return sequenceNumber
        }
        if (!remoteViewModel.getRemoteConfig(activity).timeBasedAds.isShow) {
            return handleSequenceAds(activity, remoteViewModel, sequenceType, sequenceNumber, listener)
        } else {
            // delayForNextAd starts at 0, so the first time-based call shows an ad whenever one is
            // loaded.
            if (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) >= delayForNextAd) {
                showSubscriptionInterstitialAdNew(activity, remoteViewModel, listener)
            } else {
                listener()
            }
        }
        return sequenceNumber
    }

    // Alternates between showing an ad and skipping it, based on the sequence type
    private fun handleSequenceAds(
        activity: Activity,
        remoteViewModel: RemoteViewModel,
        type: String,
        counter: Int,
        onAction: () -> Unit
    ): Int {
        // Example for "even" starting at 0: the first call skips and returns 1, the second shows
        // and returns 0, so every second call shows an ad. "odd" starting at 0 shows first and
        // returns 1.
        var counter = counter;
        when (type) {
            "even" -> if (counter == 1) {
                counter--
                showSubscriptionInterstitialAdNew(activity, remoteViewModel, onAction)

            } else {
                counter++
                onAction()
            }

            "odd" -> if (counter != 0) {
                counter--
                onAction()
            } else {
                counter++
                showSubscriptionInterstitialAdNew(activity, remoteViewModel, onAction)
            }

            else -> {
                // An empty or unknown type shows an ad on every call and returns the counter
                // unchanged.
                showSubscriptionInterstitialAdNew(activity, remoteViewModel, onAction)
            }
        }
        return counter
    }

    companion object {

        /**
         * Invoked on each load failure, including the final one after the retries run out.
         */
        var onCloseCallback: (() -> Unit)? = null
        var onActionAfterAd: (() -> Unit)? = null
        var isRequestGoneFirstTime: Boolean = false
        /**
         * Gate state for showSubscriptionAd: "" or any other value does nothing, "ready" runs
         * once, "alreadyShown" blocks repeats.
         */
        private var isAdmobReady = ""
        private var instance: InterstitialForSubscriptionScreen? = null
        var adShown = false
        /**
         * Counts failed loads across the singleton, which limits how many retries chain from
         * onAdFailedToLoad.
         */
        var counter = 0
        /**
         * Next allowed time-based show, in epoch seconds.
         */
        var delayForNextAd: Long = 0
        fun getInstance(): InterstitialForSubscriptionScreen {
            // The instance is created lazily and checked again inside the lock, so callers that
            // race on first access share one object.
            instance ?: synchronized(this) {
                instance ?: InterstitialForSubscriptionScreen().also { instance = it }
            }
            return instance!!
        }
    }

}

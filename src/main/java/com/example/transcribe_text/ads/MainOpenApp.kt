/*
 * Shows an AdMob app-open ad whenever the app process returns to the foreground, held as a single
 * shared instance. registerLifecycleObserver hooks both per-activity callbacks, which track the
 * current activity, and the process lifecycle, whose ON_START event triggers showAdIfAvailable.
 * fetchAd must run first: it stores the ad unit id, loading layout and flags that later refetches
 * reuse, then loads an ad into appOpenAd. Showing covers the activity with a full-screen loading
 * dialog, shows the ad, and on dismiss clears the ad and loads the next one. Companion flags are
 * shared with other code and decide whether an ad may appear.
 */
package com.example.transcribe_text.ads

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.example.transcribe_text.utils.isInternetAvailable
import com.example.transcribe_text.utils.showLog
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.analytics.FirebaseAnalytics

class MainOpenApp : Application.ActivityLifecycleCallbacks, LifecycleObserver,
    LifecycleEventObserver {

    private val tag = "openApp**"
    /**
     * Private and never reassigned in this class, so the refetch-after-show and foreground paths
     * that test it are always enabled.
     */
    private var isAdShowAlways: Boolean = true
    /**
     * Holds the most recently started or resumed activity; both the dialog and the ad are shown on
     * it rather than on the activity passed in.
     */
    private var currentActivity: Activity? = null
    /**
     * Activities matched by exact class; null is treated as an empty list in onStateChanged.
     */
    private var adRestrictedActivity: ArrayList<Class<out Activity>>? = arrayListOf()
    private var isAdOnRemotely: Boolean = true
    private var appOpenAdId: String? = null
    var appOpenAd: AppOpenAd? = null
    private var admobLoadingDialogLayout: Int? = null
    var admobLoadingDialog: Dialog? = null
    private var isAlreadyPurchase = false
    /**
     * Stored by fetchAd and forwarded unchanged to each refetch.
     */
    private var adRevenueConfiguration: Pair<Boolean, FirebaseAnalytics?> = Pair(false, null)
    private var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * The nested object creates the instance on first getInstance call, using the JVM's class
     * initialisation for one-time construction.
     */
    private object OpenAppHolder {
        val INSTANCE = MainOpenApp()
    }

    companion object {
        fun getInstance(): MainOpenApp {
            return OpenAppHolder.INSTANCE
        }

        /**
         * Invoked when no app-open ad will be shown or one has ended, so a waiting screen can
         * continue.
         */
        var appAdDismissListener: (() -> Unit)? = null
        /**
         * While true, isAdAvailable returns false; nothing in this class sets it.
         */
        var isInterstitialShown: Boolean = false
        /**
         * True while an AppOpenAd.load is in flight; both load callbacks reset it, so a second
         * fetchAd during a load starts no new request.
         */
        var requestGone: Boolean = false
        /**
         * Set when the ad actually appears and cleared on dismiss; blocks a second show over the
         * first.
         */
        var isShowingOpenAppAd: Boolean = false



    }

    /**
     * Any exception from dismiss, such as from a window whose activity is gone, is swallowed.
     */
    private fun dismissLoadingAdmobAdDialog() {
        try {
            if (admobLoadingDialog != null && admobLoadingDialog!!.isShowing) admobLoadingDialog!!.dismiss()
        } catch (_: Exception) {
        }
    }

    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    /**
     * All five conditions must hold; for example a loaded ad with isInterstitialShown true gives
     * false, and so does a current activity that is the ad's own AdActivity.
     */
    private fun isAdAvailable(isAlreadyPurchase: Boolean): Boolean {
       return (!isShowingOpenAppAd &&( appOpenAd != null) && !isAlreadyPurchase &&!isInterstitialShown && currentActivity !is AdActivity)
    }

    /**
     * The listener gets true only after a shown ad is dismissed; every path where no ad is shown
     * gives false.
     */
    private fun showAdIfAvailable(activity: Activity, listener: (afterAdLoad: Boolean) -> Unit) {
        if (appOpenAd != null) {
            showLog(tag, "QRS_" + activity.javaClass.simpleName + "showAdIfAvailable")
            if (isAdAvailable(isAlreadyPurchase)){
                val callback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // A shown app-open ad cannot be reused, so it is cleared before loading
                        // the next.
                        appOpenAd = null
                        currentActivity?.let { showLog(tag, "QRS_${it.javaClass.simpleName}_AppOpen_AdDismiss") }
                        if (currentActivity != null) {
                            dismissLoadingAdmobAdDialog()
                        }
                        isShowingOpenAppAd = false
                        if (isAdShowAlways) {
                            // The refetch passes fixed values (remote on, not purchased, no
                            // callbacks), so it overwrites the flags stored by the caller's last
                            // fetchAd.
                            admobLoadingDialogLayout?.let { dialog ->
                                appOpenAdId?.let { adId ->
                                    fetchAd(
                                        activity = activity,
                                        appOpenAdId = adId,
                                        admobLoadingDialogLayout = dialog,
                                        isAdOnRemotely = true,
                                        adRestrictedActivity = adRestrictedActivity,
                                        isAlreadyPurchase = false,
                                        adRevenueConfig = adRevenueConfiguration,
                                        onAdLoaded = null,
                                        onAdFailToLoad = null
                                    )
                                }
                            }

                        }
                        // The caller's listener runs before the shared dismiss listener.
                        listener(true)
                        appAdDismissListener?.invoke()
                    }

                    // Here appOpenAd is dropped, isShowingOpenAppAd is not reset and the caller's
                    // listener is not called.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        appOpenAd = null
                        if (currentActivity != null) {
                            dismissLoadingAdmobAdDialog()
                        }
                        appAdDismissListener?.invoke()
                    }

                    override fun onAdShowedFullScreenContent() {
                        currentActivity?.let { showLog(tag, "QRS_${it.javaClass.simpleName}_AppOpen_onAdShowedFullScreenContent") }
                        isShowingOpenAppAd = true
                    }
                }
                fullScreenContentCallback = callback
                // Must be attached before show so the dismiss and show events reach this callback.
                appOpenAd?.fullScreenContentCallback = callback
                currentActivity?.let {
                    // The loading dialog goes up first and stays behind the ad until the dismiss
                    // callback removes it.
                    showLoadingAdmobAdDialog(it)

                    appOpenAd?.let { ad ->
                        ad.show(it)
                    }

                } ?: run {
                    // With no tracked activity nothing is shown and the caller is told no ad
                    // appeared.
                    listener(false)

                }
            }
            else{
                listener(false)
                // If an app-open ad is already on screen, its own dismiss will notify the shared
                // listener later, so it is not called twice.
                if (!isShowingOpenAppAd) {

                    appAdDismissListener?.invoke()
                }
            }

        } else {
            // No ad is cached; a new load starts only if an earlier fetchAd stored both the layout
            // and the ad id, otherwise both are null and nothing is fetched.
            if (isAdShowAlways) {
                admobLoadingDialogLayout?.let { dialog ->
                    appOpenAdId?.let { adId ->
                        fetchAd(
                            activity = activity,
                            appOpenAdId = adId,
                            admobLoadingDialogLayout = dialog,
                            isAdOnRemotely = true,
                            adRestrictedActivity = adRestrictedActivity,
                            isAlreadyPurchase = false,
                            adRevenueConfig = adRevenueConfiguration,
                            onAdLoaded = null,
                            onAdFailToLoad = null
                        )
                    }
                }

            }
            listener(false)
            if (!isShowingOpenAppAd) {
                appAdDismissListener?.invoke()
            }
        }
    }

    /**
     * A new Dialog is built on each call, tied to the given activity, filling the screen with a
     * white background and the stored layout; it cannot be cancelled by back or outside touch.
     */
    private fun showLoadingAdmobAdDialog(activity: Activity) {
        try {
            admobLoadingDialog = Dialog(activity)
            admobLoadingDialogLayout?.let {dialog ->
                admobLoadingDialog?.setContentView(dialog)
            }
            admobLoadingDialog?.setCancelable(false)
            admobLoadingDialog?.setCancelable(false)
            admobLoadingDialog?.setCanceledOnTouchOutside(false)
            admobLoadingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            admobLoadingDialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            admobLoadingDialog?.show()
        } catch (ex: Exception) {
            Log.e(tag, "Exception " + ex.message)
            Log.e(tag, "Exception $ex")
        }
    }

    /**
     * Every call replaces the stored configuration, including the purchase flag, even when it
     * returns early or loads nothing.
     */
    fun fetchAd(
        activity: Activity,
        appOpenAdId: String,
        admobLoadingDialogLayout: Int,
        isAdOnRemotely: Boolean = true,
        adRestrictedActivity: ArrayList<Class<out Activity>>? = arrayListOf(),
        isAlreadyPurchase: Boolean = false, // Default value for the purchase state
        adRevenueConfig: Pair<Boolean, FirebaseAnalytics?> = Pair(false, null), // Default value for revenue configuration
        onAdLoaded: ((ad: AppOpenAd) -> Unit)? = null,
        onAdFailToLoad: ((error: LoadAdError) -> Unit)? = null
    ) {
        this.adRestrictedActivity = adRestrictedActivity
        this.appOpenAdId = appOpenAdId
        this.isAdOnRemotely = isAdOnRemotely
        this.isAlreadyPurchase = isAlreadyPurchase // Use the function parameter
        this.admobLoadingDialogLayout = admobLoadingDialogLayout
        adRevenueConfiguration = adRevenueConfig
        // Loading needs the remote switch on and a network connection; otherwise the call only
        // updates the stored settings.
        if (isAdOnRemotely && activity.isInternetAvailable()) {
            if (isAdAvailable(isAlreadyPurchase)) { // Use isAlreadyPurchase
                showLog(tag, "fetchAd ${isAdAvailable(isAlreadyPurchase)}")
                return
            }

            val loadCallback: AppOpenAd.AppOpenAdLoadCallback =
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        // Cleared before storing the ad so a later fetchAd can request again.
                        requestGone = false
                        appOpenAd = ad

                        // Call the onAdLoaded lambda if it's provided
                        onAdLoaded?.invoke(ad)

                        currentActivity?.let {
                            showLog(
                                tag,
                                "QRS_" + it.javaClass.simpleName + "_AppOpen_Load"
                            )
                        }
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        requestGone = false
                        // Cleared so showAdIfAvailable takes the refetch path on the next
                        // foreground event.
                        appOpenAd = null

                        onAdFailToLoad?.invoke(loadAdError)

                        currentActivity?.let {
                            showLog(
                                tag,
                                "QRS_" + it.javaClass.simpleName + "_AppOpen_Fail_$loadAdError"
                            )
                        }
                    }
                }
            // Guards against overlapping loads: the first call sets the flag and loads, and calls
            // made before either callback fires skip loading.
            if (!requestGone) {
                requestGone = true
                AppOpenAd.load(activity, appOpenAdId, getAdRequest(), loadCallback)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // Tracked on start as well as resume so the process ON_START handler can find the activity
        // coming to the foreground.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only process-level ON_START, the app coming to the foreground, is handled; other events
        // are ignored.
        if (event == Lifecycle.Event.ON_START) {
            currentActivity?.let {
                // For example, with a restricted list holding one activity class, returning to the
                // app on that activity shows no ad, while other activities get one; the result is
                // ignored by the empty listener.
                if (!(adRestrictedActivity ?: emptyList()).contains(it::class.java) && isAdShowAlways && isAdOnRemotely && !isAlreadyPurchase) {
                    showAdIfAvailable(it) { }

                }
            }
        }

    }

    /**
     * Registers this instance both for every activity's callbacks and for the process lifecycle;
     * both are needed for foreground ads to work.
     */
    fun registerLifecycleObserver(appClass: Application) {
        appClass.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun setPurchaseStatus(isAlreadyPurchase: Boolean) {
        // Takes effect until the next fetchAd call, which replaces it with its own parameter,
        // false by default.
        this.isAlreadyPurchase = isAlreadyPurchase
    }


}

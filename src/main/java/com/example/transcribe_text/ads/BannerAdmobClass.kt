/*
 * Creates AdMob banners in three ways and ties their load callbacks to container visibility.
 * loadBanner and loadCollapsibleBanner add the AdView to the container at once and use the inline
 * adaptive size. loadSmallAdBanner uses the anchored adaptive size and inserts the view only after
 * an ad has loaded. Where a NativeFrameLayoutBinding is passed, its root is hidden when an ad
 * arrives, and a failure hides the container. loadBanner and loadSmallAdBanner also register the
 * paid-event listener from sendAdRevenueToServer under a fixed tag.
 */
package com.example.transcribe_text.ads

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.transcribe_text.databinding.NativeFrameLayoutBinding
import com.example.transcribe_text.utils.beGone
import com.example.transcribe_text.utils.beVisible
import com.example.transcribe_text.utils.isInternetAvailable
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

object BannerAdmobClass {

    /**
     * Uses inline adaptive sizing. The width in dp is screen pixels divided by density, and the
     * maximum height is 40 percent of the screen height in dp, truncated to an integer.
     */
    private fun getAdSize(context: Context): AdSize {
        val displayMetrics = context.resources.displayMetrics
        val widthPixels = displayMetrics.widthPixels.toFloat()
        val density = displayMetrics.density
        val adWidth = (widthPixels / density).toInt()
        val screenHeightPixels = displayMetrics.heightPixels.toFloat()
        val screenHeightDp = (screenHeightPixels / density).toInt()
        val maxHeightDp = (screenHeightDp * 0.40).toInt()
        return AdSize.getInlineAdaptiveBannerAdSize(adWidth, maxHeightDp)
    }

    /**
     * Returns an anchored adaptive size for the current orientation. For example, 1080 px at
     * density 3.0 gives a width of 360 dp.
     */
    private fun getBannerAdSize(context: Context): AdSize {
        val displayMetrics = context.resources.displayMetrics
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            context, (displayMetrics.widthPixels / displayMetrics.density).toInt()
        )
    }

    fun loadBanner(
        context: Context,
        id: String,
        frameView: FrameLayout,
        adBinding: NativeFrameLayoutBinding,
        onAdFailedToLoad: () -> Unit = {},
        onAdLoaded: () -> Unit = {}
    ) {
        val adView = AdView(context)
        adView.adUnitId = id
        frameView.addView(adView)
        val adRequest: AdRequest = AdRequest.Builder().build()
        adView.adSize = getAdSize(context)
        adView.loadAd(adRequest)
        // On success, the paid-event listener is registered under the tag banner_splash and the
        // binding root is hidden before onAdLoaded runs. On failure, only frameView is hidden, not
        // the binding, before onAdFailedToLoad runs.
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                sendAdRevenueToServer(adView, "banner_splash")
                adBinding.root.visibility = View.GONE
                onAdLoaded.invoke()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                Log.e("TAG", "onAdFailedToLoad: Banner " + adError.message)
                frameView.visibility = View.GONE
                onAdFailedToLoad.invoke()
            }
        }
    }

    fun loadCollapsibleBanner(
        context: Context?,
        adUnitId: String?,
        frameLayout: FrameLayout,
        adBinding: NativeFrameLayoutBinding,
        isInitiallyCollapsed: Boolean,
        collapsePosition: String?  // null for inline, "top" or "bottom" for collapsible
    ) {
        // A null context or adUnitId throws a NullPointerException here, before any view is
        // changed.
        val adView = AdView(context!!)
        adView.adUnitId = adUnitId!!
        frameLayout.addView(adView)
        // Set the ad size based on screen width or adaptive banner logic
        adView.adSize = getAdSize(context)

        // Control visibility based on the initial collapsed state
        frameLayout.visibility = if (isInitiallyCollapsed) View.GONE else View.VISIBLE
        // The binding root is shown whatever the collapsed state is. It is hidden, and the
        // container shown, once an ad loads.
        adBinding.root.visibility = View.VISIBLE

        if (collapsePosition != null) {
            // Add extras to the ad request for collapsible banners
            val extras = Bundle()
            // The collapsible key is passed as an AdMob network extra. Any non-null string is
            // forwarded unchecked, and a null position gives a plain request instead.
            extras.putString("collapsible", collapsePosition)  // "top" or "bottom"

            // Build AdRequest with extras
            val adRequest = AdRequest.Builder().addNetworkExtrasBundle(
                AdMobAdapter::class.java,
                extras
            ).build()

            adView.loadAd(adRequest)  // Load collapsible ad
        } else {
            // No collapsible behavior, just load a normal banner
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        }

        // Set the listener for ad load events
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                adBinding.root.visibility = View.GONE
                frameLayout.visibility = View.VISIBLE
            }

            // Failure hides only the container; the binding root shown earlier stays visible.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                Log.e("TAG", "onAdFailedToLoad: Banner " + adError.message)
                frameLayout.visibility = View.GONE
            }
        }
    }


    fun loadSmallAdBanner(
        context: Context, bannerConstraintLayout: ConstraintLayout,
        onOffParameter: Boolean, adContainer: FrameLayout,adUnitId: String
    ) {
        // With no connection or with the flag off, nothing is created and the views keep their
        // current visibility.
        if (context.isInternetAvailable() && onOffParameter) {
            val adView = AdView(context)
            adView.adSize = getBannerAdSize(context)
            adView.adUnitId = adUnitId
            bannerConstraintLayout.beVisible()
            adContainer.beVisible()
            adView.loadAd(AdRequest.Builder().build())
            adView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()

                    Log.e("smallBanner**", "onAdLoaded")
                    adContainer.beVisible()
                    // Clearing first removes whatever the container held before, so the AdView is
                    // its only child after each load.
                    adContainer.removeAllViews()
                    adContainer.addView(adView)
                    sendAdRevenueToServer(adView, "banner_home")

                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    Log.e("smallBanner**", "onAdFailedToLoad:$adError")
                    // Failure hides both the container and its surrounding layout.
                    adContainer.beGone()
                    bannerConstraintLayout.beGone()
                }
            }
        }
    }

}

/*
 * Builds an inline adaptive banner sized to the screen width, adds it to a given container and
 * loads it. If loading fails, the container is hidden.
 */
package com.example.transcribe_text.ads

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

object AdaptiveBannerAdmobClass {
    /**
     * Converts pixels to dp. For example, 1080x2340 px at density 2.75 gives a width of 392 dp and
     * a height of 850 dp, so the banner may grow to 340 dp, which is 40 percent of the screen
     * height.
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
     * Returns an anchored adaptive size for the current orientation, using the full screen width
     * in dp.
     */
    private fun getCurrentOrientationAdSize(context: Context): AdSize {
        val displayMetrics = context.resources.displayMetrics

        // Get the density
        val density = displayMetrics.density
        val adWidth = (displayMetrics.widthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    fun loadBanner(context: Context, id: String, frameView: FrameLayout) {
        val adView = AdView(context)
        adView.adUnitId = id
        // The container holds the AdView from the start. On failure the whole container is set to
        // GONE rather than the view being removed.
        frameView.addView(adView)
        val adRequest: AdRequest = AdRequest.Builder().build()
        adView.adSize = getAdSize(context)
        adView.loadAd(adRequest)
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                Log.e("TAG", "onAdFailedToLoad: Banner "+adError.message )
                frameView.visibility=View.GONE
            }
        }
    }
}

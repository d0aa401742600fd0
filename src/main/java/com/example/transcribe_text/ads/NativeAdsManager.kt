package com.example.transcribe_text.ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.example.transcribe_text.utils.beGone
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Loads a native ad while the shimmer placeholder shows, then puts it into frame inflated from
 * layout, whose root is a NativeAdView. A failed load hides the placeholder and the frame.
 */
object NativeAdsManager {
    fun loadAndShowNativeAd(
        activity: Activity,
        shimmer: View,
        adId: String,
        adName: String,
        @LayoutRes layout: Int,
        frame: FrameLayout,
        onAdLoaded: () -> Unit
    ) {
        AdLoader.Builder(activity, adId)
            .forNativeAd { nativeAd ->
                val adView = activity.layoutInflater.inflate(layout, frame, false) as NativeAdView
                adView.setNativeAd(nativeAd)
                frame.removeAllViews()
                frame.addView(adView)
                shimmer.beGone()
                sendAdRevenueToServer(nativeAd, adName)
                onAdLoaded()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    shimmer.beGone()
                    frame.beGone()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}

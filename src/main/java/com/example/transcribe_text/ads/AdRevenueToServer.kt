/*
 * Routes Google Mobile Ads paid events into Firebase Analytics. sendAdRevenueToServer attaches a
 * paid-event listener to one of six supported ad types. When the ad later reports a payment,
 * handlePaidEvent logs the currency, micros value and precision and passes them to sendAnalytics,
 * which logs three Firebase events whose names embed those values. Nothing is recorded unless
 * sendAdRevenueToServer has run on the ad object before it earns revenue.
 */
package com.example.transcribe_text.ads

import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

const val tag = "ad_revenue"

fun firebaseAnalyticsRevenue(itemId: String,itemName: String) {
    val analytics = Firebase.analytics
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
    analytics.logEvent(itemId, bundle)
}

/**
 * Runs inside the ad's paid-event listener once per paid event; adTag arrives here already
 * lowercased.
 */
fun handlePaidEvent(adTag: String, adValue: AdValue) {
    val currencyCode = adValue.currencyCode
    val valueInMicros = adValue.valueMicros
    val precision = adValue.precisionType
    Log.d(
        tag,
        "Ad revenue paid for $adTag. Currency: $currencyCode, Value: $valueInMicros micros, " +
                "Precision: $precision"
    )
    sendAnalytics(adTag, currencyCode, valueInMicros, precision)
}

fun <T : Any> sendAdRevenueToServer(adObject: T, adTag: String) {
    // Each supported type gets the same listener, with the tag lowercased. Any other type only
    // logs an error and registers nothing.
    when (adObject) {
        is InterstitialAd -> adObject.onPaidEventListener = OnPaidEventListener { adValue ->
            handlePaidEvent(adTag.lowercase(), adValue)
        }
        is NativeAd -> adObject.setOnPaidEventListener { adValue ->
            handlePaidEvent(adTag.lowercase(), adValue)
        }
        is AdView -> adObject.setOnPaidEventListener { adValue ->
            handlePaidEvent(adTag.lowercase(), adValue)
        }
        is AppOpenAd -> adObject.onPaidEventListener = OnPaidEventListener { adValue ->
            handlePaidEvent(adTag.lowercase(), adValue)
        }
        is RewardedAd -> adObject.onPaidEventListener = OnPaidEventListener { adValue ->
            handlePaidEvent(adTag.lowercase(), adValue)
        }
        is RewardedInterstitialAd -> adObject.onPaidEventListener =
            OnPaidEventListener { adValue -> handlePaidEvent(adTag.lowercase(), adValue) }
        else -> {
            Log.e(tag, "Unsupported ad object type")
        }
    }
}

private fun sendAnalytics(
    adTag: String,
    currencyCode: String,
    valueInMicros: Long,
    precision: Int
) {
    // Each value becomes part of the event name, with no separator after adTag. For example, adTag
    // banner_home with 1500 micros gives the event banner_homevalue_micros1500. The item name
    // parameter only labels which field the event carries.
    firebaseAnalyticsRevenue(adTag + "currency_code_" + currencyCode.lowercase(), "currencyCode")
    firebaseAnalyticsRevenue(adTag + "value_micros" + valueInMicros, "valueMicros")
    firebaseAnalyticsRevenue(adTag + "precision_" + precision, "precision")
}

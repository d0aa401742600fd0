/*
 * Starts the Singular SDK and sends it revenue from paid ad impressions and from purchases. A
 * configuration flag gates both initialization and ad revenue, but purchase revenue is sent
 * without checking that flag. Initialization runs in a coroutine on phScope, so it finishes after
 * initializeSingular returns. The app instance id is fetched inside that coroutine and set as the
 * SDK's custom user id.
 */
package com.telriro.premiumhelper.singular

import android.app.Application
import com.singular.sdk.Singular
import com.singular.sdk.SingularAdData
import com.singular.sdk.SingularConfig
import com.android.billingclient.api.BillingClient
import com.telriro.ads.PaidImpressionData
import com.telriro.premiumhelper.BuildConfig
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.billing.ActivePurchase
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.util.AppInstanceId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal class SingularManager(
    private val application: Application,
    private val phScope: CoroutineScope,
    private val configuration: Configuration,
    private val appInstanceId: AppInstanceId
) {
    /**
     * The flag is read from configuration on every access, so a changed value applies from the
     * next call.
     */
    private val isSingularEnabled: Boolean
        get() = configuration.get(BuildConfig.PH_SINGULAR_ENABLED)

    internal fun initializeSingular() {
        if (!isSingularEnabled) {
            Timber.d("[SingularManager] initializeSingular() called. Singular disabled by configuration.")
            return
        }

        try {
            phScope.launch {
                Timber.d("[SingularManager] Starting to fetch userId")
                // The id is fetched inside the coroutine so that the caller is not held up while
                // it is obtained.
                val userId = appInstanceId.get()
                Timber.d("[SingularManager] userId fetched, value=$userId")

                // Both keys are read from string resources.
                val config = SingularConfig(
                    application.getString(R.string.ph_singular_api_key),
                    application.getString(R.string.ph_singular_secret_key)
                ).withCustomUserId(userId)

                Singular.init(application, config)
                Timber.d("[SingularManager] SDK initialized successfully")
            }
        } catch (e: Exception) {
            Timber.d("[SingularManager] SDK initialization failed:${e.message}")
        }
    }

    fun onPaidAdImpression(paidImpressionData: PaidImpressionData) {
        if (!isSingularEnabled) {
            Timber.d("[SingularManager] onPaidAdImpression() called. Singular disabled by configuration.")
            return
        }

        // Zero or negative revenue is dropped before any ad data is built, so only positive
        // amounts reach the SDK.
        if (paidImpressionData.revenue <= 0) {
            Timber.d("[SingularManager] onPaidAdImpression() called. Revenue <= 0. Return.")
            return
        }

        // Each AdsProvider value maps to the platform name that Singular receives.
        val adPlatform = when (paidImpressionData.adsProvider) {
            Configuration.AdsProvider.ADMOB -> "AdMob"
            Configuration.AdsProvider.APPLOVIN -> "AppLovin"
        }

        val adData = SingularAdData(adPlatform, paidImpressionData.currency, paidImpressionData.revenue)
        adData.withAdUnitId(paidImpressionData.adUnitId)
        // A missing network name is sent as "unknown" rather than omitted.
        adData.withNetworkName(paidImpressionData.networkName ?: "unknown")
        adData.withAdType(paidImpressionData.adType.toString())
        // The same version tag is also attached to purchase revenue in onPurchaseSuccess.
        adData.put("premium_helper_version", "5.2.1")

        Singular.adRevenue(adData)
    }

    fun onPurchaseSuccess(purchase: ActivePurchase) {
        // The purchase is skipped without logging when its product details or any needed price
        // data is missing.
        val productDetails = purchase.productDetails ?: return

        // In-app products use the one-time offer price. Subscriptions use the first pricing phase
        // of the first offer.
        val (currencyCode, price) = if (productDetails.productType == BillingClient.ProductType.INAPP) {
            val offerDetails = productDetails.oneTimePurchaseOfferDetails ?: return
            offerDetails.priceCurrencyCode to offerDetails.priceAmountMicros
        } else {
            val offerDetails = productDetails.subscriptionOfferDetails?.firstOrNull() ?: return
            val pricePhase = offerDetails.pricingPhases?.pricingPhaseList?.firstOrNull() ?: return
            pricePhase.priceCurrencyCode to pricePhase.priceAmountMicros
        }

        Singular.revenue(
            currencyCode,
            price / 1_000_000.0,
            purchase,
            mapOf("premium_helper_version" to "5.2.1")
        )
    }
}

/*
 * Builds native ad views and loads ads into them through a provider chosen from the configuration.
 * Each view-type or binder overload first creates a view wrapped for a loading decoration. It then
 * hands that view to one of three loaders: a suspend one that throws on refusal, a callback one
 * that reports refusal through onLoadingFailed, and an Rx one built on the callback loader. Every
 * provider load passes through wrapCallback, which times the load, records clicks and impressions
 * and drives the view's loading decorator.
 */
package com.telriro.ads.native_ad

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telriro.ads.AdType
import com.telriro.ads.PhAdError
import com.telriro.ads.ad_unit_provider.AdUnitIdProvider
import com.telriro.ads.ad_unit_provider.AdUnitIdProviderFactory
import com.telriro.ads.utils.AdsErrorReporter
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.performance.AdsLoadingPerformance
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class NativeAdsManager(
    private val phScope: CoroutineScope,
    private val application: Application,
    private val configuration: Configuration,
    private val analytics: Analytics,
) : NativeAdsApi {

    /**
     * Start time in epoch milliseconds, set in onLoadingStarted and read when a load ends; one
     * field serves every load, so a later start replaces an earlier one.
     */
    private var nativeAdStartLoadingTime: Long = 0L

    private val nativeAdProviderFactory = NativeAdsProviderFactory(
        phScope = phScope,
        application = application,
        analytics = analytics
    )

    private val adUnitIdProviderFactory = AdUnitIdProviderFactory(
        configuration = configuration
    )

    /**
     * Kept as vars so onConfigurationUpdated can swap them; only calls made after a swap use the
     * new provider and ad unit source.
     */
    private var nativeAdProvider: NativeAdProvider = nativeAdProviderFactory.createProvider(
        configuration = configuration
    )

    private var adUnitIdProvider: AdUnitIdProvider = adUnitIdProviderFactory.createAdUnitIdProvider()

    fun onConfigurationUpdated() {
        Timber.d("[NativeAdManager] onConfigurationUpdated")
        nativeAdProvider = nativeAdProviderFactory.createProvider(configuration = configuration)
        adUnitIdProvider = adUnitIdProviderFactory.createAdUnitIdProvider()
    }

    fun onAdsProviderInitCompleted() {
        Timber.d("[NativeAdManager] onAdsProviderInitCompleted")
    }

    /**
     * Both single-argument overloads default to the shimmer decoration.
     */
    override fun createNativeAdView(viewType: NativeAdViewType): PhNativeAdView {
        return createNativeAdView(viewType, NativeAdLoadingDecorationType.SHIMMER)
    }

    override fun createNativeAdView(viewBinder: PhNativeAdViewBinder): PhNativeAdView {
        return createNativeAdView(viewBinder, NativeAdLoadingDecorationType.SHIMMER)
    }

    override fun createNativeAdView(
        viewType: NativeAdViewType,
        decorationType: NativeAdLoadingDecorationType
    ): PhNativeAdView {
        Timber.d("[NativeAdManager] createNativeAdView: viewType=$viewType,decorationType=$decorationType")
        return nativeAdProvider.createNativeAdView(viewType)
            .decorate(decorationType)
    }

    override fun createNativeAdView(
        binder: PhNativeAdViewBinder,
        decorationType: NativeAdLoadingDecorationType
    ): PhNativeAdView {
        Timber.d("[NativeAdManager] createNativeAdView: decorationType=$decorationType")
        return nativeAdProvider.createNativeAdView(binder)
            .decorate(decorationType)
    }

    override suspend fun loadNativeAd(viewType: NativeAdViewType) =
        loadNativeAd(createNativeAdView(viewType))

    override suspend fun loadNativeAd(viewBinder: PhNativeAdViewBinder) =
        loadNativeAd(createNativeAdView(viewBinder))

    override suspend fun loadNativeAd(
        viewType: NativeAdViewType,
        decorationType: NativeAdLoadingDecorationType
    ) = loadNativeAd(createNativeAdView(viewType, decorationType))

    override suspend fun loadNativeAd(
        binder: PhNativeAdViewBinder,
        decorationType: NativeAdLoadingDecorationType
    ) = loadNativeAd(createNativeAdView(binder, decorationType))

    /**
     * Returns a new PhNativeAdView that keeps the original binder but starts INVISIBLE; nothing in
     * this class makes it visible again, while a failed load turns it GONE.
     */
    private fun PhNativeAdView.decorate(
        decorationType: NativeAdLoadingDecorationType
    ): PhNativeAdView {
        val (wrapperView, decorator) = when (decorationType) {
            NativeAdLoadingDecorationType.NONE -> {
                view to SimpleLoadingDecorator(view)
            }
            NativeAdLoadingDecorationType.SHIMMER -> {
                // Inflated with a null root, so the wrapper has no parent and the caller can
                // attach it anywhere.
                val viewGroup = LayoutInflater.from(view.context)
                    .inflate(R.layout.ph_native_ad_shimmer_wrapper, null) as ViewGroup
                // Index 0 makes the ad view the wrapper's first child; addView throws if the ad
                // view already has a parent, so it must come fresh from the provider.
                viewGroup.addView(view, 0)
                viewGroup to ShimmerLoadingDecorator(view, viewGroup)
            }
        }
        return PhNativeAdView(wrapperView, viewBinder, decorator)
            .also { it.view.visibility = View.INVISIBLE }
    }

    /**
     * Refusals are thrown as RuntimeException carrying the PhAdError message, checked in this
     * order: active purchase, configuration forbidding NATIVE, blank ad unit id; only the blank-id
     * case is also reported.
     */
    override suspend fun loadNativeAd(adView: PhNativeAdView): PhNativeAd {
        Timber.d("[NativeAdManager] loadNativeAd")

        // Do not load ad if user has premium
        if (PremiumHelper.getInstance().hasActivePurchase()) {
            Timber.d("[NativeAdManager] User is premium.")
            throw RuntimeException(PhAdError.UserIsPremium.message)
        }

        // Do not load ad if the app configuration forbids it
        if (!configuration.isAdAllowed(AdType.NATIVE)) {
            Timber.d("[NativeAdManager] Ad forbidden by app configuration param PH_ALLOWED_AD_TYPES")
            throw RuntimeException(PhAdError.ForbiddenByConfiguration.message)
        }

        // Check that adUnitId is not empty
        val adUnitId = getAdUnitId()
        // isBlank also rejects whitespace-only ids such as " ".
        if (adUnitId.isBlank()) {
            PhAdError.EmptyAdUnitId.report("[NativeAdManager]", AdType.NATIVE)
            throw RuntimeException(PhAdError.EmptyAdUnitId.message)
        }

        // The provider is called on the main thread; wrapCallback(null) still records timing,
        // analytics and decorator state although the caller sees only the return value or
        // exception.
        return withContext(Dispatchers.Main) {
            nativeAdProvider.loadNativeAdSuspend(adUnitId, adView, wrapCallback(null))
        }
    }

    override fun loadNativeAd(viewType: NativeAdViewType, callbacks: NativeAdCallbacks) =
        loadNativeAd(createNativeAdView(viewType), callbacks)

    override fun loadNativeAd(viewBinder: PhNativeAdViewBinder, callbacks: NativeAdCallbacks) =
        loadNativeAd(createNativeAdView(viewBinder), callbacks)

    override fun loadNativeAd(
        viewType: NativeAdViewType,
        decorationType: NativeAdLoadingDecorationType,
        callbacks: NativeAdCallbacks
    ) = loadNativeAd(createNativeAdView(viewType, decorationType), callbacks)

    override fun loadNativeAd(
        binder: PhNativeAdViewBinder,
        decorationType: NativeAdLoadingDecorationType,
        callbacks: NativeAdCallbacks
    ) = loadNativeAd(createNativeAdView(binder, decorationType), callbacks)

    /**
     * Refusals go to callbacks.onLoadingFailed and return before the provider is called; they skip
     * wrapCallback, so the view stays INVISIBLE rather than GONE and no timing is recorded.
     */
    override fun loadNativeAd(adView: PhNativeAdView, callbacks: NativeAdCallbacks) {
        Timber.d("[NativeAdManager] loadNativeAd")

        // Do not load ad if user has premium
        if (PremiumHelper.getInstance().hasActivePurchase()) {
            Timber.d("[NativeAdManager] User is premium.")
            callbacks.onLoadingFailed(adView, PhAdError.UserIsPremium)
            return
        }

        val adUnitId = getAdUnitId()

        // Check that adUnitId is not empty
        if (adUnitId.isBlank()) {
            PhAdError.EmptyAdUnitId.report("[NativeAdManager]", AdType.NATIVE)
            callbacks.onLoadingFailed(adView, PhAdError.EmptyAdUnitId)
            return
        }

        // In each wrapped event, timing and analytics run before the caller's callback, and the
        // decorator is updated after it.
        nativeAdProvider.loadNativeAd(adUnitId, adView, wrapCallback(callbacks))
    }

    override fun loadNativeAdRx(viewType: NativeAdViewType) =
        loadNativeAdRx(createNativeAdView(viewType))

    override fun loadNativeAdRx(viewBinder: PhNativeAdViewBinder) =
        loadNativeAdRx(createNativeAdView(viewBinder))

    override fun loadNativeAdRx(
        viewType: NativeAdViewType,
        decorationType: NativeAdLoadingDecorationType
    ) = loadNativeAdRx(createNativeAdView(viewType, decorationType))

    override fun loadNativeAdRx(
        binder: PhNativeAdViewBinder,
        decorationType: NativeAdLoadingDecorationType
    ): Single<PhNativeAd> = loadNativeAdRx(createNativeAdView(binder, decorationType))

    /**
     * Single.create defers the load until subscription, and subscribeOn runs it on the Android
     * main thread; each subscription starts a new load into the same adView.
     */
    override fun loadNativeAdRx(adView: PhNativeAdView): Single<PhNativeAd> {
        return Single.create<PhNativeAd> { emitter ->
            // Forwards the loading result to the Rx emitter
            val callback = object : NativeAdCallbacks {
                // Start, click and impression events are dropped; only the final result reaches
                // the emitter.
                override fun onLoadingStarted(adView: PhNativeAdView) {
                }

                override fun onLoadingCompleted(nativeAd: PhNativeAd) {
                    emitter.onSuccess(nativeAd)
                }

                override fun onLoadingFailed(adView: PhNativeAdView, error: PhAdError) {
                    // The PhAdError is reduced to its message, so subscribers cannot tell error
                    // kinds apart by type.
                    emitter.onError(RuntimeException(error.message))
                }

                override fun onAdClicked() {
                }

                override fun onAdImpression() {
                }
            }
            loadNativeAd(adView, callback)
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    private fun getAdUnitId(): String {
        return adUnitIdProvider.getNativeADUnit()
    }

    private fun wrapCallback(source: NativeAdCallbacks?): NativeAdCallbacks {
        return object : NativeAdCallbacks {
            override fun onLoadingStarted(adView: PhNativeAdView) {
                Timber.d("[NativeAdManager] onLoadingStarted")
                // Must run before the matching end event, or the duration is measured from an
                // earlier start or from 0.
                nativeAdStartLoadingTime = System.currentTimeMillis()
                AdsLoadingPerformance.getInstance().onStartNativeAdLoading()
                source?.onLoadingStarted(adView)
                adView.loadingDecorator?.onLoadingStarted()
            }

            override fun onLoadingCompleted(nativeAd: PhNativeAd) {
                Timber.d("[NativeAdManager] onLoadingCompleted")
                onNativeAdLoadingCompleted()
                source?.onLoadingCompleted(nativeAd)
                // The decorator is reached through the loaded ad's own view, since this event
                // carries no adView argument.
                nativeAd.nativeAdView().loadingDecorator?.onLoadingFinished()
            }

            /**
             * A failure also ends the timing, is reported asynchronously under "native_ad", then
             * reaches the caller; the decorator stops and the view is hidden last.
             */
            override fun onLoadingFailed(adView: PhNativeAdView, error: PhAdError) {
                Timber.w("[NativeAdManager] onLoadingFailed")
                onNativeAdLoadingCompleted()
                AdsErrorReporter.reportAdErrorAsync(application, "native_ad", error.message)
                source?.onLoadingFailed(adView, error)
                adView.loadingDecorator?.onLoadingFinished()
                // Hide the view of the ad that failed to load
                adView.view.visibility = View.GONE
            }

            override fun onAdClicked() {
                Timber.d("[NativeAdManager] onNativeAdClicked")
                analytics.onAdClick(AdType.NATIVE)
                source?.onAdClicked()
            }

            override fun onAdImpression() {
                Timber.d("[NativeAdManager] onAdImpression")
                analytics.onAdShown(AdType.NATIVE)
                source?.onAdImpression()
            }
        }
    }

    /**
     * Duration is now minus the last start; a start at 1000 and an end at 1750 give 750 ms, and
     * with no recorded start the field is 0, so the value equals the current epoch time.
     */
    private fun onNativeAdLoadingCompleted() {
        val durationMs = System.currentTimeMillis() - nativeAdStartLoadingTime
        AdsLoadingPerformance.getInstance().onEndNativeAdLoading(durationMs)
    }
}

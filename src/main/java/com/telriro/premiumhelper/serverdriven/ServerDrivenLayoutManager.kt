/*
 * Fetches a server-driven layout under a time limit, publishes it through a state flow, then
 * caches its images and reports how long that took. loadLayout resolves URLs from the
 * configuration and builds a network loader whose callback defers to cachedOnlyProvider. Only a
 * non-null layout updates the state.
 */
package com.telriro.premiumhelper.serverdriven

import android.content.Context
import com.utsman.composeremote.component.LayoutWithVariables
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.serverdriven.loading.ImageCacher
import com.telriro.premiumhelper.serverdriven.loading.ServerDrivenUiLoaderFactory
import com.telriro.premiumhelper.serverdriven.loading.ServerDrivenUrlProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withTimeout
import timber.log.Timber
import java.util.concurrent.CancellationException
import kotlin.time.TimeSource

class ServerDrivenLayoutManager(
    private val configuration: Configuration,
    private val analytics: Analytics,
    private val cachedOnlyProvider: suspend (Context) -> Boolean
) {
    /**
     * Null until a layout loads; a later failed load leaves the last published value in place.
     */
    private val _layoutState = MutableStateFlow<LayoutWithVariables?>(null)
    val layoutState = _layoutState.asStateFlow()

    suspend fun loadLayout(context: Context, timeout: Long) {
        try {
            // The timeout is in milliseconds and covers URL lookup, loading and image caching
            // together.
            withTimeout(timeout) {
                val urls = ServerDrivenUrlProvider(configuration).getUrls(context)

                val loader = ServerDrivenUiLoaderFactory.networkLoader(
                    context = context,
                    repositoryUrl = urls.localizedUrl,
                    signatureUrl = urls.fallbackUrl,
                    analytics = analytics,
                    callback = { cachedOnlyProvider(context) }
                )

                val layout = loader.loadJson()
                if (layout != null) {
                    // Published before image caching, so collectors may render before images are
                    // stored.
                    _layoutState.value = layout

                    // Measure how long caching the layout's images takes and report it
                    val markStartCacheImage = TimeSource.Monotonic.markNow()
                    ImageCacher(context).fetchAndCacheImages(layout)
                    val cacheDownloadTime = markStartCacheImage.elapsedNow().toString()
                    analytics.onPremiumImageCached(
                        ServerDrivenUrlProvider.extractLayoutId(urls.fallbackUrl),
                        cacheDownloadTime
                    )
                }
            }
        } catch (e: Exception) {
            // A timeout from withTimeout is itself a CancellationException, so it is rethrown here
            // rather than logged.
            if (e is CancellationException) throw e
            Timber.e(e, "Failed to load SDU layout")
        }
    }
}

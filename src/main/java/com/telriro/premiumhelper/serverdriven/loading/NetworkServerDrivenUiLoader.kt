/*
 * Loads a server-driven layout JSON with OkHttp, decodes it into LayoutWithVariables, and reports
 * timing and outcome to analytics. loadJson runs on the injected dispatcher and times
 * loadWithFallback. loadWithFallback tries the primary URL first and moves to the fallback URL
 * only when that attempt throws an IOException. Each attempt goes through load, which checks
 * params.cachedOnly to pick either a blocking forced-cache read or an asynchronous network request
 * that accepts cached copies up to one day stale. Any failure other than cancellation is reported
 * to analytics and becomes a null result.
 */
package com.telriro.premiumhelper.serverdriven.loading

import com.utsman.composeremote.component.LayoutWithVariables
import com.telriro.premiumhelper.Analytics
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.measureTimedValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

internal class NetworkServerDrivenUiLoader(
    private val okHttpClient: OkHttpClient,
    private val dispatcher: CoroutineDispatcher,
    private val json: Json,
    private val analytics: Analytics,
    private val params: Params
) : ServerDrivenUiLoader {

    class Params(
        val url: String,
        val fallbackUrl: String,
        val cachedOnly: suspend () -> Boolean
    )

    private data class LoadResult(
        val jsonString: String,
        val usedUrl: String,
        val isFallback: Boolean
    )

    /**
     * JSON decode errors are caught too, so a malformed body returns null just like a network
     * failure. The layout id always comes from params.url, even when the fallback URL served the
     * content.
     */
    override suspend fun loadJson(): LayoutWithVariables? = withContext(dispatcher) {
        try {
            val (loadResult, duration) = measureTimedValue {
                loadWithFallback(params.url, params.fallbackUrl)
            }
            val layout: LayoutWithVariables = json.decodeFromString(loadResult.jsonString)
            analytics.onPremiumJsonLoaded(
                extractLanguageCode(loadResult.usedUrl),
                duration.toString(),
                ServerDrivenUrlProvider.extractLayoutId(params.url),
                loadResult.isFallback
            )
            layout
        } catch (e: Exception) {
            // Cancellation is rethrown so it reaches the calling coroutine instead of being
            // reported as a load failure.
            if (e is CancellationException) throw e
            analytics.loadPremiumJsonFailed(e)
            null
        }
    }

    // ".../de.json" -> "de"
    private fun extractLanguageCode(url: String): String {
        return try {
            val fileName = url.substringAfterLast('/')
            fileName.substringBefore('.')
        } catch (e: Exception) {
            "en"
        }
    }

    private fun loadFromCacheOnly(url: String): String {
        // FORCE_CACHE stops OkHttp from using the network. With no cached entry, OkHttp returns an
        // unsuccessful response, which the check below turns into an IOException.
        val forceCache = CacheControl.FORCE_CACHE

        val request = Request.Builder()
            .url(url)
            .cacheControl(forceCache)
            .build()

        // This blocking execute runs on the dispatcher chosen in loadJson, unlike the enqueue used
        // in loadFromUrl.
        val response = okHttpClient.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            throw IOException("No cached response available for URL: $url")
        }

        return response.body?.string() ?: throw IOException("Empty response body from cache for URL: $url")
    }

    private suspend fun loadWithFallback(
        primaryUrl: String,
        fallbackUrl: String
    ): LoadResult {
        return try {
            // Only an IOException starts the fallback attempt. Any other exception goes straight
            // up to loadJson.
            val jsonString = load(primaryUrl)
            LoadResult(jsonString, primaryUrl, isFallback = false)
        } catch (e: IOException) {
            Timber.w(e, "Failed to load from primary URL: $primaryUrl")
            try {
                Timber.i("Trying fallback URL: $fallbackUrl")
                val jsonString = load(fallbackUrl)
                LoadResult(jsonString, fallbackUrl, isFallback = true)
            } catch (e2: IOException) {
                Timber.e(e2, "Failed to load from fallback URL: $fallbackUrl")
                // Only the fallback's exception is rethrown. The primary failure is kept only in
                // the log.
                throw e2
            }
        }
    }

    /**
     * cachedOnly is evaluated on every call, so the primary and fallback attempts can each run in
     * a different mode.
     */
    private suspend fun load(url: String): String = if (params.cachedOnly()) {
        loadFromCacheOnly(url)
    } else {
        loadFromUrl(url)
    }

    private suspend fun loadFromUrl(url: String): String {
        // maxStale of one day lets OkHttp answer from a cached response up to a day past its
        // freshness lifetime without asking the server.
        val trustAllStale = CacheControl.Builder()
            .maxStale(1, TimeUnit.DAYS)
            .build()

        val request = Request.Builder()
            .url(url)
            .cacheControl(trustAllStale)
            .build()

        return suspendCancellableCoroutine { continuation ->
            val call = okHttpClient.newCall(request)

            // Cancelling the coroutine cancels the HTTP call. The onFailure that follows is
            // ignored by the isCancelled check.
            continuation.invokeOnCancellation {
                call.cancel()
            }

            call.enqueue(
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        if (continuation.isCancelled) return
                        continuation.resumeWithException(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // use closes the response on every path, including the non-success return.
                        response.use {
                            if (!it.isSuccessful) {
                                // Non-2xx codes become an IOException so that loadWithFallback
                                // moves on to the fallback URL.
                                continuation.resumeWithException(IOException("Unexpected response code: ${it.code}"))
                                return
                            }
                            val body = it.body?.string()
                            if (body == null) {
                                continuation.resumeWithException(IOException("Empty response body"))
                            } else {
                                continuation.resume(body)
                            }
                        }
                    }
                }
            )
        }
    }
}

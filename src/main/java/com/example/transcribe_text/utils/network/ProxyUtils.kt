/*
 * Lazily creates one ProxyService from remote-config values and hands out its OkHttp interceptor.
 * Until initialize supplies the Application, or while the config is unusable, proxyInterceptor
 * returns null and each later call tries creation again. Once created, the service is kept even if
 * remote config later changes.
 */
package com.example.transcribe_text.utils.network

import android.app.Application
import com.example.transcribe_text.utils.PhUtils
import com.telriro.proxysdk.ProxyService
import okhttp3.Interceptor

/**
 * AI request proxy configured through remote config:
 * - `proxy_url`: base proxy URL
 * - `proxy_cloud_id`: cloud id used by the proxy SDK
 */
object ProxyUtils {

    private const val KEY_PROXY_URL = "proxy_url"
    private const val KEY_PROXY_CLOUD_ID = "proxy_cloud_id"
    private const val DEFAULT_PROXY_BASE_URL = "https://proxy.example"
    private const val DEFAULT_PROXY_CLOUD_ID = 123456789012L

    private var application: Application? = null
    private var proxyService: ProxyService? = null

    fun initialize(application: Application) {
        this.application = application
        ensureInitialized()
    }

    fun proxyUrl(): String {
        return normalizeBaseUrl(
            PhUtils.getValueFromRemoteConfig(
                KEY_PROXY_URL,
                DEFAULT_PROXY_BASE_URL
            )
        )
    }

    fun proxyCloudId(): Long {
        return PhUtils.getValueFromRemoteConfig(
            KEY_PROXY_CLOUD_ID,
            DEFAULT_PROXY_CLOUD_ID.toString()
        )
            .toLongOrNull()
            ?: DEFAULT_PROXY_CLOUD_ID
    }

    /**
     * A cloud id that does not parse falls back to the default, so this is false only for a
     * configured 0 or a URL that normalizes to blank.
     */
    fun isConfigured(): Boolean = proxyUrl().isNotBlank() && proxyCloudId() != 0L

    fun proxyInterceptor(): Interceptor? {
        ensureInitialized()
        return proxyService?.provideProxyInterceptor()
    }

    private fun ensureInitialized(): Boolean {
        if (proxyService != null) return true

        val app = application ?: return false

        if (!isConfigured()) return false

        proxyService = ProxyService.initialize(app, proxyUrl(), proxyCloudId())
        return true
    }

    /**
     * For example " host/proxy/ " becomes "host". Slashes are trimmed first, and only one trailing
     * "/proxy" is removed.
     */
    private fun normalizeBaseUrl(url: String): String {
        return url.trim().trimEnd('/').removeSuffix("/proxy")
    }
}

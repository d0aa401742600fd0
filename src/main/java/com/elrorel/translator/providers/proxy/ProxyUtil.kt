package com.elrorel.translator.providers.proxy

import android.app.Application
import com.elrorel.translator.configuration.Configuration
import com.elrorel.translator.utils.Utils
import com.telriro.proxysdk.ProxyService

/**
 * The proxy SDK that the providers route their calls through when the configuration uses a proxy.
 */
object ProxyUtil {
    @Volatile
    private var proxyService: ProxyService? = null

    /**
     * ProxyService keeps the first instance made in the process, so when the host app has set the
     * SDK up first, the translator shares that one and its URL.
     */
    fun initialize(application: Application, configuration: Configuration) {
        if (!Utils.isUsingProxy(configuration)) return
        val baseUrl = configuration.get(Configuration.PROXY_URL).trim().trimEnd('/').removeSuffix("/proxy")
        proxyService = ProxyService.initialize(application, baseUrl, configuration.get(Configuration.PROXY_CLOUD_ID))
    }

    /** Null until initialize has found a proxy in the configuration. */
    fun getProxyService(): ProxyService? = proxyService
}

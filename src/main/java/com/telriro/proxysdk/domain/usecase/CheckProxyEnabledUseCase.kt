/*
 * Decides whether a Ktor or OkHttp request should use the proxy. The answer is true whenever no
 * provider is configured. Both overloads convert their builder and pass it to one shared check.
 */
package com.telriro.proxysdk.domain.usecase

import com.telriro.proxysdk.ProxyApiRequest
import com.telriro.proxysdk.ProxySetupProvider
import com.telriro.proxysdk.domain.toApiRequest
import io.ktor.client.request.HttpRequestBuilder
import okhttp3.Request

class CheckProxyEnabledUseCase(
    private val proxySetupProvider: ProxySetupProvider?
) {
    operator fun invoke(requestBuilder: HttpRequestBuilder): Boolean {
        if (proxySetupProvider == null) {
            return true
        }

        // The provider's answer is returned as given. Only an absent provider forces true.
        return isProxyEnabledForRequest(requestBuilder.toApiRequest())
    }

    operator fun invoke(requestBuilder: Request.Builder): Boolean {
        if (proxySetupProvider == null) {
            return true
        }

        return isProxyEnabledForRequest(requestBuilder.toApiRequest())
    }

    /**
     * A missing provider again yields true.
     */
    private fun isProxyEnabledForRequest(apiRequest: ProxyApiRequest): Boolean {
        return proxySetupProvider?.isProxyEnabled(apiRequest) ?: true
    }
}

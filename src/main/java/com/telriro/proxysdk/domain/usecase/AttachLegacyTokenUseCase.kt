/*
 * Adds auth values from the provider to an outgoing Ktor or OkHttp request builder, but only when
 * a provider exists and reports the proxy as disabled for that request. Otherwise it returns the
 * builder untouched. Both overloads convert the builder to an API request once. That snapshot
 * feeds the proxy check and both provider calls. Query pairs are applied before header pairs, and
 * the same builder instance is returned.
 */
package com.telriro.proxysdk.domain.usecase

import com.telriro.proxysdk.ProxySetupProvider
import com.telriro.proxysdk.domain.toApiRequest
import io.ktor.client.request.HttpRequestBuilder
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

class AttachLegacyTokenUseCase(private val proxySetupProvider: ProxySetupProvider?) {
    operator fun invoke(requestBuilder: HttpRequestBuilder): HttpRequestBuilder {
        if (proxySetupProvider == null) {
            return requestBuilder
        }
        val request = requestBuilder.toApiRequest()
        if (proxySetupProvider.isProxyEnabled(request)) {
            return requestBuilder
        }
        // Assigning through the Ktor parameters builder replaces any existing value under that
        // name instead of adding a second one.
        proxySetupProvider.provideQueryAuthParam(request)?.let { authParams ->
            authParams.forEach { token ->
                requestBuilder.url.parameters[token.first] = token.second
            }
        }
        proxySetupProvider.provideHeaderAuthParam(request)?.let { authParams ->
            authParams.forEach { token ->
                requestBuilder.headers[token.first] = token.second
            }
        }
        return requestBuilder
    }

    operator fun invoke(requestBuilder: Request.Builder): Request.Builder {
        if (proxySetupProvider == null) {
            return requestBuilder
        }
        val request = requestBuilder.toApiRequest()
        if (proxySetupProvider.isProxyEnabled(request)) {
            return requestBuilder
        }
        proxySetupProvider.provideQueryAuthParam(request)?.let { authParams ->
            val newHttpUrlBuilder = request.url.toHttpUrl().newBuilder()
            authParams.forEach { token ->
                newHttpUrlBuilder.addQueryParameter(token.first, token.second)
            }
            requestBuilder.url(newHttpUrlBuilder.build())
        }
        proxySetupProvider.provideHeaderAuthParam(request)?.let { authParams ->
            authParams.forEach { token ->
                val (key, value) = token
                // Blank header names are skipped. addHeader appends, so a name already on the
                // builder ends up with two values.
                if (key.isNotBlank()) {
                    requestBuilder.addHeader(key, value)
                }
            }
        }
        return requestBuilder
    }
}

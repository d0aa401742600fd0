/*
 * Routes outgoing Ktor client requests through a proxy and refreshes the proxy API token when the
 * proxy rejects it. When the proxy check passes, onRequest fetches a token, saves the original URL
 * and domain in headers, then points the request at proxyUrl. onResponse records success or error
 * in CurrentProxyServiceState. For proxied requests it also refreshes the token on 403 and logs
 * other non-2xx statuses. currentToken is shared between both hooks.
 */
package com.telriro.proxysdk.data.api

import com.telriro.proxysdk.CurrentProxyServiceState
import com.telriro.proxysdk.ProxyServiceState
import com.telriro.proxysdk.data.Util
import com.telriro.proxysdk.domain.datamodel.SdkError
import com.telriro.proxysdk.domain.logger.ErrorLogger
import com.telriro.proxysdk.domain.usecase.AttachLegacyTokenUseCase
import com.telriro.proxysdk.domain.usecase.CheckProxyEnabledUseCase
import com.telriro.proxysdk.domain.usecase.RequestApiTokenUseCase
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.statement.request
import io.ktor.http.HttpHeaders
import io.ktor.http.takeFrom
import java.io.IOException

internal class ProxySdkClientPlugin(
    private val packageName: String,
    private val proxyUrl: String,
    internal val requestApiTokenUseCase: RequestApiTokenUseCase,
    private val checkProxyEnabledUseCase: CheckProxyEnabledUseCase,
    private val attachLegacyTokenUseCase: AttachLegacyTokenUseCase,
    private val errorLogger: ErrorLogger,
) {
    /**
     * Token last sent to the proxy; on 403 it is compared with the rejected token.
     */
    var currentToken : String = ""
    val config: ClientPlugin<Unit> = createClientPlugin("ProxySdkClientPlugin") {
        onRequest { request, _ ->
            CurrentProxyServiceState.setState(ProxyServiceState.USE_API)
            // If the proxy is disabled, the request keeps its own URL and gets only the legacy
            // token.
            val isProxyEnabled = checkProxyEnabledUseCase(request)
            if (!isProxyEnabled) {
                attachLegacyTokenUseCase(request)
                return@onRequest
            }
            currentToken = getTokenOrThrow()
            request.headers[HttpHeaders.Authorization] = currentToken
            // Must run before takeFrom, which replaces the URL that this header and the default
            // domain are read from.
            request.headers["url"] = request.url.toString()
            request.headers["domain"] = request.headers["domain"] ?: Util.getDefaultDomain(request.url.toString())
            request.url.takeFrom(proxyUrl)
            request.headers["correlation-id"] = requestApiTokenUseCase.uuid
            request.headers["package"] = packageName
        }
        onResponse { response ->
            if (response.status.value != 200) {
                CurrentProxyServiceState.setState(ProxyServiceState.USE_API_ERROR)
            }
            else CurrentProxyServiceState.setState(ProxyServiceState.USE_API_SUCCESS)
            // Only requests rewritten to proxyUrl refresh tokens or log errors.
            if(response.request.url.toString() != proxyUrl) return@onResponse
            when(response.status.value){
                403 -> {
                    // Refresh the token only if the rejected one is still the current one
                    val receivedToken = response.request.headers[HttpHeaders.Authorization] ?: return@onResponse
                    // If several requests fail with the same token, only the first one to match
                    // triggers a refresh.
                    if (currentToken != receivedToken) return@onResponse
                    requestApiTokenUseCase.clearToken()
                    currentToken = requestApiTokenUseCase().getOrThrow()
                }
                // 403 is matched first, so it is never logged here.
                !in 200..299 -> errorLogger.log(SdkError.ProxyError(response.status.value))
            }
        }
    }

    private suspend fun getTokenOrThrow(): String {
        val result = requestApiTokenUseCase.invoke()
        // A failed result is rethrown as an IOException that keeps the original cause.
        if(result.isFailure)
            throw IOException(result.exceptionOrNull())
        result.getOrNull()?.let { return it }
        throw IOException("Error getting the API token")
    }
}

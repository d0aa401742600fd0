/*
 * Sends each request either straight on with a legacy token or, when the proxy check passes, to
 * proxyUrl with a JWT and the original address in headers. attachHeadersAndProceed builds and
 * sends each proxied attempt and records the outcome in the shared CurrentProxyServiceState;
 * intercept decides whether to try again.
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
import java.io.IOException
import java.net.HttpURLConnection
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Common interceptor class responsible for:
 * 1. Adding headers for the proxy server
 * 2. Retry logic in case of different responses:
 * 2.1 403 -> Force API JWT token refresh
 * 2.2 429 -> Backoff delay before retrying
 * 2.3 other non-2** -> Logged and returned without retry
 * 3. Updating the current proxy service state
 */
internal class ProxySdkInterceptor(
    private val packageName: String,
    private val proxyUrl: String,
    private val requestApiTokenUseCase: RequestApiTokenUseCase,
    private val checkProxyEnabledUseCase: CheckProxyEnabledUseCase,
    private val attachLegacyTokenUseCase: AttachLegacyTokenUseCase,
    private val errorLogger: ErrorLogger
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request()
            .newBuilder()

        // When the proxy is disabled, the request keeps its own URL, gets only the legacy token
        // and has no retries.
        if (!checkProxyEnabledUseCase(builder))
            return chain.proceed(attachLegacyTokenUseCase(builder).build())

        val maxRetryAmount = 3
        var tryConnectionCount = 0

        var response = attachHeadersAndProceed(chain)
        // The pre-increment allows three attempts in all: the first before the loop, then retries
        // at counts 1 and 2.
        while (++tryConnectionCount < maxRetryAmount && !response.isSuccessful) {
            when (response.code) {
                HttpURLConnection.HTTP_FORBIDDEN -> {
                    runBlocking {
                        // Clearing the cached token makes the next attemptHeadersAndProceed call
                        // fetch a new one.
                        requestApiTokenUseCase.clearToken()
                    }
                }

                429 -> {
                    errorLogger.log(SdkError.ProxyError(response.code))
                    runBlocking {
                        // Linear backoff: 200 ms before the second attempt, 400 ms before the
                        // third.
                        delay(tryConnectionCount * 200L)
                    }
                }

                else -> {
                    errorLogger.log(SdkError.ProxyError(response.code))
                    return response
                }
            }
            // The failed response must be closed before proceeding again so its body and
            // connection are released.
            response.close()
            response = attachHeadersAndProceed(chain)
        }

        // This is reached after the third attempt when a 403 or 429 persisted.
        if (!response.isSuccessful) {
            errorLogger.log(SdkError.ProxyError(response.code))
        }
        return response
    }

    private fun attachHeadersAndProceed(chain: Interceptor.Chain): Response {
        val apiTokenResult = runBlocking {
            requestApiTokenUseCase()
        }

        if (apiTokenResult.isSuccess) {
            // A successful result holding null is treated as a failure too.
            val jwtToken = apiTokenResult.getOrNull()
                ?: throw IOException("Error getting the API token")
            val originalRequest = chain.request()
            // The request goes to proxyUrl with its method and body unchanged, and the real target
            // travels in the url and domain headers; the identity Accept-Encoding asks for an
            // uncompressed body.
            val newRequest = originalRequest.newBuilder()
                .url(proxyUrl)
                .addHeader("Authorization", jwtToken)
                .addHeader("package", packageName)
                .addHeader("url", originalRequest.url.toString())
                .addHeader("domain", Util.getDomain(originalRequest))
                .addHeader("Accept-Encoding", "identity")
                .addHeader("correlation-id", requestApiTokenUseCase.uuid)
                .method(originalRequest.method, originalRequest.body)
                .build()
            val response = chain.proceed(newRequest)
            // Only exactly 200 counts as success here, so other 2xx codes still set USE_API_ERROR.
            if (response.code != HttpURLConnection.HTTP_OK) {
                CurrentProxyServiceState.setState(ProxyServiceState.USE_API_ERROR)
            } else {
                CurrentProxyServiceState.setState(ProxyServiceState.USE_API_SUCCESS)
            }
            return response
        }
        // A failed token fetch surfaces as an IOException carrying the failure's message, which
        // may be null.
        throw IOException(apiTokenResult.exceptionOrNull()?.message)
    }
}

/*
 * Builds an OpenAI client whose Ktor HTTP client first installs the SDK proxy plugin's
 * configuration and then a retry policy. provideOpenAi hands the lambda from
 * provideHttpClientConfig to OpenAIConfig, so the client built there gets both.
 */
package com.telriro.proxysdk.module

import com.aallam.openai.client.OpenAI
import com.aallam.openai.client.OpenAIConfig
import com.telriro.proxysdk.data.api.ProxySdkClientPlugin
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.http.HttpHeaders
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class AiModule internal constructor(private val proxySdkClientPlugin: ProxySdkClientPlugin) {

    /**
     * The default base delay is 60 seconds, which is 60000 ms. Exponential backoff with base 2.0
     * doubles the wait on each later retry.
     */
    internal fun provideHttpClientConfig(baseDelayMs: Long = 60.toDuration(DurationUnit.SECONDS).inWholeMilliseconds): HttpClientConfig<*>.() -> Unit {
        return {
            install(proxySdkClientPlugin.config)

            install(HttpRequestRetry) {
                maxRetries = 3
                // Only 403 and 429 responses are retried, up to 3 more times, so a request makes
                // at most 4 attempts.
                retryIf { _, response -> response.status.value in listOf(403, 429) }
                // Retries carry the latest token instead of the one the failed request used
                modifyRequest {
                    // Removing the header before setting it leaves exactly one Authorization
                    // value. currentToken is read when each retry is built.
                    request.headers.let {
                        it.remove(HttpHeaders.Authorization)
                        it[HttpHeaders.Authorization] = proxySdkClientPlugin.currentToken
                    }
                }
                exponentialDelay(base = 2.0, baseDelayMs = baseDelayMs)
            }
        }
    }

    /**
     * Each call builds a new OpenAI client.
     */
    fun provideOpenAi(): OpenAI {
        return OpenAI(OpenAIConfig(
            token = "FakeToken",
            httpClientConfig = provideHttpClientConfig())
        )
    }

}

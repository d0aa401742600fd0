/*
 * Converts OkHttp and Ktor request builders into a ProxyApiRequest by copying the URL string and
 * the headers as name-to-values lists.
 */
package com.telriro.proxysdk.domain

import com.telriro.proxysdk.ProxyApiRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.toMap
import okhttp3.Request

fun Request.Builder.toApiRequest(): ProxyApiRequest {
    val request = build()
    // The header pairs fold through toMap, so a header name that appears more than once keeps only
    // its last value.
    val headers = request.headers.toMap().mapValues { listOf(it.value) }
    return ProxyApiRequest(
        url = request.url.toString(),
        headers = headers
    )
}

fun HttpRequestBuilder.toApiRequest(): ProxyApiRequest {
    return ProxyApiRequest(
        url = this.url.buildString(),
        headers = this.headers.build().toMap()
    )
}

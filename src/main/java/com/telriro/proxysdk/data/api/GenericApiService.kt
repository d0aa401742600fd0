/*
 * Builds and runs one OkHttp call from a URL string, a method name, header and query maps, and a
 * body object that Gson turns into JSON. The Response is returned without being read or closed.
 */
package com.telriro.proxysdk.data.api

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class GenericApiService constructor(
    private val okHttpClient: OkHttpClient,
    private val gson: Gson = Gson()
) {
    suspend fun makeRequest(
        url: String,
        method: String = "GET",
        headers: Map<String, String>? = null,
        queryParams: Map<String, String>? = null,
        requestBody: Any? = null
    ): Response {
        val httpUrlBuilder = url.toHttpUrlOrNull()?.newBuilder()
        queryParams?.forEach { (key, value) ->
            httpUrlBuilder?.addQueryParameter(key, value)
        }
        // An unparsable url leaves httpUrlBuilder null, so the query params are skipped and this
        // throws IllegalArgumentException.
        val requestBuilder = httpUrlBuilder?.build()?.let {
            Request.Builder().url(it)
        } ?: throw IllegalArgumentException("Invalid URL")

        headers?.forEach { (key, value) ->
            requestBuilder.addHeader(key, value)
        }

        // GET, HEAD and DELETE send no body. Other methods send requestBody as JSON, and a null
        // requestBody becomes the text "null".
        val body = when (method.uppercase()) {
            "GET", "HEAD", "DELETE" -> null
            else -> gson.toJson(requestBody).toRequestBody()
        }

        // Uppercasing here and in the body choice makes "post" and "POST" behave the same.
        requestBuilder.method(method.uppercase(), body)

        val request = requestBuilder.build()

        // execute() blocks, so it runs on Dispatchers.IO; network failures surface here as
        // IOException.
        return withContext(Dispatchers.IO) {
            okHttpClient.newCall(request).execute()
        }
    }
}

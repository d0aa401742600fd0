/*
 * Requests a short-lived access token by POSTing a JSON time-to-live to the grant endpoint and
 * returns it wrapped in DeepgramAuth. The HTTP client is built lazily on the first fetchAuth call,
 * so the proxy check runs then and can make that call throw. Every failed grant ends in an
 * IOException.
 */
package com.example.transcribe_text.data.remote.deepgram.api

import android.util.Log
import com.example.transcribe_text.data.remote.deepgram.model.DeepgramAuth
import com.example.transcribe_text.data.remote.deepgram.model.DeepgramTokenResponse
import com.example.transcribe_text.utils.network.ProxyUtils
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Fetches a short-lived Deepgram access token grant; requests go through the proxy interceptor.
 */
object DeepgramTokenProvider {
  private const val TAG = "DeepgramTokenProvider"
  private const val GRANT_URL = "https://api.deepgram.com/v1/auth/grant"
  private const val TOKEN_TTL_SECONDS = 300

  private val gson = Gson()
  private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

  /**
   * Built on first access, so requireProxyInterceptor runs only when the first request is made.
   */
  private val httpClient: OkHttpClient by lazy {
    OkHttpClient.Builder()
      .connectTimeout(30, TimeUnit.SECONDS)
      .readTimeout(30, TimeUnit.SECONDS)
      .addInterceptor(requireProxyInterceptor())
      .build()
  }

  suspend fun fetchAuth(): DeepgramAuth = withContext(Dispatchers.IO) {
    // Serializes to {"ttl_seconds":300}, which asks for a five-minute token.
    val payload = gson.toJson(mapOf("ttl_seconds" to TOKEN_TTL_SECONDS))
    val requestBody = payload.toRequestBody(jsonMediaType)

    val request = Request.Builder()
      .url(GRANT_URL)
      .post(requestBody)
      .header("Accept", "application/json")
      .build()

    // use closes the response on both the return and the throw paths.
    httpClient.newCall(request).execute().use { response ->
      val body = response.body?.string().orEmpty()

      if (!response.isSuccessful) {
        val message =
          buildString {
            // A 401 with a non-blank body gives "HTTP 401 — " followed by that body.
            append("Failed to grant Deepgram token: HTTP ${response.code}")
            if (body.isNotBlank()) {
              append(" — ")
              append(body)
            }
          }
        Log.e(TAG, message)
        throw IOException(message)
      }

      if (body.isBlank()) {
        throw IOException("Failed to grant Deepgram token: empty response")
      }

      val parsed = gson.fromJson(body, DeepgramTokenResponse::class.java)
      // A blank token becomes null, so it takes the same missing access_token path below.
      val token = parsed.access_token.takeIf { it.isNotBlank() }

      if (token == null) {
        throw IOException("Failed to grant Deepgram token: missing access_token")
      }

      return@withContext DeepgramAuth(token = token)
    }
  }

  /**
   * Throws IllegalStateException when the proxy is not configured or when no interceptor is
   * returned.
   */
  private fun requireProxyInterceptor(): Interceptor {
    if (!ProxyUtils.isConfigured()) {
      error("Proxy is not configured.")
    }
    return ProxyUtils.proxyInterceptor() ?: error("ProxySDK is not initialized.")
  }
}

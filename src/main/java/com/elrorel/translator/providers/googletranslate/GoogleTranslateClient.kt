/*
 * Builds a Retrofit service for the Google Translate endpoint at BASE_URL. Reading api creates
 * retrofit, which creates okHttpClient on first use, so the proxy setting is checked then rather
 * than at construction. The package name, signature and debug flag are read from the Context once,
 * when the client is constructed, and reused for every request. Each request passes through a
 * header interceptor, then an optional proxy interceptor, then, in debug builds, a body-level
 * logger.
 */
package com.elrorel.translator.providers.googletranslate

import android.content.Context

import com.elrorel.translator.configuration.Configuration
import com.elrorel.translator.providers.proxy.ProxyUtil
import com.elrorel.translator.utils.AppSignatureUtils
import com.elrorel.translator.utils.Logger
import com.elrorel.translator.utils.Utils

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Google Translate API client
 * Handles API configuration and HTTP client setup
 */
internal class GoogleTranslateClient(
    context: Context,
    configuration: Configuration,
) {

    private companion object {
        const val BASE_URL = "https://translation.googleapis.com/"
    }

    private val isLoggingEnabled = Utils.isDebugMode(context)
    private val packageName: String = context.packageName
    private val appSignature: String = AppSignatureUtils.getAppSignatureSHA1(context)

    /**
     * Built once, on first access through retrofit, so the proxy check in createOkHttpClient runs
     * only a single time for this client.
     */
    private val okHttpClient: OkHttpClient by lazy {
        createOkHttpClient(configuration)
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val api: GoogleTranslateApi by lazy {
        retrofit.create(GoogleTranslateApi::class.java)
    }

    private fun createOkHttpClient(configuration: Configuration): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // Added first, so the proxy interceptor and the logger see requests with both headers
        // already set. header() replaces any existing value rather than adding a second one.
        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val originalRequest = chain.request()
                val requestBuilder = originalRequest.newBuilder()
                requestBuilder.header("X-Android-Package", packageName)
                requestBuilder.header("X-Android-Cert", appSignature)
                val request = requestBuilder.build()
                return chain.proceed(request)
            }
        })

        if (Utils.isUsingProxy(configuration)) {
            // If no proxy service is available, a pass-through interceptor forwards the request
            // unchanged.
            val proxyInterceptor = ProxyUtil.getProxyService()?.provideProxyInterceptor()
                ?: Interceptor { chain ->
                    chain.proceed(chain.request())
                }
            builder.addInterceptor(proxyInterceptor)
        }


        // Added last, so it logs each request after the headers and any proxy changes have been
        // applied.
        if (isLoggingEnabled) {
            val loggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
                    Logger.d("## OKHTTP", message)
                })
                .apply {
                    level = HttpLoggingInterceptor.Level.BODY
                }
            builder.addInterceptor(loggingInterceptor)
        }

        // Connect, read and write each time out after 10 seconds.
        return builder
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build()
    }
}

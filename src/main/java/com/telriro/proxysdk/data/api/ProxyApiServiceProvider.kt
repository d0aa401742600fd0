/*
 * Creates ProxyApiService implementations for a given base URL, using Gson conversion and one
 * shared OkHttpClient whose logger is set to NONE.
 */
package com.telriro.proxysdk.data.api

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object ProxyApiServiceProvider {
    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.NONE
    }

    private val client = OkHttpClient.Builder()
        .addInterceptor(loggingInterceptor)
        .build()

    /**
     * Each call builds a new Retrofit around the shared client; a baseUrl with a path must end in
     * "/".
     */
    private fun getRetrofit(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun provideProxyApiService(baseUrl: String): ProxyApiService {
        return getRetrofit(baseUrl).create(ProxyApiService::class.java)
    }
}

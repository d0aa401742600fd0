package com.telriro.proxysdk.data.api

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class GenericApiServiceProvider internal constructor(proxySdkInterceptor: ProxySdkInterceptor) {

    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    /**
     * Interceptor order matters: the logger sees each request as it leaves proxySdkInterceptor.
     * BODY level logs full headers and bodies.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(proxySdkInterceptor)
        .addInterceptor(loggingInterceptor)
        .build()

    fun provideGenericApiService(): GenericApiService {
        return GenericApiService(client)
    }
}

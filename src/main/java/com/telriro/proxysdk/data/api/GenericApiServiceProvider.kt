package com.telriro.proxysdk.data.api

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class GenericApiServiceProvider internal constructor(proxySdkInterceptor: ProxySdkInterceptor) {

    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.NONE
    }

    /**
     * Interceptor order matters: the logger sees each request as it leaves proxySdkInterceptor.
     * NONE level logs nothing.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(proxySdkInterceptor)
        .addInterceptor(loggingInterceptor)
        .build()

    fun provideGenericApiService(): GenericApiService {
        return GenericApiService(client)
    }
}

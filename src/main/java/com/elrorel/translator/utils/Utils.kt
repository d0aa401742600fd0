package com.elrorel.translator.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import com.elrorel.translator.configuration.Configuration
import com.elrorel.translator.providers.proxy.ProxyUtil
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Utils {
    /** True when the host app is built debuggable. */
    fun isDebugMode(context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /** True when the proxy is switched on and has a URL; the providers then need no API keys. */
    fun isUsingProxy(configuration: Configuration): Boolean =
        configuration.get(Configuration.PROXY_ENABLED) && configuration.get(Configuration.PROXY_URL).isNotBlank()

    /** A Retrofit [api] at [baseUrl], through the proxy's interceptor when the proxy is used. */
    fun <T> createApi(configuration: Configuration, baseUrl: String, readTimeoutSeconds: Long, api: Class<T>): T {
        val clientBuilder = OkHttpClient.Builder()
        if (isUsingProxy(configuration)) {
            ProxyUtil.getProxyService()?.provideProxyInterceptor()?.let { clientBuilder.addInterceptor(it) }
        }
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS).readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(clientBuilder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(api)
    }
}

package com.elrorel.translator.providers.openrouter

import android.content.Context
import com.elrorel.translator.configuration.Configuration
import com.elrorel.translator.providers.proxy.ProxyUtil
import com.elrorel.translator.utils.Logger
import com.elrorel.translator.utils.Utils
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit client for the OpenRouter API.
 *
 * The API key is read from [Configuration] and sent as a bearer token when it is not blank.
 */
class OpenRouterClient(
    context: Context,
    private val configuration: Configuration
) {

    private val isLoggingEnabled = Utils.isDebugMode(context)

    /**
     * The key is read on every request, so a changed key applies without rebuilding the client. A
     * blank key sends the request with no Authorization header.
     */
    private val authInterceptor = Interceptor { chain ->
        val key = configuration.get(Configuration.OPENROUTER_API_KEY)
        val request = if (key.isNotBlank()) {
            chain.request().newBuilder()
                .header("Authorization", "Bearer $key")
                .build()
        } else {
            chain.request()
        }
        chain.proceed(request)
    }

    private val okHttpClient: OkHttpClient by lazy {
        // Interceptors run in the order added, so auth runs first and the logger, added last, sees
        // the Authorization header it must redact.
        val clientBuilder = OkHttpClient.Builder().addInterceptor(authInterceptor)
        if (Utils.isUsingProxy(configuration)) {
            // With no proxy service available, a pass-through interceptor keeps the chain
            // unchanged.
            val interceptor = ProxyUtil.getProxyService()?.provideProxyInterceptor()
                ?: Interceptor { chain -> chain.proceed(chain.request()) }
            clientBuilder.addInterceptor(interceptor)
        }
        if (isLoggingEnabled) {
            val loggingInterceptor = HttpLoggingInterceptor {
                Logger.d("## OKHTTP", it)
            }
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            // Keep the API key out of the debug log
            loggingInterceptor.redactHeader("Authorization")
            clientBuilder.addInterceptor(loggingInterceptor)
        }
        clientBuilder
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val api: OpenRouterApi by lazy { retrofit.create(OpenRouterApi::class.java) }
    val modelsApi: OpenRouterModelsApi by lazy { retrofit.create(OpenRouterModelsApi::class.java) }

    private companion object {
        /**
         * Retrofit needs the trailing slash so relative paths like "models" resolve under api/v1.
         */
        const val BASE_URL = "https://openrouter.ai/api/v1/"
    }
}

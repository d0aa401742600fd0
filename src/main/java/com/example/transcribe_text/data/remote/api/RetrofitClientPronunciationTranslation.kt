/*
 * Builds Retrofit clients for the remote processing servers and hands out ApiServices proxies. All
 * clients share one OkHttpClient and one lenient Gson, so timeouts and JSON parsing are the same
 * everywhere. Three services are built from the base_url client, only imageProcessingServiceExt
 * from the extract-audio host.
 */
package com.example.transcribe_text.data.remote.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClientPronunciationTranslation {
    private const val base_url = "https://203.0.113.10:46722"

    //audio extraction server
    private const val base_url_extract_audio = "https://extract-audio-api.example/"

    private const val base_url_transcribe = "https://203.0.113.10:9551/"
    private const val base_url_report = "https://203.0.113.10:9551/"
    private const val base_url_test = "https://203.0.113.10:11223/"
    private const val base_url_summary = "https://203.0.113.10:46722/"

    /**
     * Lenient mode lets Gson accept loosely formed JSON, such as unquoted names or single-quoted
     * strings, instead of failing the call.
     */
    private val gson: Gson = GsonBuilder().setLenient().create()

    /**
     * Five-minute limits allow long uploads and slow server processing before a call fails with a
     * timeout.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.MINUTES) // Adjust connection timeout
        .readTimeout(5, TimeUnit.MINUTES)    // Adjust read timeout
        .writeTimeout(5, TimeUnit.MINUTES)   // Adjust write timeout
        .build()

    private val retrofit: Retrofit =
        Retrofit.Builder()
            .baseUrl(base_url)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

    /**
     * Same client and converter as retrofit, differing only in host.
     */
    private val retrofitExt: Retrofit =
        Retrofit.Builder()
            .baseUrl(base_url_extract_audio)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

    private val retrofitReport: Retrofit =
        Retrofit.Builder()
            .baseUrl(base_url)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

    private val retrofitSummary: Retrofit =
        Retrofit.Builder()
            .baseUrl(base_url)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

    /**
     * Lazy creation builds the proxy on first access; Kotlin's default lazy is synchronized, so
     * concurrent first reads get one instance.
     */
    val imageProcessingService: ApiServices by lazy {
        retrofit.create(ApiServices::class.java)
    }

    val imageProcessingServiceExt: ApiServices by lazy {
        retrofitExt.create(ApiServices::class.java)
    }

    val reportProcessingService: ApiServices by lazy {
        retrofit.create(ApiServices::class.java)
    }

    val summaryProcessingService: ApiServices by lazy {
        retrofit.create(ApiServices::class.java)
    }
}

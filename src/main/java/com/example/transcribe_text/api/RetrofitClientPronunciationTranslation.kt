/*
 * Builds the HTTP clients for the transcription backend from one lenient Gson instance and one
 * OkHttpClient, which all Retrofit instances share. Each ApiServices proxy is created lazily on
 * first access. imageProcessingService, reportProcessingService and summaryProcessingService are
 * all built from retrofit, which points at base_url. imageProcessingServiceExt is built from
 * retrofitExt, which points at the audio-extraction host. Callers choose the host by choosing the
 * property, because every proxy exposes the same endpoints.
 */
package com.example.transcribe_text.api

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClientPronunciationTranslation {
    /**
     * Base address of the retrofit instance; several services below use that instance.
     */
    private const val base_url = "https://203.0.113.10:46722"
    private const val base_url_test = "https://203.0.113.10:11223/"
    private const val base_url_transcribe = "https://203.0.113.10:9551/"
    private const val base_url_report = "https://203.0.113.10:9551/"
    private const val base_url_summary = "https://203.0.113.10:46722/"
    /**
     * Only retrofitExt uses this host, and only through imageProcessingServiceExt.
     */
    private const val base_url_extract_audio = "https://audio-extract.example/"

    // Create Gson instance
    private val gson = GsonBuilder()
        .setLenient()
        .create()

    // OkHttpClient with timeout configurations
    private val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(300, TimeUnit.SECONDS) // Set connection timeout to 5 minutes
        .readTimeout(300, TimeUnit.SECONDS)    // Set read timeout to 5 minutes
        .writeTimeout(300, TimeUnit.SECONDS)   // Set write timeout to 5 minutes
        .build()

    // Retrofit instances
    private val retrofit = Retrofit.Builder()
        .baseUrl(base_url)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * It shares okHttpClient, so it uses the same 300-second timeouts and connection pool.
     */
    private val retrofitExt = Retrofit.Builder()
        .baseUrl(base_url_extract_audio)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    private val retrofitReport = Retrofit.Builder()
        .baseUrl(base_url)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    private val retrofitSummary = Retrofit.Builder()
        .baseUrl(base_url)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    // Lazy initialization of API services
    val imageProcessingService: ApiServices by lazy {
        retrofit.create(ApiServices::class.java)
    }

    val imageProcessingServiceExt: ApiServices by lazy {
        retrofitExt.create(ApiServices::class.java)
    }

    /**
     * It uses retrofit as well, so report calls go to base_url.
     */
    val reportProcessingService: ApiServices by lazy {
        retrofit.create(ApiServices::class.java)
    }

    /**
     * It also uses retrofit, so summary calls go to base_url.
     */
    val summaryProcessingService: ApiServices by lazy {
        retrofit.create(ApiServices::class.java)
    }
}

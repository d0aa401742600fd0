/*
 * Builds Retrofit instances for the remote services; each points at a base URL taken from
 * RemoteConfigUrls and decodes JSON with Gson. Two lazily created OkHttp clients share the same
 * timeouts. The chat builder uses the plain client, and every other builder uses the one that adds
 * AppCheckInterceptor. Each call to a builder function creates a new Retrofit.
 */
package com.example.transcribe_text.data.remote

import com.example.transcribe_text.utils.RemoteConfigUrls
import com.example.transcribe_text.utils.network.AppCheckInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Created on first use and then shared by all callers; these timeouts let a connect take up to 2
 * hours and a read or write up to 4 hours before failing.
 */
val okHttpClient: OkHttpClient by lazy {
    OkHttpClient.Builder()
        .connectTimeout(2, TimeUnit.HOURS)
        .readTimeout(4, TimeUnit.HOURS)
        .writeTimeout(4, TimeUnit.HOURS)
        .build()
}

/**
 * OkHttpClient with App Check Interceptor, so that requests made through it
 * carry an App Check token
 */
private val appCheckOkHttpClient: OkHttpClient by lazy {
    OkHttpClient.Builder()
        .connectTimeout(2, TimeUnit.HOURS)
        .readTimeout(4, TimeUnit.HOURS)
        .writeTimeout(4, TimeUnit.HOURS)
        .addInterceptor(AppCheckInterceptor())
        .build()
}


// Retrofit instance
 fun ReportProvideRetrofit(): Retrofit {
    // RemoteConfigUrls is queried every time this runs, so the URL is not cached here.
    return Retrofit.Builder()
        .baseUrl(RemoteConfigUrls.reportApiUrl())
        .addConverterFactory(GsonConverterFactory.create()) // Convert JSON to model
        .client(appCheckOkHttpClient)
        .build()
}


 fun SummaryProvideRetrofit(): Retrofit {
    return Retrofit.Builder()
        .baseUrl(RemoteConfigUrls.summaryApiUrl())
        .addConverterFactory(GsonConverterFactory.create()) // Convert JSON to model
        .client(appCheckOkHttpClient)
        .build()
}

 fun PreRecordProvideRetrofit(): Retrofit {
    return Retrofit.Builder()
        .baseUrl(RemoteConfigUrls.preRecordApiUrl())
        .addConverterFactory(GsonConverterFactory.create()) // Convert JSON to model
        .client(appCheckOkHttpClient)
        .build()
}

/**
 * Unlike the other builders, this one uses the client without the App Check interceptor.
 */
fun ChatProvideRetrofit(): Retrofit {
    return Retrofit.Builder()
        .baseUrl(RemoteConfigUrls.chatApiUrl())
        .addConverterFactory(GsonConverterFactory.create()) // Convert JSON to model
        .client(okHttpClient)
        .build()
}

 fun VideoLinkProvideRetrofit(): Retrofit {
    return Retrofit.Builder()
        .baseUrl(RemoteConfigUrls.videoLinkApiUrl()) // Base URL
        .addConverterFactory(GsonConverterFactory.create())
        .client(appCheckOkHttpClient)
        .build()
}

/*
 * Network and cache helpers for any Context; the plain function mirrors the extension for Java
 * callers.
 */
package com.example.transcribe_text.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** True when the active network can reach the internet. */
fun Context.isInternetAvailable(): Boolean {
    val connectivityManager = getSystemService(ConnectivityManager::class.java) ?: return false
    // With no active network, or capabilities unavailable, the answer is false.
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * Both functions compile to a static isInternetAvailable(Context), so this distinct JVM name
 * avoids the clash.
 */
@JvmName("isInternetAvailableFor")
fun isInternetAvailable(context: Context): Boolean = context.isInternetAvailable()

/** Empties the app's cache folder. */
fun deleteCache(context: Context) {
    // The cache folder itself stays; a null listing, such as an unreadable folder, deletes
    // nothing.
    context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
}

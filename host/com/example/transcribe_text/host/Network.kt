package com.example.transcribe_text.host

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The device's network as Robolectric keeps it (whose own active network has no Internet). */
object Network {
    private val connectivity get() = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!

    /** The active network is Wi-Fi that reaches the Internet. */
    fun online() = capabilities(online = true)

    /** The active network loses the Internet, and the app's network callbacks hear it. */
    fun lose() {
        capabilities(online = false)
        shadowOf(connectivity).networkCallbacks.toList().forEach { it.onLost(connectivity.activeNetwork!!) }
    }

    private fun capabilities(online: Boolean) {
        val caps = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(caps).run {
            addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
    }
}

package com.elrorel.translator.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import com.elrorel.translator.configuration.Configuration

object Utils {
    /** True when the host app is built debuggable. */
    fun isDebugMode(context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /** True when the proxy is switched on and has a URL; the providers then need no API keys. */
    fun isUsingProxy(configuration: Configuration): Boolean =
        configuration.get(Configuration.PROXY_ENABLED) && configuration.get(Configuration.PROXY_URL).isNotBlank()
}

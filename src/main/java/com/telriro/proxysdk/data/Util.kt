/*
 * Works out a request's domain: a "domain" header wins as given, otherwise the URL is cut to
 * scheme plus host.
 */
package com.telriro.proxysdk.data

import java.net.URL

import okhttp3.Request

object Util {
    fun getDomain(originalRequest: Request): String {
        val domainHeader = originalRequest.header("domain")
        if (domainHeader != null) {
            return domainHeader
        }
        return getDefaultDomain(originalRequest.url.toString())
    }

    fun getDefaultDomain(url: String): String {
        var newUrl = url
        try {
            val tempUrl = URL(url)
            newUrl = tempUrl.protocol + "://" + tempUrl.host
        } catch (ignore: Exception) {
            // Unparsable URLs are returned unchanged
        }
        return newUrl
    }
}

/*
 * Builds the paywall JSON URLs from a base URL read from configuration: an English fallback, plus
 * a copy localized to the first locale's language. If reading the configuration throws, the base
 * becomes empty.
 */
package com.telriro.premiumhelper.serverdriven.loading

import android.content.Context
import com.telriro.premiumhelper.BuildConfig
import com.telriro.premiumhelper.configuration.Configuration
import java.util.Locale

internal class ServerDrivenUrlProvider(
    private val configuration: Configuration,
) {

    data class Result(
        val localizedUrl: String,
        val fallbackUrl: String,
    )

    fun getUrls(context: Context): Result {
        val baseUrl = runCatching { configuration.get(BuildConfig.PH_PAYWALL) }.getOrDefault("")
        val fallbackUrl = "${baseUrl}/en.json"
        val localizedUrl = fallbackUrl.replace("/en.json", "/${languageCode(context)}.json")

        return Result(localizedUrl, fallbackUrl)
    }

    private fun languageCode(context: Context): String {
        val locale = context.resources.configuration.locales[0]
        return locale?.language ?: Locale.getDefault().language
    }

    companion object {
        // ".../<layoutId>/en.json" -> "<layoutId>"
        internal fun extractLayoutId(jsonUrl: String): String {
            return jsonUrl.substringBeforeLast('/').substringAfterLast('/')
        }
    }
}

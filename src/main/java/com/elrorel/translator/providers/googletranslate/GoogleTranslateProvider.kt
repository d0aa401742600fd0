package com.elrorel.translator.providers.googletranslate

import android.content.Context

import com.elrorel.translator.configuration.Configuration
import com.elrorel.translator.providers.TranslationProvider
import com.elrorel.translator.utils.Utils

private const val GOOGLE_TRANSLATE_PROVIDER_NAME = "GoogleTranslate"

/**
 * Google Cloud Translate API v2 provider
 * 
 * Can work with or without API key:
 * - Without API key: Requires proxy configuration
 * - With API key and no proxy: API key is passed with the request
 */
class GoogleTranslateProvider (
    private val context: Context,
    private val configuration: Configuration
) : TranslationProvider {

    override val name: String = GOOGLE_TRANSLATE_PROVIDER_NAME
    override val priority: Long = configuration.get(Configuration.GOOGLE_TRANSLATE_PRIORITY)

    /**
     * PUBLICATION lets concurrent first calls each build a client, but only one is kept.
     */
    private val client by lazy(LazyThreadSafetyMode.PUBLICATION) {
        GoogleTranslateClient(context, configuration)
    }

    /**
     * Recomputed on every read, so configuration changes apply without recreating the provider.
     */
    override val enabled: Boolean
        get() {
            val baseEnabled = configuration.get(Configuration.GOOGLE_TRANSLATE_ENABLED)
            val hasApiKey = apiKey.isNotBlank()
            val isUsingProxy = Utils.isUsingProxy(configuration)

            // Enable if:
            // 1. Base enabled flag is true AND
            // 2. Either API key is provided OR using proxy
            return baseEnabled && (hasApiKey || isUsingProxy)
        }

    private val apiKey: String = configuration.get(Configuration.GOOGLE_TRANSLATE_API_KEY)

    override suspend fun translate(
        text: String,
        source: String,
        target: String
    ): String {
        // Through a proxy the request carries no API key from this provider.
        val response = if (Utils.isUsingProxy(configuration)) {
            client.api.translate(text, source, target, "text")
        } else {
            client.api.translate(apiKey, text, source, target, "text")
        }
        // Only the first translation is used, and an empty string is returned when data or
        // translations are missing.
        return response.data?.translations?.firstOrNull()?.translatedText ?: ""
    }
}

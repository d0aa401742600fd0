/*
 * Supplies a fallback translation provider for debug builds that have no API key or proxy
 * configured. Instead of translating, it returns the input text framed by explanatory lines.
 */
package com.elrorel.translator.providers

import android.app.Application
import com.elrorel.translator.configuration.Configuration
import com.elrorel.translator.utils.Utils

/**
 * Used in **debug** only when the host app did not configure any translation API keys.
 * It echoes the input; it is not a real machine translation.
 */
internal class EchoTranslationProvider(
    private val application: Application,
    private val configuration: Configuration,
) : TranslationProvider {

    override val name: String = "Demo (no API keys)"

    override val priority: Long = 1000L

    /**
     * This is a getter, so it is re-evaluated on each read and turns off as soon as any credential
     * or proxy appears in the configuration.
     */
    override val enabled: Boolean
        get() = Utils.isDebugMode(application) &&
            !configuration.hasTranslationCredentials()

    /**
     * trimEnd drops the newline left by the final appendLine.
     */
    override suspend fun translate(text: String, source: String, target: String): String {
        return buildString {
            appendLine("[Debug — no translation API keys in configuration]")
            appendLine("Configure keys via TranslatorConfiguration / Remote Config.")
            appendLine()
            appendLine("— Demo output —")
            appendLine(text)
            appendLine()
            appendLine("($source → $target)")
        }.trimEnd()
    }
}

/**
 * Blank or whitespace-only keys count as missing. Any one non-blank key, or proxy use as judged by
 * Utils.isUsingProxy, is enough to return true.
 */
internal fun Configuration.hasTranslationCredentials(): Boolean {
    return get(Configuration.TRANSLATE_PLUS_API_KEY).isNotBlank() ||
        get(Configuration.GOOGLE_TRANSLATE_API_KEY).isNotBlank() ||
        get(Configuration.GEMINI_API_KEY).isNotBlank() ||
        get(Configuration.OPENROUTER_API_KEY).isNotBlank() ||
        Utils.isUsingProxy(this)
}

package com.example.transcribe_text.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import com.example.transcribe_text.R
import java.util.Locale

/**
 * A context whose resources use a chosen locale, and the app's language lists. The lists come from
 * the supported_locales arrays, so their order is the order the screens show.
 */
class ContextUtils(base: Context) : ContextWrapper(base) {

    companion object {
        /** A language's name in its own language, and its English name. */
        data class LocaleData(val name: String, val symbol: String)

        fun updateLocale(context: Context, locale: Locale): ContextWrapper {
            Locale.setDefault(locale)
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocales(LocaleList(locale))
            return ContextUtils(context.createConfigurationContext(configuration))
        }

        /** The app's languages by tag, in list order. */
        fun getLocalesList(resources: Resources): Map<String, LocaleData> {
            val codes = resources.getStringArray(R.array.supported_locales)
            val names = resources.getStringArray(R.array.supported_locales_names)
            val symbols = resources.getStringArray(R.array.supported_locales_languages)
            return codes.indices.associate { codes[it] to LocaleData(names[it], symbols[it]) }
        }

        /** The result languages, tag to English name, in list order. */
        fun getLocalesListRtL(resources: Resources): Map<String, String> {
            val codes = resources.getStringArray(R.array.supported_locales_rtl)
            val names = resources.getStringArray(R.array.supported_locales_names_rtl)
            return codes.indices.associate { codes[it] to names[it] }
        }

        /** Row of a result language in getLocalesListRtL, or -1. */
        fun getLocalePosition(languageCode: String, resources: Resources): Int =
            getLocalesListRtL(resources).keys.indexOf(languageCode)

        /** The English name of a language tag from either list, or null when neither has it. */
        fun getSymbolByLanguageCode(resources: Resources, languageCode: String?): String? =
            getLocalesList(resources)[languageCode]?.symbol ?: getLocalesListRtL(resources)[languageCode]

        /** Makes the tag the default locale; activities take it up as they attach. */
        fun applyAppLocale(languageCode: String) {
            Locale.setDefault(Locale.forLanguageTag(languageCode))
        }

        @JvmStatic
        fun applySavedLocale() {
            Preferences.prefsInstance?.locale?.let { applyAppLocale(it) }
        }
    }
}

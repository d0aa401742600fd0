package com.elrorel.translator.utils

import java.util.Locale

object LanguageCodes {
    private const val AUTO = "auto"

    /**
     * Both codes as BCP 47 tags: "pt_br" gives "pt-BR" and the legacy "iw", "in" and "ji" give "he",
     * "id" and "yi". A blank or "auto" source gives "auto", for the provider to detect; a code that is
     * no tag at all is passed on trimmed.
     */
    fun normalizeForTranslation(source: String, target: String): Pair<String, String> {
        val src = if (source.isBlank() || source.trim().equals(AUTO, ignoreCase = true)) AUTO else normalize(source)
        return src to normalize(target)
    }

    private fun normalize(code: String): String {
        val tag = Locale.forLanguageTag(code.trim().replace('_', '-')).toLanguageTag()
        return if (tag == "und") code.trim() else tag
    }
}

/*
 * Models the Cloud Translation v2 reply returned by both GoogleTranslateApi translate calls,
 * nested down to translatedText.
 */
package com.elrorel.translator.providers.googletranslate

/**
 * `{"data":{"translations":[{"translatedText":…}]}}`; any level may be missing.
 */
data class GoogleTranslateResponse(val data: Data? = null) {
    data class Data(val translations: List<Translation>? = null)
    data class Translation(val translatedText: String? = null)
}

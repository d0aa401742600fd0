package com.elrorel.translator

/**
 * The translation services that TranslatorConfiguration.Builder can enable and rank.
 */
enum class Provider {
    TRANSLATE_PLUS,
    GOOGLE_TRANSLATE,
    GEMINI,
    OPENROUTER
}

/*
 * Contract for one translation backend: implementers supply translate, and the default
 * translateWithUsage wraps its text with no usage data.
 */
package com.elrorel.translator.providers

interface TranslationProvider {
    suspend fun translate(text: String, source: String, target: String): String
    suspend fun translateWithUsage(text: String, source: String, target: String): TranslationOutcome =
        TranslationOutcome(translate(text, source, target), null)
    val name: String
    val enabled: Boolean
    val priority: Long
}

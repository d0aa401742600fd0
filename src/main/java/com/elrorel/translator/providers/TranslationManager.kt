/*
 * Translates text by trying enabled providers in ascending priority order and returning the first
 * non-blank outcome. Language codes are normalized once, before the loop. I/O errors, timeouts and
 * HTTP status 400 or above move on to the next provider, while any other exception stops the
 * search at once, including the IllegalStateException thrown for blank text.
 */
package com.elrorel.translator.providers

import com.elrorel.translator.utils.LanguageCodes
import com.elrorel.translator.utils.Logger
import java.io.IOException
import kotlinx.coroutines.TimeoutCancellationException
import retrofit2.HttpException

class TranslationManager(providers: List<TranslationProvider>) {

    private val TAG = "TranslationManager"
    /**
     * Filtered and sorted once at construction, with lower priority values tried first, so
     * priorities 2, 0, 1 run in the order 0, 1, 2.
     */
    private val activeProviders = providers
        .filter { it.enabled }
        .sortedBy { it.priority }

    suspend fun translate(text: String, sourceCode: String, targetCode: String): String {
        return translateWithUsage(text, sourceCode, targetCode).text
    }

    /**
     * Same as [translate], but returns the provider's full outcome, including OpenRouter usage if any.
     */
    suspend fun translateWithUsage(text: String, sourceCode: String, targetCode: String): TranslationOutcome {
        val (src, tgt) = LanguageCodes.normalizeForTranslation(sourceCode, targetCode)
        var lastError: Exception? = null

        for (provider in activeProviders) {
            try {
                Logger.d(TAG, "Trying with: ${provider.name}")
                val outcome = provider.translateWithUsage(text, src, tgt)
                if (outcome.text.isBlank()) {
                    throw IllegalStateException("${provider.name} returned empty translation")
                }
                Logger.d(TAG, "Success with: ${provider.name}")
                return outcome
            } catch (e: Exception) {
                lastError = e
                // Every HTTP code from 400 up falls back, so client errors also move on to the
                // next provider.
                val shouldFallback = e is IOException ||
                    e is TimeoutCancellationException ||
                    (e is HttpException && e.code() >= 400)

                Logger.w(
                    TAG,
                    "${provider.name} failed (${e::class.simpleName})" +
                        if (shouldFallback) ", fallback" else ", abort"
                )

                if (!shouldFallback) {
                    throw e
                }
            }
        }

        // Reached only when every provider fell back, or when none was enabled.
        throw lastError ?: IllegalStateException("No translation providers available")
    }
}

/*
 * Translates text through OpenRouter chat completions, trying a list of models in order until one
 * returns non-blank text. The model list comes from configuration: the override, if set, goes
 * first, followed by the parsed fallback models with the override removed. Each attempt's failure
 * is remembered, and the last one is rethrown when no model succeeds.
 */
package com.elrorel.translator.providers.openrouter

import android.content.Context
import com.elrorel.translator.configuration.Configuration
import com.elrorel.translator.providers.OpenRouterUsageSummary
import com.elrorel.translator.providers.TranslationOutcome
import com.elrorel.translator.providers.TranslationProvider
import com.elrorel.translator.utils.Utils
import kotlin.LazyThreadSafetyMode

class OpenRouterProvider(
    private val context: Context,
    private val configuration: Configuration,
) : TranslationProvider {
    override val name: String = "OpenRouter"

    /**
     * The client is created on first use, so constructing the provider builds no client;
     * PUBLICATION lets concurrent callers race, and one instance is kept.
     */
    private val client by lazy(LazyThreadSafetyMode.PUBLICATION) { OpenRouterClient(context, configuration) }

    override val priority: Long
        get() = configuration.get(Configuration.OPENROUTER_PRIORITY)

    /**
     * Enabled needs the flag plus either a non-blank API key or a proxy in use.
     */
    override val enabled: Boolean
        get() = configuration.get(Configuration.OPENROUTER_ENABLED) && (
            configuration.get(Configuration.OPENROUTER_API_KEY).isNotBlank() || Utils.isUsingProxy(configuration)
        )

    private fun getResolvedModels(): List<String> {
        val parsedFallback = OpenRouterFallbackModels.parse(
            configuration.get(Configuration.OPENROUTER_FALLBACK_MODELS),
        )
        val override = configuration.get(Configuration.OPENROUTER_MODEL_OVERRIDE).trim()

        if (override.isBlank()) {
            return parsedFallback
        }

        // Example: override "a" and fallbacks [b, a, c] give [a, b, c], so the override is tried
        // once and first.
        return buildList {
            add(override)
            parsedFallback
                .filterNot { it == override }
                .forEach(::add)
        }
    }

    override suspend fun translate(text: String, source: String, target: String): String {
        return translateWithUsage(text = text, source = source, target = target).text
    }

    override suspend fun translateWithUsage(text: String, source: String, target: String): TranslationOutcome {
        val prompt = buildPrompt(text, source, target)
        val messages = listOf(OpenRouterChatMessage(role = "user", content = prompt))
        var lastError: Exception? = null

        val resolvedModels = getResolvedModels()

        if (resolvedModels.isEmpty()) {
            throw IllegalStateException("OpenRouter: no models configured")
        }

        // An exception or an empty reply from a model only moves the loop on to the next model;
        // the non-local return ends the loop on the first success.
        resolvedModels.forEach { model ->
            try {
                val req = OpenRouterChatRequest(
                    model = model,
                    messages = messages,
                    temperature = 0.0,
                    maxTokens = 4096,
                )
                val resp = client.api.chatCompletions(req)
                val out = resp.assistantText()
                // Usage is reported against the model the response names, falling back to the
                // requested one.
                if (out.isNotBlank()) {
                    return TranslationOutcome(
                        text = out,
                        openRouterUsage = resp.usage.toSummary(model = resp.model ?: model),
                    )
                }
                lastError = IllegalStateException("OpenRouter model=$model returned empty text")
            } catch (e: Exception) {
                lastError = e
            }
        }

        throw lastError ?: IllegalStateException("OpenRouter: all models failed")
    }

    private fun buildPrompt(text: String, source: String, target: String): String = """
            Translate the following text from $source to $target.
            Return ONLY the translated text.
            Do not add explanations, quotes, formatting, or extra words.

            Text:
            $text
        """.trimIndent()
}

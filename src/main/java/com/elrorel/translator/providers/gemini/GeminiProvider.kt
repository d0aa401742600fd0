package com.elrorel.translator.providers.gemini

import android.content.Context
import com.elrorel.translator.configuration.Configuration
import com.elrorel.translator.providers.TranslationProvider
import com.elrorel.translator.utils.Utils
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Gemini API `generateContent`, asked for a translation. The key goes in `x-goog-api-key` when set;
 * through a proxy the request carries none.
 */
internal interface GeminiApi {
    @POST("v1beta/models/{model}:generateContent")
    suspend fun generateContent(
        @Header("x-goog-api-key") key: String?,
        @Path("model") model: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): GeminiResponse
}

/** `{"candidates":[{"content":{"parts":[{"text":…}]}}]}`; only the text parts are read. */
internal data class GeminiResponse(val candidates: List<Candidate>? = null) {
    data class Candidate(val content: Content? = null)
    data class Content(val parts: List<Part>? = null)
    data class Part(val text: String? = null)
}

class GeminiProvider(
    context: Context,
    private val configuration: Configuration
) : TranslationProvider {

    override val name: String = "Gemini"
    override val priority: Long = configuration.get(Configuration.GEMINI_PRIORITY)

    /** Needs the flag plus either a non-blank API key or a proxy. */
    override val enabled: Boolean
        get() = configuration.get(Configuration.GEMINI_ENABLED) &&
            (configuration.get(Configuration.GEMINI_API_KEY).isNotBlank() || Utils.isUsingProxy(configuration))

    private val api by lazy(LazyThreadSafetyMode.PUBLICATION) {
        Utils.createApi(configuration, BASE_URL, 60, GeminiApi::class.java)
    }

    override suspend fun translate(text: String, source: String, target: String): String {
        val prompt = "Translate the following text from $source to $target.\n" +
            "Return ONLY the translated text.\n\nText:\n$text"
        val body = mapOf(
            "contents" to listOf(mapOf("parts" to listOf(mapOf("text" to prompt)))),
            "generationConfig" to mapOf("temperature" to 0.0)
        )
        val key = configuration.get(Configuration.GEMINI_API_KEY).takeIf { it.isNotBlank() }
        val response = api.generateContent(key, configuration.get(Configuration.GEMINI_MODEL_NAME), body)
        // The parts of the first candidate, joined; "" when there are none
        return response.candidates?.firstOrNull()?.content?.parts.orEmpty()
            .joinToString("") { it.text.orEmpty() }.trim()
    }

    private companion object {
        const val BASE_URL = "https://generativelanguage.googleapis.com/"
    }
}

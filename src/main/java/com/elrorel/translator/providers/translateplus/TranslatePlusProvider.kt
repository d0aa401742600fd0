package com.elrorel.translator.providers.translateplus

import android.content.Context
import com.elrorel.translator.configuration.Configuration
import com.elrorel.translator.providers.TranslationProvider
import com.elrorel.translator.utils.Utils
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * TranslatePlus `POST v2/translate` with `{"text", "source", "target"}`; "auto" as source detects it.
 * The key goes in `X-API-KEY` when set; through a proxy the request carries none.
 */
internal interface TranslatePlusApi {
    @POST("v2/translate")
    suspend fun translate(
        @Header("X-API-KEY") key: String?,
        @Body body: Map<String, String>
    ): TranslatePlusResponse
}

/** `{"translations":{"translation":…}}` */
internal data class TranslatePlusResponse(val translations: Translations? = null) {
    data class Translations(val translation: String? = null)
}

class TranslatePlusProvider(
    context: Context,
    private val configuration: Configuration
) : TranslationProvider {

    override val name: String = "TranslatePlus"
    override val priority: Long = configuration.get(Configuration.TRANSLATE_PLUS_PRIORITY)

    /** Needs the flag plus either a non-blank API key or a proxy. */
    override val enabled: Boolean
        get() = configuration.get(Configuration.TRANSLATE_PLUS_ENABLED) &&
            (configuration.get(Configuration.TRANSLATE_PLUS_API_KEY).isNotBlank() || Utils.isUsingProxy(configuration))

    private val api by lazy(LazyThreadSafetyMode.PUBLICATION) {
        Utils.createApi(configuration, BASE_URL, 30, TranslatePlusApi::class.java)
    }

    override suspend fun translate(text: String, source: String, target: String): String {
        val key = configuration.get(Configuration.TRANSLATE_PLUS_API_KEY).takeIf { it.isNotBlank() }
        val response = api.translate(key, mapOf("text" to text, "source" to source, "target" to target))
        return response.translations?.translation.orEmpty()
    }

    private companion object {
        const val BASE_URL = "https://api.translateplus.io/"
    }
}

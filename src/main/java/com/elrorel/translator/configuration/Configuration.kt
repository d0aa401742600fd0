/*
 * Reads typed settings by choosing, for each key, either the app repository or the remote
 * repository, and returns the parameter's default when the chosen source yields null. The flow is
 * get(param), then getValue, then getConfigRepository, and finally the chosen repository's own
 * getValue. Each ConfigParam constructed in the companion records its lowercased default in a
 * shared map, and asMap returns that map rather than the values currently in effect.
 */
package com.elrorel.translator.configuration

import android.content.Context
import com.elrorel.translator.utils.Utils
import java.util.HashMap
import java.util.Locale

class Configuration(
    private val context: Context,
    internal val appConfig: TranslatorConfiguration,
    private val remoteConfig: RemoteConfig,
    internal val prefs: Prefs) : ConfigRepository {

    // In debug builds the app configuration takes precedence over the remote one.
    private fun getConfigRepository(key: String): ConfigRepository {
        return when {
            Utils.isDebugMode(context) && appConfig.repository().contains(key) ->
                appConfig.repository()
            // Remote config is checked only after the debug branch fails, so in release builds a
            // key the remote config provides always wins. Otherwise the app repository is used.
            remoteConfig.contains(key) -> remoteConfig
            else -> appConfig.repository()
        }
    }

    /**
     * Lets callers write config[Configuration.PROXY_URL], with the result typed by the parameter,
     * here String.
     */
    operator fun <T> get(param: ConfigParam<T>): T {
        return getValue(param.key, param.default)
    }

    override fun <T> ConfigRepository.getValue(key: String, default: T): T {
        // with() makes the chosen repository the receiver, so its getValue implementation runs
        // instead of this override. A null result becomes the default.
        return with(getConfigRepository(key)) { getValue(key, default) } ?: default
    }

    override fun name(): String {
        return "Translator"
    }

    override fun contains(key: String): Boolean {
        return getConfigRepository(key) !is DefaultValueRepository
    }

    override fun asMap(): Map<String, String> {
        return DEFAULT_CONFIGURATION_MAP
    }

    abstract class ConfigParam<T> private constructor(val key: String, val default: T) {
        init {
            // Runs once per constructed parameter. For example, PROXY_ENABLED stores "true" under
            // "is_proxy_enabled", and an enum default is stored as its lowercased name. A second
            // parameter with the same key overwrites the earlier entry.
            DEFAULT_CONFIGURATION_MAP[key] = default.toString().lowercase(Locale.ROOT)
        }

        class ConfigBooleanParam constructor(key: String, default: Boolean) :
            ConfigParam<Boolean>(key, default)

        class ConfigStringParam constructor(key: String, default: String = "") :
            ConfigParam<String>(key, default)

        class ConfigLongParam constructor(key: String, default: Long) :
            ConfigParam<Long>(key, default)

        class ConfigEnumParam<E : Enum<E>> constructor(key: String, default: E) :
            ConfigParam<E>(key, default)

    }

    /**
     * Answers every key with the caller's default and claims to contain all keys.
     */
    private class DefaultValueRepository : ConfigRepository {
        override fun name() = "DEFAULT"

        override fun asMap(): Map<String, String> {
            return DEFAULT_CONFIGURATION_MAP
        }

        override fun contains(key: String) = true

        override fun <T : Any?> ConfigRepository.getValue(key: String, default: T): T {
            return default
        }
    }

    companion object Params {
        /**
         * Must stay declared above the parameters, because their init blocks write into it while
         * the companion is being initialized.
         */
        private val DEFAULT_CONFIGURATION_MAP : HashMap<String, String> = HashMap()

        @JvmField val PROXY_URL = ConfigParam.ConfigStringParam("proxy_url")
        @JvmField val PROXY_CLOUD_ID = ConfigParam.ConfigLongParam("proxy_cloud_id", 0L)
        @JvmField val PROXY_ENABLED = ConfigParam.ConfigBooleanParam("is_proxy_enabled", true)
        @JvmField val TRANSLATE_PLUS_API_KEY = ConfigParam.ConfigStringParam("translate_plus_api_key")
        @JvmField val TRANSLATE_PLUS_PRIORITY = ConfigParam.ConfigLongParam("translate_plus_priority", 0L)
        @JvmField val TRANSLATE_PLUS_ENABLED = ConfigParam.ConfigBooleanParam("is_translate_plus_enabled", true)
        @JvmField val GOOGLE_TRANSLATE_API_KEY = ConfigParam.ConfigStringParam("google_translate_api_key")
        @JvmField val GOOGLE_TRANSLATE_PRIORITY = ConfigParam.ConfigLongParam("google_translate_priority", 1L)
        @JvmField val GOOGLE_TRANSLATE_ENABLED = ConfigParam.ConfigBooleanParam("is_google_translate_enabled", true)

        @JvmField val GEMINI_API_KEY = ConfigParam.ConfigStringParam("gemini_api_key")
        @JvmField val GEMINI_MODEL_NAME = ConfigParam.ConfigStringParam("gemini_model_name", "gemini-3-flash-preview")
        @JvmField val GEMINI_PRIORITY = ConfigParam.ConfigLongParam("gemini_priority", 3L)
        @JvmField val GEMINI_ENABLED = ConfigParam.ConfigBooleanParam("is_gemini_enabled", true)
        @JvmField val OPENROUTER_API_KEY = ConfigParam.ConfigStringParam("openrouter_api_key")
        /**
         * Holds several model identifiers in one comma-separated string.
         */
        @JvmField val OPENROUTER_FALLBACK_MODELS = ConfigParam.ConfigStringParam(
            "openrouter_fallback_models",
            "google/gemma-3-27b-it,mistralai/mistral-small-3.1-24b-instruct"
        )
        @JvmField val OPENROUTER_MODEL_OVERRIDE = ConfigParam.ConfigStringParam("openrouter_model_override", "")
        @JvmField val OPENROUTER_PRIORITY = ConfigParam.ConfigLongParam("openrouter_priority", 2L)
        @JvmField val OPENROUTER_ENABLED = ConfigParam.ConfigBooleanParam("is_openrouter_enabled", false)
    }
}

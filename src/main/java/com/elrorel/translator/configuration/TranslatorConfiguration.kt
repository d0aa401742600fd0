/*
 * Holds translator settings as a flat map of string keys to string values, filled through a
 * chained Builder and read back through a ConfigRepository view. Builder setters route each typed
 * ConfigParam to its key and store the value as text, and build wraps the map in a
 * TranslatorConfiguration. repository() exposes that same map and parses each text value back to
 * the type of the caller's default on every read.
 */
package com.elrorel.translator.configuration

import com.elrorel.translator.Provider

/**
 * Keys absent from configMap fall back to the caller's default in the repository view, so an empty
 * map yields the default for every lookup.
 */
data class TranslatorConfiguration(val configMap: Map<String, String> = hashMapOf()) {

    fun repository(): ConfigRepository {
        return object : ConfigRepository {
            override fun name(): String {
                return "AppConfig"
            }

            override fun contains(key: String): Boolean {
                return configMap.containsKey(key)
            }

            /**
             * Chooses a parser from the runtime type of defaultValue, not from T; a missing key or
             * a value that fails to parse returns defaultValue. For example, a stored "yes" with
             * default false gives null from the strict Boolean parse, so false is returned. Any
             * default type other than the five listed throws IllegalStateException.
             */
            override fun <T> ConfigRepository.getValue(key: String, defaultValue: T): T {
                return when (defaultValue) {
                    is String -> configMap[key]
                    is Boolean -> configMap[key]?.toBooleanStrictOrNull()
                    is Int -> configMap[key]?.toIntOrNull()
                    is Long -> configMap[key]?.toLongOrNull()
                    is Double -> configMap[key]?.toDoubleOrNull()
                    else -> error("Unsupported type")
                } as T? ?: defaultValue
            }

            override fun asMap(): Map<String, String> {
                return configMap
            }
        }
    }

    data class Builder(private val configMap: HashMap<String, String> = hashMapOf()) {

        /**
         * Stores the value in its string form, so true becomes "true" and 3L becomes "3", which is
         * the text that getValue later parses back.
         */
        fun <T> set(param: Configuration.ConfigParam<T>, value: T): Builder {
            configMap[param.key] = "$value"
            return this
        }

        private fun setEnabled(provider: Provider) {
            when (provider) {
                Provider.TRANSLATE_PLUS -> set(Configuration.TRANSLATE_PLUS_ENABLED, true)
                Provider.GOOGLE_TRANSLATE -> set(Configuration.GOOGLE_TRANSLATE_ENABLED, true)
                Provider.GEMINI -> set(Configuration.GEMINI_ENABLED, true)
                Provider.OPENROUTER -> set(Configuration.OPENROUTER_ENABLED, true)
            }
        }

        private fun setPriority(provider: Provider, priority: Long): Builder {
            when (provider) {
                Provider.TRANSLATE_PLUS -> set(Configuration.TRANSLATE_PLUS_PRIORITY, priority)
                Provider.GOOGLE_TRANSLATE -> set(Configuration.GOOGLE_TRANSLATE_PRIORITY, priority)
                Provider.GEMINI -> set(Configuration.GEMINI_PRIORITY, priority)
                Provider.OPENROUTER -> set(Configuration.OPENROUTER_PRIORITY, priority)
            }
            return this
        }

        /**
         * Writes an explicit false for each provider rather than removing its key.
         */
        private fun disableAllProviders() {
            Provider.entries.forEach { p ->
                when (p) {
                    Provider.TRANSLATE_PLUS -> set(Configuration.TRANSLATE_PLUS_ENABLED, false)
                    Provider.GOOGLE_TRANSLATE -> set(Configuration.GOOGLE_TRANSLATE_ENABLED, false)
                    Provider.GEMINI -> set(Configuration.GEMINI_ENABLED, false)
                    Provider.OPENROUTER -> set(Configuration.OPENROUTER_ENABLED, false)
                }
            }
        }

        /**
         * A non-empty call first turns every provider off, then enables only the listed ones with
         * their argument index as priority: (GEMINI, OPENROUTER) gives GEMINI 0, OPENROUTER 1 and
         * the other two disabled. An empty call changes nothing, and a provider listed twice keeps
         * its last index.
         */
        fun setProvidersByPriority(vararg providers: Provider): Builder {
            if (providers.isNotEmpty()) {
                disableAllProviders()
            }
            providers.forEachIndexed { index, provider ->
                setEnabled(provider)
                setPriority(provider, index.toLong())
            }
            return this
        }

        fun setProxyUrl(url: String): Builder {
            set(Configuration.PROXY_URL, url)
            return this
        }

        fun setProxyCloudId(cloudId: Long): Builder {
            set(Configuration.PROXY_CLOUD_ID, cloudId)
            return this
        }

        fun setProxyEnabled(isEnabled: Boolean): Builder {
            set(Configuration.PROXY_ENABLED, isEnabled)
            return this
        }

        fun setTranslatePlusApiKey(apiKey: String): Builder {
            set(Configuration.TRANSLATE_PLUS_API_KEY, apiKey)
            return this
        }

        fun setGoogleTranslateApiKey(apiKey: String): Builder {
            set(Configuration.GOOGLE_TRANSLATE_API_KEY, apiKey)
            return this
        }

        fun setGeminiApiKey(apiKey: String): Builder {
            set(Configuration.GEMINI_API_KEY, apiKey)
            return this
        }

        fun setGeminiModelName(modelName: String): Builder {
            set(Configuration.GEMINI_MODEL_NAME, modelName)
            return this
        }

        fun setOpenRouterApiKey(apiKey: String): Builder {
            set(Configuration.OPENROUTER_API_KEY, apiKey)
            return this
        }

        /**
         * Models are stored as one comma-joined value, so ["a", "b"] becomes "a,b".
         */
        fun setOpenRouterFallbackModels(models: List<String>): Builder {
            set(Configuration.OPENROUTER_FALLBACK_MODELS, models.joinToString(","))
            return this
        }

        fun setOpenRouterFallbackModels(vararg models: String): Builder {
            return this.setOpenRouterFallbackModels(models = models.toList())
        }

        fun setOpenRouterModelOverride(modelId: String): Builder {
            set(Configuration.OPENROUTER_MODEL_OVERRIDE, modelId)
            return this
        }

        fun build(): TranslatorConfiguration {
            return TranslatorConfiguration(configMap)
        }

    }

}

package com.elrorel.translator.configuration

interface ConfigRepository {

    /**
     * Returns name of this repository as String.
     */
    fun name(): String

    /**
     * Returns current parameters as key-value map.
     */
    fun asMap(): Map<String, String>

    /**
     * Checks whether value attached to [key] is provided by this repository.
     *
     * @return `true` if value is present in this configuration, `false` otherwise.
     */
    fun contains(key: String): Boolean

    /**
     * Returns value attached to [key] in this repository or [default], if no parameters is attached to [key]
     */
    fun <T : Any?> ConfigRepository.getValue(key: String, default: T): T

    /**
     * Each overload fixes T to the type of default and forwards to the getValue extension. The
     * String variant is declared nullable, so a repository may hand back null for it.
     */
    fun get(key: String, default: String): String? {
        return getValue(key, default)
    }

    fun get(key: String, default: Long): Long {
        return getValue(key, default)
    }

    fun get(key: String, default: Double): Double {
        return getValue(key, default)
    }

    fun get(key: String, default: Boolean): Boolean {
        return getValue(key, default)
    }
}

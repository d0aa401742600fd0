/*
 * Typed SDK failures, each with a cause string: proxy and auth errors use their numeric code,
 * while the data store and integrity errors fall back to a fixed message when given null.
 */
package com.telriro.proxysdk.domain.datamodel

sealed class SdkError(val cause: String) {
    data class ProxyError(val code: Int) : SdkError(code.toString()) {
        override fun toString(): String {
            return "Proxy error with code $cause"
        }
    }
    data class AuthError(val code: Int) : SdkError(code.toString()) {
        override fun toString(): String {
            return "Auth error with code $cause"
        }
    }
    /**
     * With no toString override, this prints the data class default that shows errorMessage, not a
     * prefixed sentence.
     */
    data class ParsingError(val errorMessage: String) : SdkError(errorMessage)

    data class DataStoreError(val errorMessage: String?) :
        SdkError(errorMessage ?: "Failed to provide data store") {
        override fun toString(): String {
            return "Data store error. $cause"
        }
    }

    data class IntegrityError(val errorMessage: String?) :
        SdkError(errorMessage ?: "Failed to request integrity token") {
        override fun toString(): String {
            return "Integrity token creation error. $cause"
        }

    }
}

/*
 * Encrypts text under a keystore alias into an IV and ciphertext pair, which decryptData reverses;
 * the alias defaults to PROXY_KEY_ALIAS.
 */
package com.telriro.proxysdk.domain.security

interface SecurityUtil {

    companion object {
        const val PROXY_KEY_ALIAS = "proxyKey"
    }

    fun encryptData(keyAlias: String = PROXY_KEY_ALIAS, text: String): Pair<String, String>

    fun decryptData(keyAlias: String = PROXY_KEY_ALIAS, iv: String, encryptedData: String): String?
}

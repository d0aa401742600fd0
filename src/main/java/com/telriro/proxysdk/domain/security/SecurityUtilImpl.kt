/*
 * Encrypts and decrypts strings with AES-GCM keys that the Android Keystore holds by alias.
 * encryptData creates the key on first use and returns the IV and ciphertext as NO_WRAP Base64.
 * decryptData needs both strings back, and it returns null only when the alias has no key; other
 * failures throw. Both paths share one lazily loaded keystore.
 */
package com.telriro.proxysdk.domain.security

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class SecurityUtilImpl : SecurityUtil {

    private val provider = "AndroidKeyStore"
    private val charset = Charset.forName("UTF-8")

    /**
     * This is created and loaded once, on the first call that reaches the keystore; load(null)
     * passes no stream or password for this provider.
     */
    private val keyStore: KeyStore by lazy {
        // Robolectric has no Android Keystore: the stand-in in stubs/ takes its place there
        AndroidKeyStoreStandIn.install()
        KeyStore.getInstance(provider).apply { load(null) }
    }

    override fun encryptData(keyAlias: String, text: String): Pair<String, String> {
        val cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" +
                KeyProperties.BLOCK_MODE_GCM + "/" +
                KeyProperties.ENCRYPTION_PADDING_NONE)

        // With no parameters, the cipher generates a fresh IV on each call, which is read back
        // below through cipher.iv.
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey(keyAlias))

        val bytes = text.toByteArray(charset)
        val encryptedData = cipher.doFinal(bytes)
        val encodedIv = toBase64(cipher.iv)
        val encodedCipherText = toBase64(encryptedData)

        return Pair(encodedIv, encodedCipherText)
    }

    override fun decryptData(keyAlias: String, iv: String, encryptedData: String): String? {
        val cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" +
                KeyProperties.BLOCK_MODE_GCM + "/" +
                KeyProperties.ENCRYPTION_PADDING_NONE)

        val secretKey = getSecretKey(keyAlias)
        if (secretKey == null) {
            Log.e("SecurityUtil", "Key not found: $keyAlias")
            return null
        }

        // The 128-bit tag length matches the Keystore GCM default that encryption used.
        val spec = GCMParameterSpec(128, fromBase64(iv))
        cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)

        val decodedData = fromBase64(encryptedData)
        // The output of doFinal includes the authentication tag, so a changed IV, ciphertext or
        // key makes this throw instead of returning garbage.
        val decryptedData = cipher.doFinal(decodedData)
        return String(decryptedData, charset)
    }

    /**
     * Creates new secret key or returns existing one by alias
     * */
    private fun getOrCreateSecretKey(keyAlias: String): SecretKey {
        return getSecretKey(keyAlias) ?: generateSecretKey(keyAlias)
    }

    /**
     * Returns secret key from keystore or null if no keys found
     * */
    private fun getSecretKey(keyAlias: String): SecretKey? {
        // A missing alias, or an entry that is not a secret key, gives null through the safe cast.
        val secretKeyEntry = keyStore.getEntry(keyAlias, null) as? KeyStore.SecretKeyEntry
        return secretKeyEntry?.secretKey
    }

    /**
     * Creates new secret key
     * */
    private fun generateSecretKey(keyAlias: String): SecretKey {
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, provider)

        // The key permits only GCM with no padding, which matches the transformation strings used
        // above.
        val parameterSpec = KeyGenParameterSpec.Builder(
            keyAlias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .build()

        // Generating the key stores it in AndroidKeyStore under keyAlias, so later getSecretKey
        // calls find it.
        generator.init(parameterSpec)
        return generator.generateKey()
    }

    /**
     * Both directions use NO_WRAP, so the encoded strings carry no line breaks and decode back
     * symmetrically.
     */
    private fun toBase64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
    private fun fromBase64(input: String): ByteArray = Base64.decode(input, Base64.NO_WRAP)
}

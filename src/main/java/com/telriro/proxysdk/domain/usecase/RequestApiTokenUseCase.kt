/*
 * Supplies an API token, taking it from memory or from encrypted DataStore preferences, and
 * otherwise trading an integrity token with the backend for a new one. invoke and clearToken share
 * one mutex, so a lookup, issue and save cannot interleave with a clear. getToken fills the
 * in-memory cache from storage, and saveToken writes both the cache and the encrypted pair.
 * Progress and failures are reported through CurrentProxyServiceState and errorLogger.
 */
package com.telriro.proxysdk.domain.usecase

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.telriro.proxysdk.CurrentProxyServiceState
import com.telriro.proxysdk.ProxyServiceState
import com.telriro.proxysdk.data.api.ProxyApiService
import com.telriro.proxysdk.data.model.ApiResponse
import com.telriro.proxysdk.domain.datamodel.SdkError
import com.telriro.proxysdk.domain.logger.ErrorLogger
import com.telriro.proxysdk.domain.security.SecurityUtil
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class RequestApiTokenUseCase(
    private val provideIntegrityTokenUseCase: ProvideIntegrityTokenUseCase,
    private val apiService: ProxyApiService,
    private val dataStore: DataStore<Preferences>,
    private val securityUtil: SecurityUtil,
    private val errorLogger: ErrorLogger,
    private val gson: Gson = Gson()
) {
    /**
     * In-memory copy, checked before DataStore so a stored token is decrypted at most once until
     * cleared.
     */
    private var token: String? = null
    private val mutex = Mutex()
    internal val uuid = UUID.randomUUID().toString()

    /**
     * Each new instance publishes its own random uuid as the shared correlation id, replacing any
     * earlier one.
     */
    init {
        CurrentProxyServiceState.correlationId = uuid
    }

    suspend operator fun invoke(): Result<String> {
        mutex.withLock {
            val cachedToken = getToken()

            if (cachedToken != null) {
                return Result.success(cachedToken)
            }

            // No stored token: exchange an integrity token for a new API token
            return provideIntegrityTokenUseCase()
                .getOrNull()
                ?.let { integrityToken ->
                    CurrentProxyServiceState.setState(ProxyServiceState.ISSUE_API_TOKEN)
                    // The request runs synchronously, so the calling thread waits here while the
                    // mutex stays held.
                    val response = apiService.issueApiToken(integrityToken).execute()

                    // A successful status with a null body takes the same failure path as an HTTP
                    // error.
                    if (response.isSuccessful && response.body() != null) {
                        val newToken = response.body()!!.data.token
                        CurrentProxyServiceState.setState(ProxyServiceState.API_TOKEN_CREATED)

                        // Persisting before returning lets later calls, or a new instance reading
                        // DataStore, reuse this token instead of issuing another.
                        saveToken(newToken)

                        return Result.success(newToken)
                    } else {
                        var errorMessage = UNKNOWN_ERROR

                        CurrentProxyServiceState.setState(ProxyServiceState.ISSUE_API_TOKEN_ERROR)
                        // The HTTP status, such as 401, is logged before the body is read.
                        errorLogger.log(SdkError.AuthError(response.code()))
                        try {
                            // The message comes from meta.message in the error JSON. An empty
                            // body, a missing field or a parse exception all fall back to
                            // UNKNOWN_ERROR.
                            val errorBody = response.errorBody()?.string()
                            if (!errorBody.isNullOrEmpty()) {
                                val errorResponse =
                                    gson.fromJson(errorBody, ApiResponse::class.java)
                                errorResponse?.meta?.message ?: UNKNOWN_ERROR
                            } else {
                                errorLogger.log(SdkError.ParsingError("Empty error body"))
                                UNKNOWN_ERROR
                            }
                        } catch (e: Exception) {
                            errorLogger.log(SdkError.ParsingError("Exception during parsing. ${e.message}"))
                            UNKNOWN_ERROR
                        }?.let { errorMessage = it }


                        return Result.failure(Exception(errorMessage))
                    }

                } ?: return Result.failure(Throwable("Failed to provide integrity token"))
        }

    }

    private suspend fun saveToken(token: String) {
        this.token = token

        // encryptData returns the IV first and the ciphertext second. Both are stored under
        // separate keys, and both are needed by getToken to decrypt.
        val result = securityUtil.encryptData(text = token)
        val iv = result.first
        val cipherText = result.second
        dataStore.edit { preferences ->
            preferences[CIPHER_TEXT_KEY] = cipherText
            preferences[IV_KEY] = iv
        }
    }

    private suspend fun getToken(): String? {
        token?.let { return it }
        return try {
            // Reads one snapshot of the preferences. If either key is missing, the result is null
            // and invoke issues a new token. Only IOException is caught here, so other decryption
            // exceptions propagate.
            dataStore.data.firstOrNull()?.let { preferences ->
                val iv = preferences[IV_KEY] ?: return null
                val cipherText = preferences[CIPHER_TEXT_KEY] ?: return null
                securityUtil.decryptData(iv = iv, encryptedData = cipherText).also {
                    token = it
                }
            }
        } catch (ioException: IOException) {
            errorLogger.log(SdkError.DataStoreError(ioException.message))
            null
        }

    }

    /**
     * Shares the mutex with invoke, so an in-flight issue finishes saving before it is wiped. The
     * next invoke then requests a fresh token.
     */
    suspend fun clearToken() {
        mutex.withLock {
            token = null
            dataStore.edit { preferences ->
                preferences.remove(CIPHER_TEXT_KEY)
                preferences.remove(IV_KEY)
            }
        }
    }

    companion object {
        internal val CIPHER_TEXT_KEY = stringPreferencesKey("ciphertext")
        internal val IV_KEY = stringPreferencesKey("iv")
        private const val UNKNOWN_ERROR = "Unknown error"
    }
}

package com.elrorel.translator.configuration

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.elrorel.translator.utils.Logger
import com.elrorel.translator.utils.Utils
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await

/**
 * Reads typed values and key listings from Firebase Remote Config, and treats any key whose value
 * source is static as absent so callers get their own defaults.
 */
class RemoteConfig: ConfigRepository {

    //#######################################################################
    //###                     PRIVATE PROPERTIES                            #
    //#######################################################################

    private val TAG = "RemoteConfig"
    /**
     * Null until init runs, and stays null if Firebase cannot be obtained; every reader checks for
     * null and falls back to a default, an empty result or false.
     */
    private var firebaseRemoteConfig: FirebaseRemoteConfig? = null

    private var isInitialized = false
    /**
     * Set from the context on each init call before the lock; get uses it to decide whether an
     * uninitialized query returns the default at once.
     */
    private var isDebugMode = false
    private val initMutex = Mutex()

    //#######################################################################
    //###                      INITIALIZATION                               #
    //#######################################################################

    suspend fun init(context: Context): Boolean {
        // Fast path without locking; callers that arrive together before the first init finishes
        // go on to wait on the mutex.
        if (isInitialized) return true

        isDebugMode = Utils.isDebugMode(context)

        initMutex.withLock {
            // The flag is checked again under the lock, so only one caller obtains the instance
            // and fetches; a caller that waited finds it set and returns true.
            if (!isInitialized) {
                firebaseRemoteConfig = try {
                    obtainFirebaseRemoteConfig(context.applicationContext)
                } catch (e: Exception) {
                    Logger.w(TAG, "Firebase Remote Config unavailable (add google-services.json or apply com.google.gms.google-services): ${e.message}")
                    null
                }
                // Set even when the instance is null, so a failed setup is not tried again on
                // later calls.
                isInitialized = true
                if (firebaseRemoteConfig == null) return false
                return try {
                    // Returns the Boolean from fetchAndActivate; if the fetch throws, the result
                    // is false but the instance is kept for reads.
                    firebaseRemoteConfig!!.fetchAndActivate().await()
                } catch (e: Exception) {
                    false
                }
            }
        }

        return true
    }

    /** Returns the Firebase Remote Config instance, initializing the Firebase app if needed. */
    private fun obtainFirebaseRemoteConfig(context: Context): FirebaseRemoteConfig {
        return try {
            // getInstance throws IllegalStateException when no default FirebaseApp exists; the app
            // is then initialized and the call is made again.
            FirebaseRemoteConfig.getInstance()
        } catch (e: IllegalStateException) {
            FirebaseApp.initializeApp(context)
            FirebaseRemoteConfig.getInstance()
        }
    }

    //#######################################################################
    //###              BASIC GET VALUE FROM FIREBASE                        #
    //#######################################################################

    private fun <T> get(key: String, default: T, query: (String) -> T): T {
        if (!isInitialized) {
            Logger.w(TAG, "Key $key queried before initialization")
            if (!isDebugMode) return default
        }
        val config = firebaseRemoteConfig
        if (config == null) {
            if (!isDebugMode) {
                Logger.w(TAG, "Key $key queried before initialization")
                return default
            }
            return default
        }
        // A static source means neither a fetched value nor an in-app default exists, so the
        // caller's default wins over the SDK's empty or zero value.
        return if (config.getValue(key).source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            query.invoke(key)
        } else {
            default
        }
    }

    override fun name(): String = "RemoteConfig"

    @Suppress("UNCHECKED_CAST")
    override fun <T> ConfigRepository.getValue(key: String, default: T): T {
        // The getter is chosen from the runtime type of default: 5L uses getLong, "x" uses
        // getString, and an Int such as 5 throws once the key has a non-static value.
        return get(key, default) { k ->
            checkNotNull(firebaseRemoteConfig).run {
                when (default) {
                    is String -> getString(k)
                    is Boolean -> getBoolean(k)
                    is Long -> getLong(k)
                    else -> throw IllegalStateException("Unsupported type")
                }
            } as T
        }
    }

    override fun asMap(): Map<String, String> {
        val config = firebaseRemoteConfig ?: return emptyMap()
        val tempMap = HashMap<String, String>()

        config.all.forEach {
            // Values are lowercased and keys are left unchanged, so a stored "True" is listed as
            // "true".
            tempMap[it.key] = it.value.asString().lowercase()
        }

        return tempMap
    }

    suspend fun allValuesToString(): String = coroutineScope {
        val config = firebaseRemoteConfig ?: return@coroutineScope ""
        StringBuilder().apply {
            for (remoteConfigEntry in config.all) {
                // Each entry yields one line in the form "key = value source: n", with the value
                // not lowercased.
                append("${remoteConfigEntry.key} = ${remoteConfigEntry.value.asString()} source: ${remoteConfigEntry.value.source}")
                append('\n')
            }
        }.toString()
    }

    override fun contains(key: String): Boolean {
        if (!isInitialized) {
            Logger.w(TAG, "Key $key queried before initialization")
            return false
        }
        val config = firebaseRemoteConfig ?: return false
        // Uses the same static-source rule as get, so contains is true only when getValue would
        // return a value other than the caller's default.
        return config.getValue(key).source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC
    }
}

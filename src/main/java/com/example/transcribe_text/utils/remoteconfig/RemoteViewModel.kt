/*
 * Supplies ad settings from Remote Config to screens, either at once from the last activated value
 * or after a fetch on the splash screen. getRemoteConfigSplash fetches, parses and posts to the
 * remoteConfig LiveData, storing a successful parse in cachedRemoteAdSettings. getRemoteConfig
 * returns that cache first, else parses the current value. It falls back to hard-coded defaults on
 * empty, null or malformed JSON.
 */
package com.example.transcribe_text.utils.remoteconfig

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.transcribe_text.R
import com.google.gson.Gson

private const val TAG = "RemoteViewModel"

class RemoteViewModel(private val repository: RemoteRepo) : ViewModel() {
    var remoteConfig: MutableLiveData<RemoteAdSettings> = MutableLiveData()
    /**
     * Once set, every getRemoteConfig call returns it directly; only non-null parses are stored.
     */
    private var cachedRemoteAdSettings: RemoteAdSettings? = null

    private fun getDefaultRemoteAdSettings(): RemoteAdSettings {
        // The splash, onboarding, language and home slots; the other parameters it was written
        // with (intro pages, thank-you, purchase, internal back, rate, all-features and offer
        // screens) have no slot in RemoteAdSettings and keep its defaults.
        return RemoteAdSettings(
            nativeSplash = RemoteAdDetails(true),
            nativeOnBoard = RemoteAdDetails(true),
            nativeLanguage = RemoteAdDetails(false),
            nativeHome = RemoteAdDetails(true)
            )
    }

    fun getRemoteConfig(context: Context): RemoteAdSettings {
        cachedRemoteAdSettings?.let {
            return it
        }

        // Each call reconfigures the repo's instance; the value read is whatever was last
        // activated, or the registered default.
        val remoteConfig = repository.getFirebaseRemoteConfig(context)
        val jsonString = remoteConfig.getString(context.getString(R.string.remote_topic))

        // An empty string returns defaults without caching, so a later call tries the parse again.
        return if (jsonString.isEmpty()) {
            getDefaultRemoteAdSettings()
        } else {
            try {
                // A null result from fromJson also falls to defaults, likewise uncached.
                Gson().fromJson(jsonString, RemoteAdSettings::class.java)?.also {
                    cachedRemoteAdSettings = it
                } ?: getDefaultRemoteAdSettings()
            } catch (e: Exception) {
                Log.e(TAG, "Error parsing RemoteAdSettings: ${e.message}", e)
                getDefaultRemoteAdSettings()
            }
        }
    }

    fun getRemoteConfigSplash(context: Activity) {
        val remoteConfig = repository.getFirebaseRemoteConfig(context)
        // The listener is bound to the Activity, so it is removed if that Activity stops before
        // the fetch completes.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(context) { task ->
                if (task.isSuccessful) {
                    val lastValue = repository.getFirebaseRemoteConfig(context)
                        .getString(context.getString(R.string.remote_topic))

                    val gson = Gson()
                    val remoteToBeSaved = try {
                        gson.fromJson(lastValue, RemoteAdSettings::class.java)
                    } catch (e: Exception) {
                        Log.e(TAG, "Error parsing RemoteAdSettings: ${e.message}", e)
                        null
                    }

                    // A parsed value overwrites the cache, so later getRemoteConfig calls return
                    // this fetched value without reparsing.
                    if (remoteToBeSaved != null) cachedRemoteAdSettings = remoteToBeSaved
                    // After a successful fetch, observers always get a non-null value, with
                    // defaults posted when parsing failed; a failed fetch posts nothing.
                    this.remoteConfig.value = remoteToBeSaved ?: getDefaultRemoteAdSettings()

                    Log.e(TAG, "getRemoteConfigSplash: ${this.remoteConfig.value}")
                }
            }.addOnFailureListener {
                Log.d(TAG, "getRemoteConfigSplash: ${it.stackTrace}, reason:${it.message}")
            }
    }
}

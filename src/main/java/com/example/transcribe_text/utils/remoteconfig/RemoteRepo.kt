/*
 * Sets up the shared Firebase Remote Config instance and returns it, with a JSON default
 * registered for the ad settings key.
 */
package com.example.transcribe_text.utils.remoteconfig

import android.content.Context
import com.example.transcribe_text.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson

class RemoteRepo {

    private lateinit var remoteConfig: FirebaseRemoteConfig
    fun getFirebaseRemoteConfig(context: Context): FirebaseRemoteConfig {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // A 10-second minimum fetch interval means fetchAndActivate rarely reuses cached values.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(10)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        // The default is an all-default RemoteAdSettings as JSON, read back by getString once the
        // async defaults are applied.
        remoteConfig.setDefaultsAsync(mapOf(context.getString(R.string.remote_topic) to Gson().toJson(RemoteAdSettings())))
        return remoteConfig
    }
}

/*
 * Records on a background coroutine whether the broadcast that reached this receiver carried
 * extras, saving those extras to the shared Preferences. If extras are present, it also stores
 * their title, body and image strings. The receiver calls goAsync first so the broadcast stays
 * pending until the coroutine's finally block calls finish. Preferences.initPrefs runs with the
 * context before getPrefsInstance is read.
 */
package com.example.transcribe_text.utils.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.example.transcribe_text.utils.Preferences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FireBaseBroadcastReceiver : BroadcastReceiver() {

    private val titleParam = "title"
    private val bodyParam = "body"
    private val imageParam = "image"


    override fun onReceive(context: Context?, intent: Intent?) {
        // The returned PendingResult must be finished exactly once to end the broadcast.
        val result = goAsync()
        context?.let {
            CoroutineScope(Dispatchers.IO).launch {
                try {

                    Preferences.initPrefs(context)
                    val preferences = Preferences.getPrefsInstance()
                    if (intent != null) {
                        if (intent.extras != null) {
                            preferences.setIfFromNotification(true)
                            intent.extras!!.getString(titleParam)
                                ?.let { preferences.setNotificationTitle(it) }
                            intent.extras!!.getString(bodyParam)
                                ?.let { preferences.setNotificationBody(it) }
                            // The image is always written, so a missing key stores null and
                            // overwrites any earlier image.
                            preferences.setNotificationImage(intent.extras!!.getString(imageParam))
                        } else {
                            preferences.setIfFromNotification(false)
                        }
                    } else {
                        preferences.setIfFromNotification(false)
                    }
                } finally {
                    // In finally so the broadcast completes even if a preference write throws.
                    result.finish()
                }
            }
        }

    }
}

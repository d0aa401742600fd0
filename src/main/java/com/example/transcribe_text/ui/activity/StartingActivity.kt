/*
 * Splash screen that applies the saved or system language, then either opens NotificationActivity
 * or checks how the app was launched for an audio share. A shared audio URI is copied to a local
 * file in a coroutine, and on success the path and a received flag go into companion fields that
 * outlive this activity. On the first creation, completion is reported through
 * onCustomInitializationLogicFinished: after the coroutine ends if a URI was found, otherwise
 * right away. Intents from onNewIntent only update the shared fields.
 */
package com.example.transcribe_text.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.lifecycleScope
import com.example.transcribe_text.utils.ContextUtils
import com.example.transcribe_text.utils.FileInformation
import com.example.transcribe_text.utils.PhUtils
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.extenisons.loge
import com.telriro.premiumhelper.ui.splash.PHSplashActivity
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StartingActivity : PHSplashActivity() {

    /**
     * Static state kept across activity instances; this class sets it but never clears it, so a
     * later launch without a share still sees the previous values.
     */
    companion object {
        /**
         * Set only when the copied file exists, so it always names a real file at that point.
         */
        var audioPathFromOther: String? = null
        var isReceivedFromOtherApp: Boolean? = false
        var uriR: Uri? = null
    }

    /**
     * Picks the locale in a fixed order: the saved language tag, then the first system locale,
     * then the JVM default; for example a saved "fr" becomes Locale.forLanguageTag("fr").
     */
    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            val selectedLanguage = Preferences.initPrefs(it).locale
            if (selectedLanguage != null) {
                val locale = Locale.forLanguageTag(selectedLanguage)
                val context = ContextUtils.updateLocale(it, locale)
                super.attachBaseContext(context)
            } else {
                val systemLocale =
                    ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
                if (systemLocale != null) {
                    val context = ContextUtils.updateLocale(it, systemLocale)
                    super.attachBaseContext(context)
                } else {
                    val defaultLocale = Locale.getDefault()
                    val context = ContextUtils.updateLocale(it, defaultLocale)
                    super.attachBaseContext(context)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before syncLegacyIntroStatus and the notification check, since both read
        // prefsInstance.
        Preferences.initPrefs(this)
        syncLegacyIntroStatus()
        // A push message waits to be read: its screen opens instead, and leads on to home.
        if (Preferences.prefsInstance.ifFromNotification) {
            startActivity(Intent(this, NotificationActivity::class.java).putExtra("fromSplash", true))
            finish()
            // Returning here skips handleIntent, so no shared audio is read on this launch.
            return
        }
        intent?.let { handleIntent(it, initializePhOnCreate = true) }
    }

    /**
     * It only ever sets intro-complete to true, never back to false.
     */
    private fun syncLegacyIntroStatus() {
        // A finished first launch from the legacy flag also counts as a completed intro.
        if (!Preferences.prefsInstance.isFirstTime && !PhUtils.isIntroComplete()) {
            PhUtils.setIntroComplete(true)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // False keeps a repeated intent from reporting initialization completion a second time.
        handleIntent(intent, initializePhOnCreate = false)
    }

    private fun handleIntent(intent: Intent?, initializePhOnCreate: Boolean) {
        try {
            val action = intent?.action
            val type = intent?.type
            loge("Intent action: $action")
            loge("Intent type: $type")
            if (action == Intent.ACTION_SEND) {
                // Accepts any audio subtype or the wildcard type; for example "audio/mpeg" passes,
                // while "video/mp4" is logged and completion is reported at once.
                if (type?.startsWith("audio/") == true || type == "*/*") {
                    val uri = intent?.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                    if (uri != null) {
                        grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // Stored before the copy, so the URI is kept even when no local file
                        // results.
                        uriR = uri
                        lifecycleScope.launch {
                            val filePath = FileInformation.uriToFile(this@StartingActivity, uri)
                            val file = filePath?.let { File(it.toString()) }

                            // A null path and a path whose file is missing both end in the log
                            // branch with the flags left unchanged.
                            if (filePath != null && file?.exists() == true) {
                                val audioInformation = FileInformation.getAudioInformation(file)
                                loge("audio file is here present name ${audioInformation.audioName}")
                                loge("audio file is here present size ${audioInformation.audioSize}")
                                isReceivedFromOtherApp = true
                                audioPathFromOther = filePath.toString()
                            } else {
                                loge("No audio file found")
                            }
                            if (initializePhOnCreate) {
                                // Runs on the main thread, so the base class gets completion there
                                // whatever thread the copy used.
                                withContext(Dispatchers.Main) { onCustomInitializationLogicFinished() }
                            }
                        }
                        // Skips the immediate completion below, because the coroutine reports it
                        // when the copy ends.
                        return
                    } else {
                        loge("Audio URI is null")
                    }
                } else {
                    loge("Intent type is not audio")
                }
            } else {
                loge("Intent action is not SEND")
            }
            if (initializePhOnCreate) {
                onCustomInitializationLogicFinished()
            }
        } catch (e: Exception) {
            loge("Error handling intent: ${e.message}")
            e.printStackTrace()
            if (initializePhOnCreate) {
                onCustomInitializationLogicFinished()
            }
        }
    }

    /**
     * True matches the onCustomInitializationLogicFinished calls made in handleIntent.
     */
    override val hasCustomInitializationLogic: Boolean
        get() = true
}

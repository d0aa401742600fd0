package com.example.transcribe_text.testing

import androidx.core.content.FileProvider
import com.elrorel.translator.TranslationHelper
import com.example.transcribe_text.data.local.transcriptionDatabase.db.TranscriptionAudioDatabase
import com.example.transcribe_text.host.AppDriver
import com.example.transcribe_text.ui.activity.StartingActivity
import com.example.transcribe_text.utils.PhUtils
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.extenisons.isNetworkCallbackRegistered
import com.example.transcribe_text.utils.extenisons.mLastClickTime
import com.example.transcribe_text.utils.extenisons.mLastClickTimeNew
import com.example.transcribe_text.utils.network.ProxyUtils
import com.telriro.proxysdk.ProxyService
import com.telriro.premiumhelper.PremiumHelper
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import java.util.Locale

/**
 * Robolectric makes a new Application for every test, but the app's singletons live on in the JVM.
 * This puts them back after each test, so the next one starts like a fresh process.
 */
class FreshApp : ExternalResource() {
    override fun after() {
        stopKoin()
        // The proxy SDK keeps its first instance, whose store lives in that test's app folder.
        Class.forName("com.telriro.proxysdk.ProxyService\$Companion").getDeclaredField("instance").apply {
            isAccessible = true
            set(null, null)
        }
        com.example.transcribe_text.utils.network.ProxyUtils::class.java.getDeclaredField("proxyService").apply {
            isAccessible = true
            set(null, null)
        }
        TranscriptionAudioDatabase::class.java.getDeclaredField("INSTANCE").apply {
            isAccessible = true
            (get(null) as TranscriptionAudioDatabase?)?.close()
            set(null, null)
        }
        Preferences.prefsInstance = null
        PremiumHelper::class.java.getDeclaredField("instance").apply {
            isAccessible = true
            set(null, null)
        }
        // The translator and the proxy SDK keep the first app they were given; the next test's app sets up its own.
        TranslationHelper::class.java.getDeclaredField("instance").apply { isAccessible = true; set(null, null) }
        ProxyService.Companion::class.java.getDeclaredField("instance").apply { isAccessible = true; set(ProxyService.Companion, null) }
        ProxyUtils::class.java.getDeclaredField("proxyService").apply { isAccessible = true; set(null, null) }
        StartingActivity.isReceivedFromOtherApp = false
        StartingActivity.audioPathFromOther = null
        StartingActivity.uriR = null
        Locale.setDefault(Locale.US)
        // Each test's app has its own data folders; the file providers must not keep the last one's.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // The clock starts over in the next test; a click time from this one would swallow its clicks.
        mLastClickTime = 0
        mLastClickTimeNew = 0
        isNetworkCallbackRegistered = false
    }
}

/** Makes the PremiumHelper stand-in report an active purchase: a test-only setting. */
fun paid() {
    PremiumHelper::class.java.getDeclaredField("activePurchase").apply {
        isAccessible = true
        setBoolean(PremiumHelper.getInstance(), true)
    }
}

/** Starts the app as a returning user, whose intro is done, in English: it opens on home. */
fun AppDriver.launchHome(): AppDriver {
    PhUtils.setIntroComplete(true)
    Preferences.prefsInstance.locale = "en"
    return launch()
}

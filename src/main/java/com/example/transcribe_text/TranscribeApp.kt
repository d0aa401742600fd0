/*
 * Prepares process-wide services once in onCreate, in a fixed order: preferences and theme,
 * PhUtils, Firebase with its analytics wrapper, the translator pointed at the proxy, ProxyUtils,
 * the youtube-dl warm-up, then the Koin modules. The companion's fields are plain mutable statics
 * with no locking, so they are meant to be touched from the main thread. A lifecycle callback
 * keeps the count of started activities that isActivityRunning reads. FirebaseAnalytic turns its
 * two calls into FirebaseAnalytics events.
 */
package com.example.transcribe_text

import android.app.Activity
import android.app.Application
import android.content.Context
import android.media.MediaRecorder
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import com.elrorel.translator.TranslationHelper
import com.elrorel.translator.configuration.TranslatorConfiguration
import com.example.transcribe_text.di.AudioTranscriptionRoomModule
import com.example.transcribe_text.di.PreRecordApiModule
import com.example.transcribe_text.di.chatModules
import com.example.transcribe_text.di.remoteConfigModule
import com.example.transcribe_text.di.reportApiModule
import com.example.transcribe_text.di.summaryApiModule
import com.example.transcribe_text.di.transcriptionViewModelModule
import com.example.transcribe_text.di.videoLinkApiModule
import com.example.transcribe_text.utils.PhUtils
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.network.ProxyUtils
import com.example.transcribe_text.utils.youtube.YoutubeDlInitializer
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.telriro.premiumhelper.util.ActivityLifecycleCallbacksAdapter
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The application: settings, PremiumHelper, Firebase, the translator, the AI proxy and Koin are
 * ready before the first activity. The companion holds the process-wide flags the screens share.
 */
class TranscribeApp : Application() {

    companion object {
        /**
         * Null until onCreate assigns it, so callers must allow for null.
         */
        var firebaseAnalytic: FirebaseAnalytic? = null

        var isCrossPurchasing = false
        var isPurchaseing = false
        var isPurchaseingTwoCounter = false

        var isRecording = false
        var recordingPaused = false
        var mediaRecorder: MediaRecorder? = null

        /**
         * Rises on each activity start and falls on each stop. When activity A opens B, B starts
         * before A stops, so the count goes 1, 2, 1 and never touches 0 in between.
         */
        private var startedActivities = 0

        /** True while any of the app's activities is started. */
        fun isActivityRunning(): Boolean = startedActivities > 0
    }

    override fun onCreate() {
        super.onCreate()
        // Must run first, because the next step reads the dark-mode setting from these
        // preferences.
        Preferences.initPrefs(this)
        // Set before any activity is created, so the first screen already opens in the stored
        // theme.
        AppCompatDelegate.setDefaultNightMode(
            if (Preferences.prefsInstance.isDark()) AppCompatDelegate.MODE_NIGHT_YES
            else AppCompatDelegate.MODE_NIGHT_NO
        )
        PhUtils.initialize(this)
        // Firebase is initialized here, before FirebaseAnalytic below calls
        // FirebaseAnalytics.getInstance.
        FirebaseApp.initializeApp(this)
        firebaseAnalytic = FirebaseAnalytic(this)
        // The translator goes through the same AI proxy as the rest of the app.
        TranslationHelper.initialize(
            this,
            TranslatorConfiguration.Builder()
                .setProxyUrl(ProxyUtils.proxyUrl())
                .setProxyCloudId(ProxyUtils.proxyCloudId())
                .build()
        )
        ProxyUtils.initialize(this)
        YoutubeDlInitializer.warmUp(this)
        // Koin can be started only once per process; a second startKoin throws.
        startKoin {
            androidContext(this@TranscribeApp)
            modules(
                summaryApiModule,
                PreRecordApiModule,
                videoLinkApiModule,
                reportApiModule,
                chatModules,
                AudioTranscriptionRoomModule,
                transcriptionViewModelModule,
                remoteConfigModule
            )
        }

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacksAdapter() {
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivities--
            }
        })
    }

    /** The app's Firebase Analytics events. */
    class FirebaseAnalytic(context: Context) {
        private val analytics = FirebaseAnalytics.getInstance(context)

        /** An event named by itemKey, with the title as its item name. */
        fun sendFBEventAnalyticItemName(itemKey: String, title: String) {
            analytics.logEvent(itemKey, Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_NAME, title)
            })
        }

        fun firebaseAnalyticsPurchase(productId: String, currency: String, price: Double) {
            // Uses the standard purchase event, with the currency passed next to the value so that
            // Analytics can count the value as revenue.
            analytics.logEvent(FirebaseAnalytics.Event.PURCHASE, Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, productId)
                putString(FirebaseAnalytics.Param.CURRENCY, currency)
                putDouble(FirebaseAnalytics.Param.VALUE, price)
            })
        }
    }
}

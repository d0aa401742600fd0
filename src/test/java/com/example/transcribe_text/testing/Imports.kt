package com.example.transcribe_text.testing

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.example.transcribe_text.R
import com.example.transcribe_text.data.local.transcriptionDatabase.db.TranscriptionAudioDatabase
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionAudio
import com.example.transcribe_text.host.AppDriver
import com.telriro.premiumhelper.PremiumHelper
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.Transcriber

/** The device is online: its active network has Internet (Robolectric's reports no capabilities). */
fun online() {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
        ShadowNetworkCapabilities.newInstance().apply { shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
}

/** The purchase the test made with [paid] runs out. */
fun purchaseLapses() {
    PremiumHelper::class.java.getDeclaredField("activePurchase").apply {
        isAccessible = true
        setBoolean(PremiumHelper.getInstance(), false)
    }
}

/** A file another app offers (a picker's answer or a share), as a content URI. */
fun offeredFile(name: String, bytes: ByteArray): Uri {
    val app = RuntimeEnvironment.getApplication()
    val file = File(app.filesDir, "offered/$name").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
    return FileProvider.getUriForFile(app, "${app.packageName}.provider", file)
}

/** Answers the app's latest request to pick content (GET_CONTENT) with [uri]. */
fun AppDriver.pick(uri: Uri): AppDriver {
    val request = outsideIntents.last { it.action == Intent.ACTION_GET_CONTENT }
    shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
    return settle()
}

/**
 * Lets [seconds] pass on the app's clock, as a user looking at the screen would: the home screen's
 * cards ignore taps within a second of the last one, counted from the device's start.
 */
fun AppDriver.idle(seconds: Long = 2): AppDriver {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    return this
}

/**
 * The source of the premium offering the app opened last, or null: its own offering screen, or,
 * while that screen is not in the build, the intent that asked for it.
 */
fun AppDriver.premiumOfferingSource(): String? {
    val offering = "com.example.transcribe_text.ui.activity.PremiumActivity"
    if (activity.javaClass.name == offering) return activity.intent.getStringExtra("from")
    return outsideIntents.lastOrNull { it.component?.className == offering }?.getStringExtra("from")
}

/** The screen (navigation destination) MainActivity shows, and its arguments. */
fun AppDriver.destination(): Pair<Int, Bundle?> {
    val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    val entry = host.navController.currentBackStackEntry!!
    return entry.destination.id to entry.arguments
}

fun storedTranscriptions(): List<TranscriptionAudio> = runBlocking {
    TranscriptionAudioDatabase.getDatabase(RuntimeEnvironment.getApplication()).audioTranscriptionDao().getAllTranscriptionAudios()
}

/** What the stand-in transcriber hears in a WAV file: its words, punctuated, in order. */
fun wordsHeardIn(wav: ByteArray): String =
    Transcriber.Engine().apply { append(Transcriber.decode(wav)) }.process(final = true).joinToString(" ") { it.punctuated }

package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import android.os.Looper
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.example.transcribe_text.R
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionAudio
import com.example.transcribe_text.data.remote.model.CombineSpeakerAndWord
import com.example.transcribe_text.data.repository.AudioTranscriptionRepository
import com.example.transcribe_text.host.AppDriver
import com.example.transcribe_text.host.Stub
import com.example.transcribe_text.utils.Preferences
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.SpeechLikeAudio
import java.io.File
import java.time.Duration

/** Test data and steps shared by the result-screen tests. */
object Meetings {
    val budget = listOf(
        CombineSpeakerAndWord(0, "We need to finish the budget review by Friday.", "00:00", "00:04"),
        CombineSpeakerAndWord(1, "I will send the follow-up slides to the marketing team tomorrow.", "00:04", "00:09"),
        CombineSpeakerAndWord(2, "Please schedule a meeting with the finance department next week.", "00:09", "00:14"),
        CombineSpeakerAndWord(0, "The budget numbers for the new office look good to me.", "00:14", "00:19"),
    )

    val repository: AudioTranscriptionRepository get() = GlobalContext.get().get()

    /** A user who went through the first start (English chosen) and the stub server for the app's settings. */
    fun startApp(): AppDriver {
        Stub.server
        Preferences.prefsInstance.firstTime = false
        Preferences.prefsInstance.locale = "en"
        // The app ignores taps within 500 ms of the clock's last one; a device's clock is long past that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return AppDriver().launch()
    }

    /** Stores a transcription through the app's repository, with a recording of three turns and quiet up to [seconds]. */
    fun store(id: Int, name: String, words: List<CombineSpeakerAndWord> = budget, seconds: Double = 0.0): Int {
        val app = RuntimeEnvironment.getApplication()
        val wav = File(app.filesDir, "meeting_$id.wav")
        val turns = SpeechLikeAudio.conversation(listOf(4, 5, 3), seed = id.toLong())
        val quiet = SpeechLikeAudio.Segment((seconds - turns.sumOf { it.seconds }).coerceAtLeast(0.0))
        wav.writeBytes(SpeechLikeAudio.wav(SpeechLikeAudio.pcm16(turns + quiet)))
        runBlocking { repository.insertInitialTranscriptionAudio(id, name, wav.path, "en", "", System.currentTimeMillis(), false, words) }
        return id
    }

    fun stored(id: Int): TranscriptionAudio? = runBlocking { repository.getTranscriptionAudioById(id) }

    /** The tab page of the result screen showing now. */
    inline fun <reified T : Fragment> AppDriver.page(): T {
        val host = (activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!
        val result = host.childFragmentManager.fragments.filterIsInstance<ShowSaveTranscriptionFragment>().single()
        return result.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    fun <V : View> Fragment.view(id: Int): V = requireView().findViewById<V>(id)!!

    /** The soft keyboard opens or closes over the result screen, as the window insets tell the views. */
    fun AppDriver.keyboard(open: Boolean): AppDriver {
        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, if (open) 800 else 0))
            .setVisible(WindowInsetsCompat.Type.ime(), open).build()
        ViewCompat.dispatchApplyWindowInsets(activity.findViewById<View>(R.id.viewPager)!!, insets)
        return settle(800)
    }

    /** Lets the clock run a second, as between a user's taps. */
    fun AppDriver.later(): AppDriver {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return settle(300)
    }

    /** "More options" of the result screen, then an action of its sheet. */
    fun AppDriver.moreOptions(action: String): AppDriver = tap("More options").tap(action)
}

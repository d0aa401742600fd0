/*
 * Drives the live recorder end to end against the stub server. It covers microphone permission,
 * the timer, the speaker-labelled live transcript, pause and resume, saving with a title,
 * discarding, chat over the transcript, the free-use limit, and network loss or a refused
 * connection. home starts the stub, sets the network online, queues generated speech on the fake
 * microphone and launches the app, keeping the driver for teardown. Every wait goes through
 * recordUntil, which turns the main looper in small steps while real time passes, because the
 * recorder's buffers reach the screen through the main thread. Stored rows are read through the
 * repository in the app's dependency container.
 */
package com.example.transcribe_text.ui.fragments.recordingscreens

import android.Manifest.permission.RECORD_AUDIO
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.example.transcribe_text.R
import com.example.transcribe_text.data.repository.AudioTranscriptionRepository
import com.example.transcribe_text.host.AppDriver
import com.example.transcribe_text.host.Microphone
import com.example.transcribe_text.host.Network
import com.example.transcribe_text.host.Stub
import com.example.transcribe_text.testing.FreshApp
import com.example.transcribe_text.ui.adapter.ChatAndSuggestionAdapter
import com.example.transcribe_text.ui.adapter.TranscriptionServiceAdapter
import com.example.transcribe_text.ui.component.dialog.AlterRecordingDialog
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.extenisons.mLastClickTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.SpeechLikeAudio
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RecordingJobsTest {
    @get:Rule
    val fresh = FreshApp()

    /**
     * Read on each use, so it returns the current test's application.
     */
    private val application get() = RuntimeEnvironment.getApplication()
    /**
     * Set by home; it stays null when a test never launched the app, and teardown then does
     * nothing.
     */
    private var driver: AppDriver? = null

    /** A recording still going is discarded, so it doesn't run on into the next test. */
    @After
    fun close() {
        // Acts only when the nav host exists and the recorder screen is current; any other screen
        // is left alone.
        driver?.run {
            if (activity.findViewById<android.view.View>(R.id.nav_host_fragment) == null) return
            if (Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id != R.id.recordOptionFragment) return
            back()
            if (dialog is AlterRecordingDialog) tap("btnDiscard")
        }
    }

    @Test
    fun theRecordTabAsksForTheMicrophoneAndOpensTheRecorderOnceAllowed() {
        val app = home()
        app.tap("record_view")
        // Without a grant, the tap only requests RECORD_AUDIO; the timer isn't shown until allow()
        // answers the request.
        val ask = shadowOf(app.activity).lastRequestedPermission
        assertArrayEquals(arrayOf(RECORD_AUDIO), ask.requestedPermissions)
        assertNull(app.find("tvRecordingTimer"))

        app.allow()
        assertNotNull(app.find("tvRecordingTimer"))
    }

    @Test
    fun recordingRunsTheTimerAndFillsTheLiveTranscriptWithSpeakers() {
        val app = home().openRecorder().recordUntil { "Speaker 1" in texts() }

        assertTrue("Speaker 0" in app.texts())
        // The live transcript comes over the stub's listen endpoint.
        assertTrue(Stub.server.requests().any { it.startsWith("GET /v1/listen") })
        val time = app.timer
        assertNotEquals("00:00:00", time)
        // The timer keeps advancing after the transcript has arrived.
        app.recordUntil { timer != time }
    }

    @Test
    fun pauseHoldsTheTimerAndResumeGoesOn() {
        // One 60-second segment keeps the microphone speaking for the whole test.
        val app = home(listOf(SpeechLikeAudio.Segment(60.0))).openRecorder().recordUntil { timer >= "00:02" }

        // btnStart toggles: tapped while recording it pauses, tapped while paused it resumes.
        app.tap("btnStart")
        assertEquals("Recording paused", app.status)
        val time = app.timer
        // recordFor keeps the looper turning for 1.5 s of real time, so a running timer would have
        // moved.
        app.recordFor(1500)
        assertEquals(time, app.timer)

        app.tap("btnStart")
        assertEquals("Recording…", app.status)
        app.recordUntil { timer != time }
    }

    @Test
    fun stopAsksForATitleThenSavesTheTranscriptWithItsWavAndOpensTheResult() {
        val app = home().openRecorder().recordUntil { "Speaker 1" in texts() }

        // The first stop without a title only sets the error on the title field; the second stop,
        // after a title is typed, saves.
        app.tap("btnStop")
        assertEquals(application.getString(R.string.enter_title_to_save), (app.find("tvTitle") as EditText).error)
        // The timer text read before saving becomes the expected recorded time, checked against
        // proRecordTime below.
        val time = app.timer
        app.type("tvTitle", "Team sync")
        app.tap("btnStop")

        val nav = Navigation.findNavController(app.activity, R.id.nav_host_fragment)
        assertEquals(R.id.showSaveTranscriptionFragment, nav.currentDestination?.id)
        // The result screen's transcriptionAudio argument is the id of the saved row.
        val id = nav.currentBackStackEntry!!.arguments!!.getInt("transcriptionAudio")
        val row = runBlocking { repository().getTranscriptionAudioById(id) }!!
        assertEquals("Team sync", row.audioName)
        assertEquals(setOf(0, 1), row.transcription!!.map { it.speaker }.toSet())
        val wav = File(row.audioPath!!).readBytes()
        assertEquals("RIFF", String(wav, 0, 4))
        // The file has a 44-byte header, and the little-endian size at offset 40 must equal the
        // bytes after it; a 32,044-byte file must give 32,000.
        assertEquals(wav.size - 44, le32(wav, 40))
        // For example, "00:00:07" gives 7 seconds, so proRecordTime must be 7000.
        assertEquals(seconds(time) * 1000, Preferences.prefsInstance.proRecordTime)
    }

    @Test
    fun backWhileRecordingAsksToDiscardAndDiscardingDeletesTheFileAndTheRow() {
        val app = home().openRecorder().recordUntil { timer != "00:00:00" }
        // The file and a row exist as soon as recording runs, before any save.
        val file = recordings().single()
        assertEquals(1, runBlocking { repository().getAllTranscriptionAudios() }.size)

        app.back()
        assertTrue(app.dialog is AlterRecordingDialog)
        app.tap("btnDiscard")

        // Discarding removes both the file and the row and returns to home.
        assertFalse(file.exists())
        assertTrue(runBlocking { repository().getAllTranscriptionAudios() }.isEmpty())
        assertEquals(R.id.idMainFragment, Navigation.findNavController(app.activity, R.id.nav_host_fragment).currentDestination?.id)
    }

    @Test
    fun leavingTheRecorderBeforeItCouldStartLeavesNoRowBehind() {
        val app = home()
        // Offline before opening, the recorder screen still appears; leaving it must not leave a
        // row behind.
        Network.lose()
        app.openRecorder()
        assertNotNull(app.find("tvRecordingTimer"))

        app.back()
        assertTrue(runBlocking { repository().getAllTranscriptionAudios() }.isEmpty())
    }

    @Test
    fun chatWhileRecordingSuggestsAndAnswersFromTheTranscriptOnceItHasGrown() {
        // Three longer turns of speech; the test waits for 100 transcript words, allowing up to
        // three minutes of real time.
        val app = home(SpeechLikeAudio.conversation(listOf(40, 35, 40))).openRecorder()
        app.recordUntil(180_000) { transcriptWords() >= 100 }

        app.tap("AI Chat")
        // Suggestions fill the chat list, and the extract endpoint must have been called for them.
        app.recordUntil { (find("rvChatAndSuggestion") as? RecyclerView)?.adapter?.itemCount ?: 0 > 0 }
        assertTrue(Stub.server.requests().any { it.startsWith("POST /extract_text/") })

        app.type("tvEnterQuestion", "What are the action items?")
        app.tap("icAskQuestionNow")
        val chat = (app.find("rvChatAndSuggestion") as RecyclerView).adapter as ChatAndSuggestionAdapter
        // Waits on the adapter's last item, since the answer is set on that item rather than read
        // from the screen.
        app.recordUntil { chat.mutableItemList.lastOrNull()?.answer != null }
        val answer = chat.mutableItemList.last().answer!!
        assertNotEquals("Error", answer)
        assertTrue("What are the action items?" in app.texts())
        // The answer is matched against the shown texts by its first 30 characters.
        assertTrue(app.texts().any { it.startsWith(answer.take(30)) })
        assertTrue(Stub.server.requests().any { it.startsWith("POST /qna_text/") })
    }

    @Test
    fun aFreeUserPastTheAllowanceGetsThePremiumOfferingInsteadOfTheRecorder() {
        // Ten minutes (600,000 ms) of recording are already counted. Permission is granted below,
        // so only this count can keep the recorder from opening.
        Preferences.prefsInstance.proRecordTime = 600_000
        val app = home()
        shadowOf(application).grantPermissions(RECORD_AUDIO)
        app.tap("record_view")

        // The premium screen may appear as a launched outside intent or as the current activity;
        // either counts.
        assertTrue(app.outsideIntents.any { it.component?.className == PREMIUM } || app.activity.javaClass.name == PREMIUM)
        assertNull(app.find("tvRecordingTimer"))
    }

    @Test
    fun losingTheNetworkPausesTheRecordingAndSaysSo() {
        val app = home(listOf(SpeechLikeAudio.Segment(60.0))).openRecorder().recordUntil { timer >= "00:01" }

        // Within half a second of looper time, losing the network must pause the recording.
        Network.lose()
        app.settle(500)
        assertEquals("Recording paused", app.status)
        val time = app.timer
        app.recordFor(1500)
        assertEquals(time, app.timer)

        // Resuming while offline is refused with the no-internet toast, and the recording stays
        // paused.
        app.tap("btnStart")
        assertEquals(application.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
        assertEquals("Recording paused", app.status)
    }

    @Test
    fun aRefusedConnectionSaysSoAndPlayTriesAgain() {
        val app = home(listOf(SpeechLikeAudio.Segment(60.0)))
        // The stub fails the next listen request with 503, so the first connection fails and the
        // timer never starts.
        Stub.server.failNext("v1/listen", 503)
        app.openRecorder().recordUntil { status == application.getString(R.string.recording_connection_failed) }
        assertEquals("00:00:00", app.timer)

        // Play tries the connection again; the failure was set for one request only, so this one
        // goes through.
        app.tap("btnStart").recordUntil { timer != "00:00:00" }
        assertEquals("Recording…", app.status)
    }

    /** Home, with the stub server up, the device online and a microphone that hears [speech]. */
    private fun home(speech: List<SpeechLikeAudio.Segment> = SpeechLikeAudio.conversation(listOf(5, 4, 6))): AppDriver {
        // Started before the app launches, so the app's first requests reach it.
        Stub.server
        Network.online()
        // Queues the generated speech on the fake microphone before any recorder opens.
        Microphone.speak(SpeechLikeAudio.pcm16(speech), speed = 8.0)
        Preferences.prefsInstance.firstTime = false
        mLastClickTime = 0 // the app's click debounce outlives the test before, whose clock ran further
        // A second on the home screen: the app takes taps only half a second apart (and after its start).
        return AppDriver().launch().also { driver = it; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
    }

    private fun AppDriver.openRecorder(): AppDriver {
        shadowOf(application).grantPermissions(RECORD_AUDIO)
        return tap("record_view")
    }

    /**
     * Lets the recording go on until [done]: the recorder hands every buffer to the main thread, so
     * the main looper is turned often.
     */
    private fun AppDriver.recordUntil(millis: Long = 60_000, done: AppDriver.() -> Boolean): AppDriver {
        // A real-time deadline. check fails with the driver's description of the screen, so a
        // stuck wait shows where it stopped.
        val end = System.currentTimeMillis() + millis
        while (!done()) {
            check(System.currentTimeMillis() < end) { "Still waiting on ${describe()}" }
            // Each turn moves the main looper's clock 10 ms and sleeps 2 ms of real time, so the
            // recorder thread can hand over buffers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(2)
        }
        return this
    }

    private fun AppDriver.recordFor(millis: Long) = System.currentTimeMillis().let { start ->
        recordUntil { System.currentTimeMillis() - start >= millis }
    }

    private val AppDriver.timer get() = (find("tvRecordingTimer") as TextView).text.toString()
    /**
     * Both read the shown text, so timer and status values compare as strings.
     */
    private val AppDriver.status get() = (find("waitingConnectionProgress") as TextView).text.toString()

    /**
     * Counts words by splitting each item's text on spaces; "Hello there." counts as 2.
     */
    private fun AppDriver.transcriptWords() =
        ((find("rvTranscription") as RecyclerView).adapter as TranscriptionServiceAdapter)
            .mutableSpeakerItemList.sumOf { it.punctuated_word.split(" ").size }

    private fun repository() = GlobalContext.get().get<AudioTranscriptionRepository>()

    /**
     * The folder the recorder writes to; if it is missing, listFiles returns null and the test
     * fails.
     */
    private fun recordings() = File(application.cacheDir, "AI Transcribe/Recording").listFiles()!!.toList()

    /**
     * Reads four bytes as a little-endian int, masking the low three so they stay unsigned; bytes
     * 00 7D 00 00 give 32000.
     */
    private fun le32(b: ByteArray, at: Int) =
        (b[at].toInt() and 0xff) or (b[at + 1].toInt() and 0xff shl 8) or (b[at + 2].toInt() and 0xff shl 16) or (b[at + 3].toInt() shl 24)

    /**
     * Folds the parts in base 60: "01:02:03" gives (1*60+2)*60+3 = 3723, and "02:03" gives 123.
     */
    private fun seconds(mmss: String) = mmss.split(":").fold(0L) { acc, part -> acc * 60 + part.toLong() }

    private companion object {
        /**
         * Matched by class name against launched components and against the current activity.
         */
        const val PREMIUM = "com.example.transcribe_text.ui.activity.PremiumActivity"
    }
}

/*
 * Follows an audio file shared into the app through StartingActivity. The share must open the
 * audio information screen, and transcribing must ask for premium while unpaid and go through once
 * paid. A file picked afterwards must then replace the shared one. online() and a cleared
 * first-time flag let the share reach MainActivity, and settleUntil waits for each screen or text
 * to appear. idle() lets two seconds pass before each tap, because the home cards ignore taps that
 * come within a second of the last one.
 */
package com.example.transcribe_text.ui.activity

import android.content.Intent
import com.example.transcribe_text.R
import com.example.transcribe_text.host.AppDriver
import com.example.transcribe_text.host.Stub
import com.example.transcribe_text.testing.FreshApp
import com.example.transcribe_text.testing.destination
import com.example.transcribe_text.testing.idle
import com.example.transcribe_text.testing.offeredFile
import com.example.transcribe_text.testing.online
import com.example.transcribe_text.testing.paid
import com.example.transcribe_text.testing.pick
import com.example.transcribe_text.testing.premiumOfferingSource
import com.example.transcribe_text.utils.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.SpeechLikeAudio

@RunWith(RobolectricTestRunner::class)
class StartingActivityTest {
    @get:Rule
    val fresh = FreshApp()

    @Test
    fun anAudioFileSharedFromAnotherAppOpensOnTheAudioInformationScreenAndTranscribingItIsPremiumAndDoesNotStickToTheNextPick() {
        // The server is set up before the app can send any request.
        Stub.server
        Preferences.prefsInstance.firstTime = false
        online()
        val context = RuntimeEnvironment.getApplication()
        val share = Intent(Intent.ACTION_SEND).setClassName(context, StartingActivity::class.java.name).setType("audio/wav")
            .putExtra(Intent.EXTRA_STREAM, offeredFile("voice_note.wav", SpeechLikeAudio.wav(SpeechLikeAudio.pcm16(words = 4))))

        val app = AppDriver().launch(share)
        // The share lands in MainActivity at the audio information destination, and that screen
        // shows the shared file's name.
        assertTrue(app.settleUntil { app.activity is MainActivity && app.destination().first == R.id.idAudioInformationFragment })
        assertTrue(app.settleUntil { "voice_note" in app.texts() })

        app.idle().tap("Transcribe")
        // Without a purchase, Transcribe opens the premium offering with this source.
        assertEquals("unlimited_transcription", app.premiumOfferingSource())

        // Once its result is left, the next file picked is the one shown, not the shared one.
        paid()
        // After paid, the same tap reaches the saved transcription screen.
        app.back().settle().idle().tap("Transcribe")
        assertTrue(app.settleUntil { app.destination().first == R.id.showSaveTranscriptionFragment })
        // pick answers the latest GET_CONTENT request that the card sent, and the new file's name
        // must then be shown.
        app.back().settle().idle().tap("cardViewPickAFile").pick(offeredFile("budget_review.wav", SpeechLikeAudio.wav(SpeechLikeAudio.pcm16(words = 7))))
        assertTrue("budget_review" in app.texts())
    }
}

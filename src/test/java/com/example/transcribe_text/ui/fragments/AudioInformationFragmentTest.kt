/*
 * Follows a paid user from picking an audio file on home to a stored transcript that opens in the
 * result screen. The stub server, paid state and online state are set before launch, so the app
 * sees them from its first screen. The generated WAV is both the picked file and the reference for
 * the words the stub reports hearing. The processing dialog must have been shown on the way.
 */
package com.example.transcribe_text.ui.fragments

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
import com.example.transcribe_text.testing.storedTranscriptions
import com.example.transcribe_text.testing.wordsHeardIn
import com.example.transcribe_text.ui.component.dialog.ProcessingDialog
import com.example.transcribe_text.utils.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.SpeechLikeAudio

@RunWith(RobolectricTestRunner::class)
class AudioInformationFragmentTest {
    @get:Rule
    val fresh = FreshApp()

    @Test
    fun aPaidUserPicksAnAudioFileSeesItsFactsAndGetsItsTranscriptStoredAndOpened() {
        // Touching the stub server starts it before the app makes any request.
        Stub.server
        Preferences.prefsInstance.firstTime = false
        paid()
        online()
        val wav = SpeechLikeAudio.wav(SpeechLikeAudio.pcm16(words = 7, seed = 3))
        val app = AppDriver().launch()

        app.idle().tap("cardViewPickAFile").pick(offeredFile("team_call.wav", wav))
        assertEquals(R.id.idAudioInformationFragment, app.destination().first)
        // The info screen shows the name without its extension, the duration and a bit rate.
        assertTrue(app.texts().containsAll(listOf("team_call", "00:00:05", "256 kbps")))

        app.tap("Transcribe")
        assertTrue(app.settleUntil { storedTranscriptions().isNotEmpty() })
        assertTrue(ShadowDialog.getShownDialogs().any { it is ProcessingDialog })
        val row = storedTranscriptions().single()
        // The stored name has the underscore turned into a space, unlike the name shown on the
        // info screen.
        assertEquals("team call", row.audioName)
        assertEquals(wordsHeardIn(wav), row.transcription!!.joinToString(" ") { it.punctuated_word })
        app.settle()
        val (screen, arguments) = app.destination()
        assertEquals(R.id.showSaveTranscriptionFragment, screen)
        // The result screen gets the new row's id under room_id.
        assertEquals(row.id, arguments!!.getInt("room_id"))
    }
}

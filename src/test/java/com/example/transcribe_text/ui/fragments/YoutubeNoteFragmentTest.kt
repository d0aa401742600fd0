/*
 * Covers the paste-a-link screen for a paid, online user. A link whose audio the stub serves is
 * fetched, shown and transcribed. Malformed or unsupported links stay on the screen with the app's
 * error text. A long video after the purchase has lapsed meets the premium offering. Each test
 * begins from the setup method, already on the link screen with the stub started. Media is
 * registered with the stub by video id, with a title, a type and an optional availability or
 * duration. The shared WAV is both what the stub serves and the reference for the expected words.
 */
package com.example.transcribe_text.ui.fragments

import android.widget.TextView
import com.example.transcribe_text.R
import com.example.transcribe_text.host.AppDriver
import com.example.transcribe_text.host.Stub
import com.example.transcribe_text.testing.FreshApp
import com.example.transcribe_text.testing.destination
import com.example.transcribe_text.testing.idle
import com.example.transcribe_text.testing.online
import com.example.transcribe_text.testing.paid
import com.example.transcribe_text.testing.premiumOfferingSource
import com.example.transcribe_text.testing.purchaseLapses
import com.example.transcribe_text.testing.storedTranscriptions
import com.example.transcribe_text.testing.wordsHeardIn
import com.example.transcribe_text.ui.activity.MainActivity
import com.example.transcribe_text.utils.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.SpeechLikeAudio

@RunWith(RobolectricTestRunner::class)
class YoutubeNoteFragmentTest {
    @get:Rule
    val fresh = FreshApp()

    /**
     * JUnit builds a new instance for each test, so each test gets its own copy.
     */
    private val wav = SpeechLikeAudio.wav(SpeechLikeAudio.pcm16(words = 6, seed = 5))
    private lateinit var app: AppDriver

    @Before
    fun openTheLinkScreenAsAPaidUser() {
        Stub.server
        Preferences.prefsInstance.firstTime = false
        paid()
        online()
        app = AppDriver().launch()
        app.idle().tap("Paste a link")
        assertEquals(R.id.youtubeNoteFragment, app.destination().first)
    }

    /**
     * Types the link and taps transcribe, returning the driver so calls can chain.
     */
    private fun transcribe(link: String) = app.type("etYoutubeLink", link).tap("btnTranscribe")

    @Test
    fun aPastedVideoLinkHasItsAudioFetchedShownAndTranscribed() {
        Stub.server.putMedia("Xy7kP2mQa9L", wav, "Weekly sync", "audio/wav")

        transcribe("https://www.youtube.com/watch?v=Xy7kP2mQa9L")
        assertTrue(app.settleUntil { app.destination().first == R.id.idAudioInformationFragment })
        // The audio screen is told the file came from a download, and the stored row keeps that
        // flag.
        assertTrue(app.destination().second!!.getBoolean("fromDownloading"))
        // The video id and the duration are among the texts shown on the audio screen.
        assertTrue(app.texts().containsAll(listOf("Xy7kP2mQa9L", "00:00:04")))

        app.tap("Transcribe")
        assertTrue(app.settleUntil { storedTranscriptions().isNotEmpty() })
        val row = storedTranscriptions().single()
        assertTrue(row.isFromDownloading)
        assertEquals(wordsHeardIn(wav), row.transcription!!.joinToString(" ") { it.punctuated_word })
    }

    @Test
    fun linksThatAreNoLinksOrLeadToUnsupportedVideosAreRefusedWithTheAppsMessage() {
        Stub.server.putMedia("Pr1vAteVid0", wav, "Board meeting", "audio/wav", availability = "private")
        // Pairs each link with the message it must produce: no scheme, a shorts link, a live link,
        // a video the stub marks private, and an id the stub has no media for.
        val refusals = listOf(
            "www.youtube.com/watch?v=Xy7kP2mQa9L" to R.string.link_not_found_please_paste_a_valid_link,
            "https://www.youtube.com/shorts/Sh0rtsVid00" to R.string.youtube_unsupported_shorts,
            "https://www.youtube.com/watch?v=L1veStream0&live=1" to R.string.youtube_unsupported_live,
            "https://www.youtube.com/watch?v=Pr1vAteVid0" to R.string.youtube_unsupported_private,
            "https://www.youtube.com/watch?v=N0SuchVide0" to R.string.youtube_extraction_failed,
        )
        for ((link, message) in refusals) {
            transcribe(link)
            // The link is the failure message, so a failing case names itself; each case must also
            // leave the app on the link screen.
            assertTrue(link, app.settleUntil { app.find("tvNoteError") != null })
            assertEquals(link, app.activity.getString(message), (app.find("tvNoteError") as TextView).text.toString())
            assertEquals(R.id.youtubeNoteFragment, app.destination().first)
        }
        // None of the refusals may leave a stored transcription.
        assertTrue(storedTranscriptions().isEmpty())
    }

    @Test
    fun aVideoOverTenMinutesMeetsThePremiumOfferingOnceThePurchaseHasRunOut() {
        // The stub reports eleven minutes, past the limit named in the toast; the served audio
        // itself is short.
        Stub.server.putMedia("L0ngTalk001", wav, "Keynote", "audio/wav", durationSeconds = 11.0 * 60)
        // Runs before transcribing, so the paid state set in setup no longer holds when the length
        // is checked.
        purchaseLapses()

        transcribe("https://youtu.be/L0ngTalk001")
        assertTrue(app.settleUntil { app.premiumOfferingSource() != null })
        assertEquals("youtube_duration_limit", app.premiumOfferingSource())
        assertEquals(app.activity.getString(R.string.audio_must_be_under_10_min), ShadowToast.getTextOfLatestToast())
        // Closing the offering, if it opened as its own activity, returns to the link screen.
        if (app.activity !is MainActivity) app.back()
        assertEquals(R.id.youtubeNoteFragment, app.destination().first)
    }
}

/*
 * Checks the paid-user video path: pick a video, extract its audio track, show the audio's facts
 * and transcribe it. Robolectric's media extractor reads tracks the test registers instead of
 * decoding. So a video track and an audio track, whose bytes are the generated WAV, are added for
 * the path where the app keeps its copy of the picked file. The picked file's own bytes are
 * filler. What the app extracts comes from the registered audio track, so the extracted file must
 * equal the WAV byte for byte. The same WAV then sets the words the transcript must hold.
 */
package com.example.transcribe_text.ui.fragments

import android.media.MediaFormat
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
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import stubserver.SpeechLikeAudio

@RunWith(RobolectricTestRunner::class)
class VideoInformationFragmentTest {
    @get:Rule
    val fresh = FreshApp()

    @Test
    fun aPaidUserPicksAVideoItsAudioIsTakenOutShownAndTranscribed() {
        Stub.server
        Preferences.prefsInstance.firstTime = false
        paid()
        online()
        val wav = SpeechLikeAudio.wav(SpeechLikeAudio.pcm16(words = 5, seed = 8))
        val app = AppDriver().launch()
        // The video's tracks as the device's extractor reads them from the app's copy of the file.
        val copy = DataSource.toDataSource(File(app.activity.cacheDir, "site_visit.mp4").path)
        // The video track is registered first, so the app has to find the audio track rather than
        // take the first one.
        ShadowMediaExtractor.addTrack(copy, MediaFormat.createVideoFormat("video/avc", 640, 360), ByteArray(4096) { it.toByte() })
        ShadowMediaExtractor.addTrack(copy, MediaFormat.createAudioFormat("audio/raw", 16000, 1), wav)

        // The picked content is filler; only the file name ties it to the registered tracks.
        app.idle().tap("cardViewVideo").pick(offeredFile("site_visit.mp4", ByteArray(8192) { 7 }))
        assertEquals(R.id.idVideoInformationFragment, app.destination().first)
        assertTrue(app.settleUntil { "site_visit.mp4" in app.texts() })

        app.tap("Convert")
        // Convert runs the extraction behind the processing dialog and lands on the audio info
        // screen with the new file's path in audioPath.
        assertTrue(app.settleUntil { app.destination().first == R.id.idAudioInformationFragment })
        assertTrue(ShadowDialog.getShownDialogs().any { it is ProcessingDialog })
        val audio = File(app.destination().second!!.getString("audioPath")!!)
        assertArrayEquals(wav, audio.readBytes())
        // The duration shown comes from the extracted audio.
        assertTrue("00:00:04" in app.texts())

        app.tap("Transcribe")
        assertTrue(app.settleUntil { storedTranscriptions().isNotEmpty() })
        assertEquals(wordsHeardIn(wav), storedTranscriptions().single().transcription!!.joinToString(" ") { it.punctuated_word })
    }
}

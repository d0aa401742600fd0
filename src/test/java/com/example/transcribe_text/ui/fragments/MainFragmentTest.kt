/*
 * Checks that each of the three import cards on home sends a free user to the premium offering,
 * tagged with that card's own source. It also checks that no content picker is ever started.
 */
package com.example.transcribe_text.ui.fragments

import android.content.Intent
import com.example.transcribe_text.host.AppDriver
import com.example.transcribe_text.testing.FreshApp
import com.example.transcribe_text.testing.idle
import com.example.transcribe_text.testing.premiumOfferingSource
import com.example.transcribe_text.ui.activity.MainActivity
import com.example.transcribe_text.utils.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainFragmentTest {
    @get:Rule
    val fresh = FreshApp()

    @Test
    fun aFreeUserWhoPicksAudioVideoOrALinkIsOfferedPremiumInstead() {
        Preferences.prefsInstance.firstTime = false
        val app = AppDriver().launch()

        for ((card, source) in listOf("Audio files" to "audio_file_import", "Video files" to "video_file_import", "Paste a link" to "url_import")) {
            app.idle().tap(card)
            assertEquals(source, app.premiumOfferingSource())
            assertTrue(app.outsideIntents.none { it.action == Intent.ACTION_GET_CONTENT })
            // The offering may be its own activity; backing out returns to home. Clearing the
            // recorded intents keeps one card's intents from counting against the next.
            if (app.activity !is MainActivity) app.back()
            app.outsideIntents.clear()
        }
    }
}

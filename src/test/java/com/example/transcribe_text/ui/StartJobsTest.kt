/*
 * Checks which screen a cold start opens. On a first start the order is the language list, then
 * the intro, then home. Home opens directly once the intro is done or the legacy first-time flag
 * is false. Both launches in one test share the same preferences, so the second launch sees what
 * the first stored.
 */
package com.example.transcribe_text.ui

import android.Manifest.permission.RECORD_AUDIO
import com.example.transcribe_text.host.AppDriver
import com.example.transcribe_text.testing.FreshApp
import com.example.transcribe_text.ui.activity.LanguageActivity
import com.example.transcribe_text.ui.activity.MainActivity
import com.example.transcribe_text.ui.activity.onBoard.OnBoardActivityNew
import com.example.transcribe_text.utils.Preferences
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    @get:Rule
    val fresh = FreshApp()

    @Test
    fun firstStartGoesThroughLanguageAndIntroToHomeAndLaterStartsGoHome() {
        val app = AppDriver().launch()
        assertTrue(app.activity is LanguageActivity)

        app.tap("Français").tap("Done")
        assertTrue(app.activity is OnBoardActivityNew)
        assertTrue("Suivant" in app.texts())

        // Three taps on next finish the intro; its texts are in French because Français was
        // picked.
        app.tap("next").tap("next").tap("next")
        assertTrue(app.activity is MainActivity)
        assertTrue("Accueil" in app.texts())

        assertTrue(AppDriver().launch().activity is MainActivity)
    }

    @Test
    fun aFirstStartWithTheMicrophoneAlreadyAllowedAlsoGoesOnToTheIntro() {
        // The microphone is already granted, yet Done on the language screen must still lead on to
        // the intro.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO)
        val app = AppDriver().launch()

        app.tap("Done")
        assertTrue(app.activity is OnBoardActivityNew)
    }

    @Test
    fun aUserWhoFinishedTheLegacyFirstStartGoesStraightHome() {
        Preferences.prefsInstance.firstTime = false

        assertTrue(AppDriver().launch().activity is MainActivity)
    }
}

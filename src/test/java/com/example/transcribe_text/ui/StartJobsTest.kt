package com.example.transcribe_text.ui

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

        app.tap("next").tap("next").tap("next")
        assertTrue(app.activity is MainActivity)
        assertTrue("Accueil" in app.texts())

        assertTrue(AppDriver().launch().activity is MainActivity)
    }

    @Test
    fun aUserWhoFinishedTheLegacyFirstStartGoesStraightHome() {
        Preferences.prefsInstance.firstTime = false

        assertTrue(AppDriver().launch().activity is MainActivity)
    }
}

/*
 * Drives the home and settings screens through AppDriver and checks where each tap leads. A tap
 * may start an activity inside the app, send an intent outside it, open a dialog, or change the
 * night mode or the language. launchHome marks the intro as done and sets the locale to English,
 * so both tests start on home. Checks on texts() go by visible strings, so the language switch is
 * confirmed by the German settings title.
 */
package com.example.transcribe_text.ui

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.example.transcribe_text.R
import com.example.transcribe_text.host.AppDriver
import com.example.transcribe_text.testing.FreshApp
import com.example.transcribe_text.testing.launchHome
import com.example.transcribe_text.ui.activity.LanguageActivity
import com.example.transcribe_text.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeAndSettingsJobsTest {
    @get:Rule
    val fresh = FreshApp()

    private val premiumScreen = "com.example.transcribe_text.ui.activity.PremiumActivity"

    @Test
    fun homeShowsTheEmptyStateAndLeadsToPremiumAndSettings() {
        // The recent list and "view all" are HistoryJobsTest's.
        val app = AppDriver().launchHome()
        // With no stored transcriptions the notes list is not shown; find may return null, which
        // also counts as not shown.
        assertFalse(app.find("rvNotes")?.isShown == true)

        app.tap("icPremium")
        assertEquals(premiumScreen, app.startedIntents.last().component?.className)
        app.back()

        app.tap("icSetting")
        assertTrue("Settings" in app.texts())
    }

    @Test
    fun settingsShareGuideDarkModeLinksRemoveAdsVersionAndLanguage() {
        val app = AppDriver().launchHome().tap("icSetting")
        val context = RuntimeEnvironment.getApplication()
        // The version name appears among the settings texts.
        assertTrue("1.0" in app.texts())

        app.tap("conShare")
        assertEquals(Intent.ACTION_CHOOSER, app.outsideIntents.last().action)
        app.tap("conShareApp")
        // conShareApp opens the how-to guide inside the app rather than sending an outside intent;
        // back returns to settings.
        assertTrue(context.getString(R.string.how_to) in app.texts())
        app.back()

        // Each tap on the dark switch flips the app-wide night mode, and settings must still be on
        // screen after the switch.
        app.tap("switchDark")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue("Settings" in app.texts())
        app.tap("switchDark")
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())

        app.tap("conFeedBack")
        assertEquals("mailto", app.outsideIntents.last().data?.scheme)
        app.tap("conRateUs")
        // Rate us opens a dialog inside the app, matched by its class's simple name.
        assertEquals("RateUsDialog", app.dialog?.javaClass?.simpleName)
        app.back()
        app.tap("conPP")
        assertEquals(context.getString(R.string.privacy_url), app.outsideIntents.last().data.toString())
        app.tap("conTerms")
        assertEquals(context.getString(R.string.terms_url), app.outsideIntents.last().data.toString())
        app.tap("conRemoveAds")
        assertEquals(premiumScreen, app.startedIntents.last().component?.className)
        app.back()

        app.tap("conModsLan")
        assertTrue(app.activity is LanguageActivity)
        // Picking Deutsch and then Done returns to MainActivity with the new locale applied, so
        // the settings title reads Einstellungen.
        app.tap("Deutsch").tap("Done")
        assertTrue(app.activity is MainActivity)
        assertTrue("Einstellungen" in app.texts())
        app.tap("conModsLan")
        // Reopening the language list shows the chosen language in the separate current-language
        // item, with its box checked.
        val current = app.activity.findViewById<View>(R.id.currentLanguageItem)!!
        assertEquals("Deutsch", current.findViewById<TextView>(R.id.tv_language)!!.text)
        assertTrue(current.findViewById<CheckBox>(R.id.check_box)!!.isChecked)
    }
}

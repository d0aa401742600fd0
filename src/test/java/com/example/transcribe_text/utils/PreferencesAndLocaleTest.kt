/*
 * Checks the preference defaults of a fresh install and the ContextUtils helpers that read the
 * app's language arrays from resources. Those helpers list languages, name one by code, find its
 * row, and build a context whose strings come from another locale. The tests run under Robolectric
 * against the app's own resources.
 */
package com.example.transcribe_text.utils

import com.example.transcribe_text.R
import com.example.transcribe_text.testing.FreshApp
import com.example.transcribe_text.utils.ContextUtils.Companion.LocaleData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PreferencesAndLocaleTest {
    @get:Rule
    val fresh = FreshApp()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aFreshInstallHasNoLanguageTheFirstRowAndIsAFirstFreeLightModeStart() {
        val preferences = Preferences.prefsInstance
        assertNull(preferences.locale)
        assertEquals(0, preferences.languagePosition)
        assertTrue(preferences.isFirstTime)
        assertFalse(preferences.isDark())
        // Used recording time starts at zero.
        assertFalse(preferences.isPurchased())
        assertEquals(0L, preferences.proRecordTime)
    }

    @Test
    fun languagesAreListedInArrayOrderAndNamedFromEitherList() {
        val locales = ContextUtils.getLocalesList(app.resources)
        // The first key is en, so the map keeps the order of the resource array.
        assertEquals("en", locales.keys.first())
        // LocaleData holds the native name, then the English name.
        assertEquals(LocaleData("Français", "French"), locales["fr"])

        assertEquals("French", ContextUtils.getSymbolByLanguageCode(app.resources, "fr"))
        // Both fr and pt resolve to English names, whichever list holds them, and an unknown code
        // gives null rather than throwing.
        assertEquals("Portuguese", ContextUtils.getSymbolByLanguageCode(app.resources, "pt"))
        assertNull(ContextUtils.getSymbolByLanguageCode(app.resources, "xx"))

        // Positions are zero-based rows of the language array: es is row 6, and a code not listed
        // gives -1.
        assertEquals(6, ContextUtils.getLocalePosition("es", app.resources))
        assertEquals(-1, ContextUtils.getLocalePosition("xx", app.resources))
    }

    @Test
    fun anUpdatedContextReadsTheAppsTextsInItsLanguage() {
        // The German text is read from the returned context, since that context is where the new
        // locale is expected to apply.
        val german = ContextUtils.updateLocale(app, Locale.forLanguageTag("de"))
        assertEquals("Einstellungen", german.getString(R.string.settings))
    }
}

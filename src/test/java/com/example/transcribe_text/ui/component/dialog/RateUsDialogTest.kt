/*
 * Opens the rate-us dialog from settings three times with different star counts and checks where
 * each rating leads. Five stars gives a view intent for the store page. Two stars gives an outside
 * intent that wraps a support mail. Zero stars gives a toast, keeps the dialog open and sends
 * nothing.
 */
package com.example.transcribe_text.ui.component.dialog

import android.content.Intent
import android.widget.RatingBar
import com.example.transcribe_text.host.AppDriver
import com.example.transcribe_text.testing.FreshApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RateUsDialogTest {
    @get:Rule
    val fresh = FreshApp()

    /**
     * Reopens the dialog from the settings row on each call, so it can be repeated on the same
     * screen; it returns the driver after the submit tap.
     */
    private fun AppDriver.rate(stars: Float): AppDriver {
        tap("conRateUs")
        assertTrue(dialog is RateUsDialog)
        (find("ratingBar") as RatingBar).rating = stars
        return tap("buttonRateUs")
    }

    @Test
    fun settingsRateUsSendsHighRatingsToTheStoreLowOnesToFeedbackAndAsksForARating() {
        // The four taps pass the onboarding screens to reach settings.
        val app = AppDriver().launch().tap("Done").tap("next").tap("next").tap("next").tap("icSetting")

        app.rate(5f)
        val store = app.outsideIntents.last()
        assertEquals(Intent.ACTION_VIEW to "https://play.google.com/store/apps/details?id=com.example.transcribe_text", store.action to store.dataString)

        app.rate(2f)
        @Suppress("DEPRECATION")
        val mail = app.outsideIntents.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(listOf("support@transcribe-text.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        app.rate(0f)
        assertEquals("Please select a rating", ShadowToast.getTextOfLatestToast())
        assertTrue(app.dialog is RateUsDialog)
        // Two intents: the store one and the wrapped mail; the zero-star attempt added none.
        assertEquals(2, app.outsideIntents.size)
    }
}

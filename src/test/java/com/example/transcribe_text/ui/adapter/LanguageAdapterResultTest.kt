/*
 * Opens a stored meeting's summary, goes to the translate language list and checks which language
 * rows show a lock for a free user. It then taps a locked language and expects the premium
 * offering, tagged with the language-unlock source.
 */
package com.example.transcribe_text.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.transcribe_text.R
import com.example.transcribe_text.host.AppDriver
import com.example.transcribe_text.testing.FreshApp
import com.example.transcribe_text.testing.premiumOfferingSource
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.Meetings
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageAdapterResultTest {
    @get:Rule
    val fresh = FreshApp()

    /**
     * Climbs from the view showing the language name up the parent chain until the parent is the
     * RecyclerView, giving the whole row so its lock icon can be found. The !! fails the test at
     * once if the name isn't on screen.
     */
    private fun AppDriver.row(language: String): View {
        var row: View = find(language)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    @Test
    fun aFreeUserSeesSpanishTurkishAndFrenchLockedAndALockedPickOffersPremium() {
        Meetings.store(1, "Budget meeting")
        val app = Meetings.startApp().tap("Budget meeting").settle(2500).tap("Summary").settle(1500).tap("icTranslateNow")
        for ((language, locked) in listOf("English" to false, "French" to true, "Spanish" to true, "Turkish" to true, "German" to false)) {
            // The language is the assertion message, so a failure names the row.
            assertEquals(language, if (locked) View.VISIBLE else View.GONE, app.row(language).findViewById<View>(R.id.lockIcon)!!.visibility)
        }
        app.tap("French")
        assertEquals("language_unlock", app.premiumOfferingSource())
    }
}

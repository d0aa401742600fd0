/*
 * Checks the result screen's language picker. Picking a language asks for a new report, translates
 * the summary and take-aways, stores the language code and keeps it after reopening. When every
 * translator fails, the summary stays as it was. Translator calls show up in the stub server's log
 * as "POST /proxy" lines ending in the target address in brackets. The tests compare those lines
 * to see which translators were tried, and in what order. open() also puts the device online and
 * ends on the Summary tab.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.transcribe_text.R
import com.example.transcribe_text.data.remote.model.CombineSpeakerAndWord
import com.example.transcribe_text.host.AppDriver
import com.example.transcribe_text.host.Stub
import com.example.transcribe_text.testing.FreshApp
import com.example.transcribe_text.testing.online
import com.example.transcribe_text.testing.paid
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.Meetings.later
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.Meetings.page
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.Meetings.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TranslateJobsTest {
    @get:Rule
    val fresh = FreshApp()

    private fun open(id: Int, words: List<CombineSpeakerAndWord> = Meetings.budget): AppDriver {
        Meetings.store(id, "Budget meeting", words)
        val app = Meetings.startApp()
        paid()
        online()
        return app.tap("Budget meeting").settle(2500).tap("Summary").settle(1500)
    }

    /**
     * The detailed summary as shown now, read again on each call.
     */
    private fun AppDriver.summary() = page<SummaryFragment>().view<TextView>(R.id.tvDetailedSummary).text.toString()

    @Test
    fun pickingALanguageRegeneratesTheReportTranslatesSummaryAndTakeAwaysAndIsKept() {
        // Nothing in this meeting is an action item.
        val app = open(1, listOf(Meetings.budget[3]))
        // A note is added before translating, so the take-aways have text to translate.
        app.tap("Take-aways").type("tvEnterNotes", "Finance wants the numbers early").tap("icAddNotes").later()
        app.tap("Summary").settle(500)
        // Report requests are counted before the pick, so exactly one more must follow it.
        val reports = Stub.server.requests().count { it.startsWith("POST /gen_sum_report") }

        // The picker opens on the stored language, English at first.
        app.tap("icTranslateNow")
        assertTrue(app.ticked("English"))
        app.tap("German").tap("dialog_button").settle(3000)

        assertEquals(reports + 1, Stub.server.requests().count { it.startsWith("POST /gen_sum_report") })
        // The tests expect translated texts to start with the target code in brackets, "[de]"
        // here.
        assertTrue(app.page<MeetingReportFragment>().view<TextView>(R.id.tvOverviewDesc).text.startsWith("[de]"))
        assertTrue(app.summary().startsWith("[de]"))
        // The one-line meeting has no action items, and none appear after translating.
        assertEquals(0, app.page<SummaryFragment>().view<LinearLayout>(R.id.llActionItems).childCount)
        assertTrue(Stub.server.requests().any { it.endsWith("[https://api.translateplus.io/v2/translate]") })
        // The first translator answered, so the second one was never called.
        assertTrue(Stub.server.requests().none { "translation.googleapis.com" in it })
        app.tap("Take-aways").settle(1000)
        assertTrue(app.texts().any { it.startsWith("[de]") && it.contains("Finance") })
        assertEquals("de", Meetings.stored(1)!!.languageCode)

        // After reopening, the summary is still German and the picker shows German ticked.
        app.back().settle(1500).tap("Budget meeting").settle(2500).tap("Summary").settle(1500)
        assertTrue(app.summary().startsWith("[de]"))
        app.tap("icTranslateNow")
        assertTrue(app.ticked("German"))
    }

    @Test
    fun whenEveryTranslatorFailsEachIsTriedInTurnAndTheSummaryStaysAsItWas() {
        val app = open(2)
        val before = app.summary()
        val seen = Stub.server.requests().size
        // Summary, keywords and each action item are translated one by one; each call fails at every translator.
        val texts = 2 + app.page<SummaryFragment>().view<LinearLayout>(R.id.llActionItems).childCount
        // One failure is queued at each of the three translators for every text. With 3 action
        // items that is 5 texts and 15 failed calls.
        repeat(texts) {
            Stub.server.failNext("https://api.translateplus.io", 500)
            Stub.server.failNext("https://translation.googleapis.com", 503)
            Stub.server.failNext("https://generativelanguage.googleapis.com", 500)
        }
        app.tap("icTranslateNow").tap("Spanish").tap("dialog_button").settle(3000)
        // Keeps the proxy calls made since the pick and reduces each to its host.
        val tried = Stub.server.requests().drop(seen).filter { it.startsWith("POST /proxy") }
            .map { it.substringAfter("[https://").substringBefore("/") }
        // Expected host order: for each text, the three translators in turn.
        assertEquals(List(texts) { listOf("api.translateplus.io", "translation.googleapis.com", "generativelanguage.googleapis.com") }.flatten(), tried)
        // After every translator failed, the shown summary is unchanged.
        assertEquals(before, app.summary())
    }

    /** Whether the language dialog's row for [language] shows its radio button ticked. */
    private fun AppDriver.ticked(language: String): Boolean {
        // Starts at the view showing the language name and climbs to the direct child of the
        // RecyclerView, which is the whole row.
        var row: View = find(language)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        return row.findViewById<RadioButton>(R.id.radioButton)!!.isChecked
    }
}

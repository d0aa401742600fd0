/*
 * Drives the AI tabs of one stored meeting on the result screen through a user's jobs: the meeting
 * report, the summary's action items, take-away notes, the chat, and the empty states shown when
 * the back end fails. Each test stores a transcription under its own id, starts the app, marks the
 * user paid and opens one tab through open. The tests then check three places against each other:
 * the views on the page, the row read back with Meetings.stored, and the request lines the stub
 * server logged. Calls to later() between taps keep them a second apart.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import android.content.Context
import android.net.ConnectivityManager
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.example.transcribe_text.R
import com.example.transcribe_text.data.remote.model.CombineSpeakerAndWord
import com.example.transcribe_text.host.AppDriver
import com.example.transcribe_text.host.Stub
import com.example.transcribe_text.testing.FreshApp
import com.example.transcribe_text.testing.paid
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.Meetings.keyboard
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.Meetings.later
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.Meetings.moreOptions
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.Meetings.page
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.Meetings.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AiResultsJobsTest {
    /**
     * JUnit wraps every test in this rule. The ids 1 to 6 are each stored by one test only, so
     * stored(id) never reads another test's row.
     */
    @get:Rule
    val fresh = FreshApp()

    /**
     * The order is required. The transcription is stored before the app starts, paid() follows the
     * launch, and only then is the "Budget meeting" row tapped and the tab picked. words defaults
     * to the four-turn budget conversation.
     */
    private fun open(id: Int, tab: String, words: List<CombineSpeakerAndWord> = Meetings.budget): AppDriver {
        Meetings.store(id, "Budget meeting", words)
        val app = Meetings.startApp()
        paid()
        return app.tap("Budget meeting").settle(2500).tap(tab).settle(1000)
    }

    /**
     * Leaves the result screen and opens the same meeting and tab again. Later checks then see
     * what the app loads back, not views still on screen.
     */
    private fun AppDriver.reopen(tab: String) = back().settle(1500).tap("Budget meeting").settle(2500).tap(tab).settle(1000)

    /**
     * Runs a search by firing the keyboard's Done action after setting the text. The tests rely on
     * that action, not on text changes, to start the search.
     */
    private fun search(search: EditText, word: String) {
        search.setText(word)
        search.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    /**
     * Adds up the BackgroundColorSpan marks over the whole text of each view. A view whose text
     * isn't Spanned adds 0, so 2 marks in one view and 1 in another give 3.
     */
    private fun highlights(vararg views: TextView) =
        views.sumOf { v -> (v.text as? Spanned)?.getSpans(0, v.length(), BackgroundColorSpan::class.java)?.size ?: 0 }

    @Test
    fun aMissingMeetingReportIsFetchedShownSearchedRatedEditedAndDeleted() {
        val app = open(1, "Meeting report")
        val page = app.page<MeetingReportFragment>()
        val report = page.view<EditText>(R.id.tvOverviewDesc)

        // Request log lines start with method and path. A POST to gen_sum_report shows that the
        // report was fetched on opening the tab.
        assertTrue(Stub.server.requests().any { it.startsWith("POST /gen_sum_report") })
        assertTrue(report.text.contains("budget", ignoreCase = true))
        assertTrue(Meetings.stored(1)!!.report!!.contains("budget", ignoreCase = true))
        // The speakers' turns reach the back end as separate sentences.
        assertFalse(Regex("[.!?][A-Z]").containsMatchIn(report.text))

        app.later().moreOptions("Search transcript")
        search(page.view(R.id.etSearch), "budget")
        app.settle(500)
        // The expected count is taken from the shown report, lowercased, so "Budget" at a sentence
        // start also counts. The same number must match both the spans and the "Results:" label.
        val hits = Regex("budget").findAll(report.text.toString().lowercase()).count()
        assertTrue(hits > 0)
        assertEquals(hits, highlights(report))
        assertEquals("Results: $hits", page.view<TextView>(R.id.tvSearchResult).text.toString())

        // The thumbs-up rating only shows a toast, and that toast is what is checked.
        page.view<View>(R.id.thumbsUpIcon).performClick()
        assertEquals("Thanks for your feedback!", ShadowToast.getTextOfLatestToast())

        // Edit enables the report's EditText. The new text only reaches the stored row once
        // keyboard(false) sends ime insets of zero.
        app.later().moreOptions("Edit")
        assertTrue(report.isEnabled)
        app.keyboard(true)
        report.setText("The budget review is due on Friday.")
        app.keyboard(false)
        assertEquals("The budget review is due on Friday.", Meetings.stored(1)!!.report)

        // Delete asks for confirmation. delButton sets the stored report to null and brings up the
        // no-report view.
        app.later().moreOptions("Delete").tap("delButton")
        assertNull(Meetings.stored(1)!!.report)
        assertEquals(View.VISIBLE, page.view<View>(R.id.clNoReport).visibility)
    }

    @Test
    fun theSummaryShowsKeywordsAndActionItemsThatAreAddedTickedEditedSearchedKeptAndDeleted() {
        val app = open(2, "Summary")
        var page = app.page<SummaryFragment>()
        assertTrue(page.view<TextView>(R.id.tvDetailedSummary).text.isNotBlank())
        assertTrue(page.view<TextView>(R.id.tvDetailedSummaryKeyword).text.contains("budget"))
        // single() requires exactly one summary entry. Its action items as first fetched are the
        // baseline, so the item added next sits at index fetched.size.
        val fetched = Meetings.stored(2)!!.summary!!.single().Action_Items!!
        assertTrue(fetched.any { it.task == "I will send the follow-up slides to the marketing team tomorrow." })

        // Adds an item through the input sheet. It must be stored at the end of the same list.
        app.tap("+ Add action item").type("etActionInput", "Book the meeting room").tap("Save")
        assertEquals("Book the meeting room", Meetings.stored(2)!!.summary!!.single().Action_Items!!.last().task)

        // Each child of llActionItems is a row: child 0 is the tick box and child 1 the editable
        // text. The row is looked up through the current page, which is reassigned after the
        // reopen.
        fun row(i: Int) = page.view<LinearLayout>(R.id.llActionItems).getChildAt(i) as LinearLayout
        (row(0).getChildAt(0) as CheckBox).performClick()
        // Lets the tick reach the stored item before it is read back.
        app.settle(500)
        assertTrue(Meetings.stored(2)!!.summary!!.single().Action_Items!![0].isChecked)

        app.later().moreOptions("Edit")
        app.keyboard(true)
        (row(fetched.size).getChildAt(1) as EditText).setText("Book the large meeting room")
        app.keyboard(false)
        assertEquals("Book the large meeting room", Meetings.stored(2)!!.summary!!.single().Action_Items!!.last().task)

        app.later().moreOptions("Search transcript")
        // After the edit, "room" is expected only in the added item, so one span and "Results: 1".
        search(page.view(R.id.etSearch), "room")
        app.settle(500)
        assertEquals(1, highlights(row(fetched.size).getChildAt(1) as EditText))
        assertEquals("Results: 1", page.view<TextView>(R.id.tvSearchResult).text.toString())

        app.reopen("Summary")
        // The reopened screen has new fragments. The old page would still hold the views from
        // before.
        page = app.page()
        assertTrue((row(0).getChildAt(0) as CheckBox).isChecked)
        assertEquals("Book the large meeting room", (row(fetched.size).getChildAt(1) as EditText).text.toString())
        // One row per fetched item plus the one added.
        assertEquals(fetched.size + 1, page.view<LinearLayout>(R.id.llActionItems).childCount)
        (row(0).getChildAt(0) as CheckBox).performClick()
        app.settle(500)
        assertFalse(Meetings.stored(2)!!.summary!!.single().Action_Items!![0].isChecked)

        app.later().moreOptions("Delete").tap("delButton")
        assertEquals(View.VISIBLE, page.view<View>(R.id.clNoSummary).visibility)
        // Opening and closing the keyboard runs the save-on-close path before the row is read.
        // After Delete the single summary entry stays, with no action items and no keywords.
        app.keyboard(true).keyboard(false)
        val deleted = Meetings.stored(2)!!.summary!!.single()
        assertTrue(deleted.Action_Items!!.isEmpty() && deleted.Keywords.isNullOrEmpty())
    }

    @Test
    fun takeAwayNotesAreAddedDeletedAndKept() {
        val app = open(3, "Take-aways")
        // Each note is typed and then added with the plus icon. later() keeps the second add from
        // coming too soon after the first.
        app.type("tvEnterNotes", "Finance wants the numbers early").tap("icAddNotes").later()
        app.type("tvEnterNotes", "Slides go out tomorrow").tap("icAddNotes").later()
        // Notes are stored in the order they were added.
        assertEquals(listOf("Finance wants the numbers early", "Slides go out tomorrow"), Meetings.stored(3)!!.takeAway)

        app.reopen("Take-aways")
        assertTrue(listOf("Finance wants the numbers early", "Slides go out tomorrow").all { it in app.texts() })

        app.later().moreOptions("Delete").tap("delButton")
        // Delete leaves an empty list rather than null, and the reopened tab shows its "No notes
        // yet" state.
        assertEquals(emptyList<String>(), Meetings.stored(3)!!.takeAway)
        app.reopen("Take-aways")
        assertFalse("Slides go out tomorrow" in app.texts())
        assertTrue("No notes yet" in app.texts())
    }

    @Test
    fun theAiChatSuggestsAnswersTypedAndSuggestedQuestionsKeepsTheChatAndWaitsForTheNetwork() {
        // The count starts before the app opens. The later check of exactly two qna_text requests
        // therefore also proves that opening the tab asked nothing.
        val before = Stub.server.requests().size
        val app = open(4, "AI Chat").settle(2000)
        assertTrue("What are the next steps?" in app.texts())

        // Tapping a suggestion asks it just like a typed question. The chat list keeps both, in
        // asking order, with trimmed questions compared.
        app.tap("What are the next steps?").settle(1500)
        app.type("tvEnterQuestion", "Who will send the slides?").tap("icAskQuestionNow").settle(1500)
        val chat = Meetings.stored(4)!!.chat!!
        assertEquals(listOf("What are the next steps?", "Who will send the slides?"), chat.map { it.question?.trim() })
        // Every answer must be non-blank and not the literal "Error".
        assertTrue(chat.all { !it.answer.isNullOrBlank() && it.answer != "Error" })
        assertEquals(2, Stub.server.requests().drop(before).count { it.startsWith("POST /qna_text") })
        // An answer, not the typed question itself, must mention the slides.
        assertTrue(app.texts().any { it.contains("slides", ignoreCase = true) && it != "Who will send the slides?" })

        app.reopen("AI Chat").settle(2000)
        assertTrue(listOf("What are the next steps?", "Who will send the slides?").all { q -> app.texts().any { it.trim() == q } })

        // The shadowed ConnectivityManager now reports no active default network. The ask that
        // follows must neither send a request nor clear the typed question, and its send button
        // must be disabled.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setDefaultNetworkActive(false)
        app.later().type("tvEnterQuestion", "When is the budget due?").tap("icAskQuestionNow")
        assertEquals(2, Stub.server.requests().drop(before).count { it.startsWith("POST /qna_text") })
        assertEquals("When is the budget due?", app.activity.findViewById<EditText>(R.id.tvEnterQuestion)!!.text.toString())
        assertFalse(app.activity.findViewById<View>(R.id.icAskQuestionNow)!!.isEnabled)
    }

    @Test
    fun aTranscriptWithNothingToAskOffersNoSuggestions() {
        // A one-line greeting gives the chat nothing to suggest. The suggestions icon is gone, the
        // send icon shows, and the chat list is empty.
        val app = open(6, "AI Chat", listOf(CombineSpeakerAndWord(0, "Hello there.", "00:00", "00:01"))).settle(2000)
        val page = app.page<AiChatFragment>()
        assertEquals(View.GONE, page.view<View>(R.id.icSuggestions).visibility)
        assertEquals(View.VISIBLE, page.view<View>(R.id.icAskQuestionNow).visibility)
        assertEquals(0, (page.view<androidx.recyclerview.widget.RecyclerView>(R.id.rvChatAndSuggestion).adapter?.itemCount ?: 0))
    }

    @Test
    fun aBackEndErrorShowsTheAppsOwnEmptyStates() {
        // Asks the stub server to fail the next gen_sum_report with 500 and extract_text with 503,
        // before the meeting is opened.
        Stub.server.failNext("gen_sum_report", 500)
        Stub.server.failNext("extract_text", 503)
        val app = open(5, "Meeting report").settle(2000)

        // Each AI tab falls back to its own empty view. The activity stays open with the meeting's
        // title.
        assertEquals(View.VISIBLE, app.page<MeetingReportFragment>().view<View>(R.id.clNoReport).visibility)
        assertEquals(View.VISIBLE, app.page<SummaryFragment>().view<View>(R.id.clNoSummary).visibility)
        assertEquals(View.VISIBLE, app.page<AiChatFragment>().view<View>(R.id.clNoChat).visibility)
        assertFalse(app.activity.isFinishing)
        assertEquals("Budget meeting", app.activity.findViewById<TextView>(R.id.tvTitle)!!.text)
    }
}

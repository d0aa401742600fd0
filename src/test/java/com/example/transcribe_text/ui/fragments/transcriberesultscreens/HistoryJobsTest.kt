/*
 * Covers the history and home lists and the result screen's header: newest-first order under date
 * headers, the three most recent items on home, opening an item, the audio player, delete, and a
 * rename that lasts across a restart. Rows go in through Meetings.store, or straight through the
 * app's TranscriptionAudioDao from Koin when they need older timestamps. Lists load in the
 * background, so showing() waits for a given name before texts() is read. indexOf turns texts into
 * screen positions, and their order stands for the order on screen.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import android.widget.SeekBar
import android.widget.TextView
import com.example.transcribe_text.R
import com.example.transcribe_text.data.local.transcriptionDatabase.dao.TranscriptionAudioDao
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionAudio
import com.example.transcribe_text.host.AppDriver
import com.example.transcribe_text.testing.FreshApp
import com.example.transcribe_text.testing.paid
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.Meetings.page
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.Meetings.moreOptions
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.Meetings.view
import com.example.transcribe_text.ui.viewmodel.TranscriptionViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import androidx.fragment.app.FragmentActivity
import android.view.View
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HistoryJobsTest {
    @get:Rule
    val fresh = FreshApp()

    /**
     * Position of the text in texts(). A missing text fails at once, with the screen's description
     * in the message.
     */
    private fun AppDriver.indexOf(text: String) = texts().indexOf(text).also { assertTrue("\"$text\" not on ${describe()}", it >= 0) }

    /** Waits for the list, which the app loads in the background. */
    private fun AppDriver.showing(name: String) = apply { settleUntil { name in texts() } }

    @Test
    fun historyListsNewestFirstUnderTheirDatesAndOpensOne() {
        // The repository stamps rows with the current time; rows of other days go in through the app's DAO.
        val dao = GlobalContext.get().get<TranscriptionAudioDao>()
        val day = TimeUnit.DAYS.toMillis(1)
        val now = System.currentTimeMillis()
        runBlocking {
            // Ages of 9 days, 1 day and 0 give one row each for the "Today" and "Yesterday"
            // headers and one older row.
            for ((id, name, age) in listOf(Triple(1, "Kickoff call", 9 * day), Triple(2, "Design review", day), Triple(3, "Standup", 0L))) {
                dao.insertTranscriptionAudio(TranscriptionAudio(id, null, name, "en", now - age, now - age,
                    transcription = Meetings.budget, summary = emptyList(), chat = emptyList()))
            }
        }
        // Waits for the oldest row, which sits last in the list.
        val app = Meetings.startApp().tap("history_view").showing("Kickoff call")

        // Each row shows its name, then its date header when the row above is of another day.
        val order = listOf("Standup", "Today", "Design review", "Yesterday", "Kickoff call").map { app.indexOf(it) }
        // The indexes are already ascending only if the five texts appear on screen in exactly
        // this order.
        assertEquals(order.sorted(), order)
        assertEquals(1, app.texts().count { it == "Today" })

        // The result screen's title lives in the parent fragment of the conversation page.
        app.tap("Design review").settle(2000)
        assertEquals("Design review", app.page<DiarizationResultFragment>().parentFragment!!.view<TextView>(R.id.tvTitle).text)
    }

    @Test
    fun homeShowsTheThreeMostRecentOpensOneAndViewAllLeadsToHistory() {
        // Stored oldest first; ids are random in the app, here they fall as the time rises.
        listOf("Kickoff call", "Design review", "Standup", "Retro").forEachIndexed { i, name -> Meetings.store(4 - i, name); Thread.sleep(5) }
        // Waits for the newest name. The checks below then expect only the three newest, with
        // "Kickoff call", the oldest, left out.
        val app = Meetings.startApp().showing("Retro")

        val home = app.texts()
        assertTrue(listOf("Retro", "Standup", "Design review").all { it in home })
        assertFalse("Kickoff call" in home)

        app.tap("Standup").settle(2000)
        assertTrue("Standup" in app.texts())
        app.back().settle(1000)

        // View all leads to the full history, where all four rows show.
        app.tap("View all").showing("Kickoff call")
        assertTrue(listOf("Retro", "Standup", "Design review", "Kickoff call").all { it in app.texts() })
    }

    @Test
    fun aTranscriptionOpensWithItsNameDateDurationSpeakersAndAPlayer() {
        // store pads the three speech turns with quiet up to 60 seconds, so the header shows
        // "01:00".
        Meetings.store(5, "Budget meeting", seconds = 60.0)
        val app = Meetings.startApp().tap("Budget meeting").settle(2000)

        val texts = app.texts()
        assertTrue("Budget meeting" in texts)
        // The date line is expected as a three-letter day and month, the day, a four-digit year,
        // then anything.
        assertTrue(texts.any { it.matches(Regex("\\w{3}, \\w{3} \\d{1,2}, \\d{4}, .*")) })
        assertEquals("01:00", app.activity.findViewById<TextView>(R.id.tvDuration)!!.text)
        val conversation = app.page<DiarizationResultFragment>()
        assertTrue(listOf("Speaker 0", "Speaker 1", "Speaker 2").all { it in texts })
        assertTrue(Meetings.budget.all { w -> w.punctuated_word in texts })

        // Playing swaps the play icon for pause. After pausing, the seek bar must have moved past
        // 0 and stay there.
        conversation.view<View>(R.id.mediaIcon_play).performClick()
        app.settle(300)
        assertEquals(View.VISIBLE, conversation.view<View>(R.id.mediaIcon_pause).visibility)
        conversation.view<View>(R.id.mediaIcon_pause).performClick()
        app.settle(300)
        val paused = conversation.view<SeekBar>(R.id.audioSeekBar).progress
        app.settle(1000)
        assertEquals(View.VISIBLE, conversation.view<View>(R.id.mediaIcon_play).visibility)
        assertTrue(paused > 0)

        // Skips forward while paused, then plays. The position must end up at least 15000 past the
        // paused one.
        conversation.view<View>(R.id.icForwardTenSec).performClick()
        conversation.view<View>(R.id.mediaIcon_play).performClick()
        app.settle(300)
        assertTrue(conversation.view<SeekBar>(R.id.audioSeekBar).progress >= paused + 15000)
    }

    @Test
    fun deletingFromTheResultScreenRemovesItFromHistoryAndARenameOutlivesARestart() {
        Meetings.store(1, "Standup")
        Meetings.store(2, "Retro")
        val app = Meetings.startApp()
        paid()

        // Deletes from the result screen itself. The history list must then show only "Standup".
        app.tap("Retro").settle(2000).moreOptions("Delete").tap("delButton").settle(1000)
        assertNull(Meetings.stored(2))
        app.tap("history_view").showing("Standup")
        // "Notes" on screen shows that the history screen is the one being read.
        assertTrue("Notes" in app.texts())
        assertFalse("Retro" in app.texts())
        assertTrue("Standup" in app.texts())

        (app.activity as FragmentActivity).getViewModel<TranscriptionViewModel>().updateAudioName(1, "Daily standup")
        app.settle(500)
        // A new launch reads the list again, so "Daily standup" can only show if the rename was
        // stored.
        val again = Meetings.startApp().tap("history_view").showing("Daily standup")
        assertTrue("Notes" in again.texts())
        assertTrue("Daily standup" in again.texts())
        assertFalse("Standup" in again.texts())
    }
}

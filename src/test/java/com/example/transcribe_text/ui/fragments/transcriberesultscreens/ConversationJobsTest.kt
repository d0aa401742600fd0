/*
 * Checks the conversation tab of the result screen on the four-line fixture in
 * Conversations.lines: the speaker and paragraph views, editing, search, timestamps, export to
 * TXT, PDF and DOCX, share, copy and delete. Each test stores the fixture with
 * Conversations.startWithMeeting, marks the user paid and opens the meeting with open(). Expected
 * text is built from the same fixture. speakersText is the exact text that share, copy and the TXT
 * export must give. PDF and DOCX files are read back with the lowagie PdfReader and Apache POI.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import android.content.ClipboardManager
import android.content.Intent
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.example.transcribe_text.R
import com.example.transcribe_text.host.AppDriver
import com.example.transcribe_text.testing.FreshApp
import com.example.transcribe_text.testing.paid
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.Meetings.page
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.Conversations.export
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.Conversations.exported
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.Meetings.keyboard
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.Conversations.lines
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.Meetings.moreOptions
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationJobsTest {
    @get:Rule
    val fresh = FreshApp()

    /**
     * One block per fixture line: "Speaker: " and the number, a newline, the sentence, then a
     * blank line. The first block is "Speaker: 0\nWe need to finish the budget review by
     * Friday.\n\n".
     */
    private val speakersText = lines.joinToString("") { "Speaker: ${it.speaker}\n${it.punctuated_word}\n\n" }

    private fun AppDriver.open(): AppDriver = tap("Budget meeting").settle(2000)

    /** The conversation's lines, apart from the summary's action items that may show the same sentences. */
    private fun AppDriver.rows() = page<DiarizationResultFragment>().requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvTranscription)!!
        .let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        .flatMap { row -> listOfNotNull(row.findViewById<EditText>(R.id.tvSpeakerConversion), row.findViewById<EditText>(R.id.tvConversion)) }

    /**
     * Fails when no row, or more than one, shows exactly this text. An edit must therefore leave
     * every other line different.
     */
    private fun AppDriver.rowOf(text: String) = rows().single { it.text.toString() == text }

    @Test
    fun speakersAndParagraphShowAnEditOutlivesReopeningSearchCountsAndHighlightsTimestampsHide() {
        val app = Conversations.startWithMeeting()
        paid()
        app.open()
        // On screen the labels read "Speaker 0", while the exported and copied text uses "Speaker:
        // 0".
        assertTrue(listOf("Speaker 0", "Speaker 1", "Speaker 2").all { it in app.texts() })
        assertTrue(lines.all { it.punctuated_word in app.texts() && it.endWordTime in app.texts() })

        // Paragraph mode joins every sentence, each followed by one space, into one shown text.
        app.tap("Paragraph")
        assertTrue(lines.joinToString("") { it.punctuated_word + " " } in app.texts())
        app.tap("Speakers")

        // Edit turns the lines read-only and back; the edit is saved when the keyboard closes.
        app.moreOptions("Edit")
        assertFalse(app.rowOf(lines[1].punctuated_word).isEnabled)
        app.moreOptions("Edit")
        app.keyboard(true).rowOf(lines[1].punctuated_word).setText("I will send the new slides on Monday.")
        app.keyboard(false)
        // The change lands in the stored transcription at the same index as the edited line.
        assertEquals("I will send the new slides on Monday.", Meetings.stored(1)!!.transcription!![1].punctuated_word)

        app.moreOptions("Search transcript")
        val search = app.page<DiarizationResultFragment>().requireView().findViewById<EditText>(R.id.etSearch)!!
        search.setText("Budget")
        search.onEditorAction(EditorInfo.IME_ACTION_DONE)
        app.settle()
        assertEquals("Results: 3", app.page<DiarizationResultFragment>().requireView().findViewById<TextView>(R.id.tvSearchResult)!!.text.toString())
        val first = app.rowOf(lines[0].punctuated_word).text as Spanned
        val spans = first.getSpans(0, first.length, BackgroundColorSpan::class.java)
        assertEquals(listOf("budget"), spans.map { first.substring(first.getSpanStart(it), first.getSpanEnd(it)) })

        // Hiding removes every end time from the screen, and showing brings them all back.
        app.moreOptions("Hide timestamps")
        assertFalse(lines.any { it.endWordTime in app.texts() })
        app.moreOptions("Show timestamps")
        assertTrue(lines.all { it.endWordTime in app.texts() })

        // After leaving and reopening, the edited sentence replaces the old one.
        app.back().settle(1000).open()
        val shown = app.rows().map { it.text.toString() }
        assertTrue("I will send the new slides on Monday." in shown)
        assertFalse(lines[1].punctuated_word in shown)
    }

    @Test
    fun theConversationExportsAsTxtPdfAndDocxIntoMyWorkAndSharesAndCopiesTheSameText() {
        val app = Conversations.startWithMeeting()
        paid()

        // Export names are the meeting name, the format, the language and a number, for example
        // "Budget meeting_TXT_en_<digits>.txt".
        app.open().export("TXT")
        val txt = exported("TXT").single()
        assertTrue(txt.name, txt.name.matches(Regex("Budget meeting_TXT_en_\\d+\\.txt")))
        assertEquals(speakersText, txt.readText())
        // The export ends on history's My Work tab, which lists the file by its name.
        assertTrue(app.texts().containsAll(listOf("Saved files", txt.nameWithoutExtension)))

        // Each export ends on My Work, so the Home tab and open() lead back to the conversation
        // before the next format.
        app.tap("Home").open().export("PDF")
        val pdf = exported("PDF").single()
        assertTrue(pdf.name, pdf.name.matches(Regex("Budget meeting_PDF_en_\\d+\\.pdf")))
        // Reads only page 1. The short fixture is expected to fit on it.
        val pdfText = PdfReader(pdf.path).let { PdfTextExtractor(it).getTextFromPage(1) }
        assertTrue(pdfText, lines.all { it.punctuated_word in pdfText } && "Speaker: 2" in pdfText)

        app.tap("Home").open().export("DOCX")
        val docx = exported("DOCX").single()
        assertTrue(docx.name, docx.name.matches(Regex("Budget meeting_DOCX_en_\\d+\\.docx")))
        val docxText = XWPFDocument(docx.inputStream()).paragraphs.joinToString("\n") { it.text }
        assertTrue(docxText, lines.all { it.punctuated_word in docxText } && "Speaker: 2" in docxText)

        // Share launches a chooser that wraps the send intent. Its EXTRA_TEXT must equal
        // speakersText.
        app.tap("Home").open().moreOptions("Share")
        val chooser = app.outsideIntents.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(speakersText, (chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java))!!.getStringExtra(Intent.EXTRA_TEXT))

        app.moreOptions("Copy")
        val clipboard = app.activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals(speakersText, clipboard.primaryClip!!.getItemAt(0).text.toString())
        // In paragraph mode the copy is "Paragraph: ", every sentence with a trailing space, then
        // two newlines.
        app.tap("Paragraph").moreOptions("Copy")
        assertEquals("Paragraph: ${lines.joinToString("") { it.punctuated_word + " " }}\n\n", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun deletingFromTheConversationTabRemovesTheTranscription() {
        val app = Conversations.startWithMeeting()
        paid()

        // Cancel in the delete dialog keeps the stored row.
        app.open().moreOptions("Delete").tap("Cancel")
        assertNotNull(Meetings.stored(1))

        // Confirming removes the row and the meeting's name from the list the app returns to.
        app.moreOptions("Delete").tap("delButton").settle(1000)
        assertNull(Meetings.stored(1))
        assertFalse("Budget meeting" in app.texts())
    }
}

/*
 * Exercises the My Work list of exported files. A stored conversation is exported as TXT, PDF and
 * DOCX. Each file is then opened in its viewer and copied or shared, and files are renamed, shared
 * and deleted through the list's options sheet. Shares are read back from the intents the driver
 * records leaving the app, and exports are read from disk through exported, so each check ties the
 * screen to the real files. The second test checks that renaming onto an existing name written in
 * upper case is refused.
 */
package com.example.transcribe_text.ui.fragments

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.example.transcribe_text.R
import com.example.transcribe_text.host.AppDriver
import com.example.transcribe_text.testing.FreshApp
import com.example.transcribe_text.testing.paid
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.Conversations
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.Conversations.export
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.Conversations.exported
import com.example.transcribe_text.utils.allfileviewer.officereader.AppActivity
import com.rajat.pdfviewer.PdfRendererView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyWorkJobsTest {
    @get:Rule
    val fresh = FreshApp()

    /** The rows' "More options" button of the file listed as [name]. */
    private fun AppDriver.optionsOf(name: String): AppDriver {
        (find(name)!!.parent as ViewGroup).findViewById<View>(R.id.imageViewOptions)!!.performClick()
        // Settling lets the options sheet appear before the caller taps one of its entries.
        return settle()
    }

    /**
     * Takes the last outside intent and unwraps a chooser to the intent inside it. It returns the
     * file name from the last path segment of the stream URI; any action other than SEND fails the
     * test.
     */
    private fun AppDriver.sharedFile(): String {
        val send = outsideIntents.last().let { if (it.action == Intent.ACTION_CHOOSER) it.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!! else it }
        assertEquals(Intent.ACTION_SEND, send.action)
        return send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.lastPathSegment!!
    }

    /** Exports the stored conversation as TXT, PDF and DOCX, ending on My Work. */
    private fun exportAll(): AppDriver {
        val app = Conversations.startWithMeeting()
        paid()
        app.tap("Budget meeting").settle(2000).export("TXT")
        // Each export begins from Home and reopens the meeting, since an export ends on My Work.
        app.tap("Home").tap("Budget meeting").settle(2000).export("PDF")
        app.tap("Home").tap("Budget meeting").settle(2000).export("DOCX")
        return app
    }

    @Test
    fun myWorkListsTheExportsOpensEachInItsViewerAndRenamesSharesAndDeletes() {
        val app = exportAll()
        val (txt, pdf, docx) = listOf("TXT", "PDF", "DOCX").map { exported(it).single() }
        val listed = app.texts().filter { it.startsWith("Budget meeting_") }
        // The list shows the exports in the reverse of export order, by name without extension.
        assertEquals(listOf(docx, pdf, txt).map { it.nameWithoutExtension }, listed)

        app.tap(pdf.nameWithoutExtension)
        assertTrue(pdf.nameWithoutExtension in app.texts())
        // The PDF viewer reports a single page for the exported conversation.
        assertEquals(1, app.activity.findViewById<PdfRendererView>(R.id.pdfView)!!.totalPageCount)
        app.tap("ivCopy")
        val copied = app.activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        // Every word of the conversation must be in the copied text; the clip is the failure
        // message.
        assertTrue(copied, Conversations.lines.all { it.punctuated_word in copied })
        app.tap("ivShare")
        assertEquals(pdf.name, app.sharedFile())
        app.back()

        app.tap(docx.nameWithoutExtension)
        // The DOCX viewer renders through a WebView, and the HTML it last loaded must carry every
        // word.
        val html = shadowOf(app.activity.findViewById<WebView>(R.id.docxWebView)!!).lastLoadDataWithBaseURL.data
        assertTrue(html, Conversations.lines.all { it.punctuated_word in html })
        app.back()

        app.tap(txt.nameWithoutExtension)
        assertTrue(app.activity is AppActivity)
        assertTrue(app.texts().contains(txt.readText()))
        app.tap("Full screen")
        // Full screen hides the app toolbar; exitFullScreen brings it back before the share.
        assertFalse(app.activity.findViewById<View>(R.id.toolbarApp)!!.isShown)
        app.tap("exitFullScreen")
        app.tap("shareFile")
        assertEquals(txt.name, app.sharedFile())
        app.tap("backBtn")
        assertTrue("Saved files" in app.texts())

        app.optionsOf(txt.nameWithoutExtension).tap("conRenameHomeBottom")
        app.type("editTextName", "Budget notes").tap("doneButton")
        // The rename keeps the .txt extension and replaces the only TXT export on disk.
        assertEquals(listOf("Budget notes.txt"), exported("TXT").map { it.name })
        assertTrue("Budget notes" in app.texts())

        app.optionsOf(pdf.nameWithoutExtension).tap("conShareHomeBottom")
        assertEquals(pdf.name, app.sharedFile())

        app.optionsOf(docx.nameWithoutExtension).tap("conDelHomeBottom").tap("delButton")
        assertTrue(exported("DOCX").isEmpty())
        assertFalse(docx.nameWithoutExtension in app.texts())
    }

    @Test
    fun renamingOntoANameTakenInMyWorkIsRefusedAndLeavesTheFile() {
        val app = Conversations.startWithMeeting()
        paid()
        app.tap("Budget meeting").settle(2000).export("TXT")
        app.tap("Home").tap("Budget meeting").settle(2000).export("TXT")
        // Two TXT exports of the same meeting get distinct names; modification time decides which
        // is older.
        val (older, newer) = exported("TXT").sortedBy { it.lastModified() }

        app.optionsOf(newer.nameWithoutExtension).tap("conRenameHomeBottom")
        app.type("editTextName", older.nameWithoutExtension.uppercase()).tap("doneButton")
        // Matching the older name in a different case is still refused. Both files stay as they
        // were and the rename dialog stays open.
        assertEquals("A file named ${older.nameWithoutExtension.uppercase()} already exists", ShadowToast.getTextOfLatestToast())
        assertEquals(setOf(older.name, newer.name), exported("TXT").map(File::getName).toSet())
        assertTrue(app.dialog != null)
    }
}

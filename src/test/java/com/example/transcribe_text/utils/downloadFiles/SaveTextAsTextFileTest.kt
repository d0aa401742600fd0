/*
 * Checks the Activity extensions that write text into a named subfolder of the public Downloads
 * folder. A second save under a taken name reports that it exists, shows a toast and keeps the
 * first content. createPdf with only whitespace writes no file and calls none of its callbacks.
 */
package com.example.transcribe_text.utils.downloadFiles

import android.app.Activity
import android.os.Environment
import com.example.transcribe_text.testing.FreshApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SaveTextAsTextFileTest {
    @get:Rule
    val fresh = FreshApp()

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    @Test
    fun aNameTakenInItsFolderIsNeverOverwrittenAndABlankPdfIsNotWritten() {
        val events = mutableListOf<String>()
        // Two saves under one name; idling the main looper after each lets the callbacks and the
        // toast run before the next save.
        repeat(2) { time ->
            activity.saveTextAsTextFile("Notes", "AI TranscribeTXT", "take $time", { events += "saved $it" }, { events += "exists" }, { events += "error" })
            ShadowLooper.idleMainLooper()
        }
        // The folder argument becomes a subfolder of Downloads, and .txt is added to the name.
        val file = File(downloads, "AI TranscribeTXT/Notes.txt")
        assertEquals(listOf("saved ${file.path}", "exists"), events)
        // The first content survives: the second save did not overwrite the file.
        assertEquals("take 0", file.readText())
        assertEquals("A file with this name already exists", ShadowToast.getTextOfLatestToast())

        activity.createPdf("Blank", "  \n ", "AI TranscribePDF", { events += "saved $it" }, { events += "exists" }, { events += "error" })
        assertFalse(File(downloads, "AI TranscribePDF/Blank.pdf").exists())
        // The events are unchanged, so the blank PDF reported neither saved, exists nor error.
        assertEquals(listOf("saved ${file.path}", "exists"), events)
    }
}

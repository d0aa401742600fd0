package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import android.os.Environment
import android.widget.Spinner
import com.example.transcribe_text.R
import com.example.transcribe_text.data.remote.model.CombineSpeakerAndWord
import com.example.transcribe_text.host.AppDriver
import com.example.transcribe_text.host.Stub
import com.example.transcribe_text.testing.launchHome
import kotlinx.coroutines.runBlocking
import java.io.File

/** A stored conversation of three speakers, and the steps the conversation-tab tests share. */
object Conversations {
    val lines = listOf(
        CombineSpeakerAndWord(0, "We need to finish the budget review by Friday.", "00:00", "00:04"),
        CombineSpeakerAndWord(1, "I will send the slides tomorrow.", "00:04", "00:09"),
        CombineSpeakerAndWord(2, "Budget numbers look fine to me.", "00:09", "00:13"),
        CombineSpeakerAndWord(0, "Then the budget is settled.", "00:13", "00:16"),
    )

    /** Home of a returning user, with the stub server up and [lines] stored through the app's repository. */
    fun startWithMeeting(name: String = "Budget meeting"): AppDriver {
        Stub.server
        runBlocking { Meetings.repository.insertInitialTranscriptionAudio(1, name, "", "en", "", System.currentTimeMillis(), false, lines) }
        return AppDriver().launchHome()
    }

    /** Exports the conversation tab from its sheet in [format] ("TXT", "PDF" or "DOCX"); the app moves on to My Work. */
    fun AppDriver.export(format: String): AppDriver {
        tap("More options").tap("Export")
        val spinner = dialog!!.findViewById<Spinner>(R.id.inputServiceSpinner)!!
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == format })
        return settle(300).tap("exportButton").settle(2000)
    }

    /** The files in the app's export folder for [format] under the public Downloads folder. */
    fun exported(format: String): List<File> =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AI Transcribe$format")
            .listFiles()?.toList().orEmpty()
}

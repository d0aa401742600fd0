package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import android.os.Environment
import android.view.View
import android.widget.Spinner
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.example.transcribe_text.R
import com.example.transcribe_text.data.remote.model.CombineSpeakerAndWord
import com.example.transcribe_text.data.repository.AudioTranscriptionRepository
import com.example.transcribe_text.host.AppDriver
import com.example.transcribe_text.host.Stub
import com.example.transcribe_text.testing.launchHome
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import java.io.File

/** A stored conversation of three speakers, and the steps the conversation-tab tests share. */
object Conversations {
    val lines = listOf(
        CombineSpeakerAndWord(0, "We need to finish the budget review by Friday.", "00:00", "00:04"),
        CombineSpeakerAndWord(1, "I will send the slides tomorrow.", "00:04", "00:09"),
        CombineSpeakerAndWord(2, "Budget numbers look fine to me.", "00:09", "00:13"),
        CombineSpeakerAndWord(0, "Then the budget is settled.", "00:13", "00:16"),
    )

    val repository: AudioTranscriptionRepository get() = GlobalContext.get().get()

    /** Home of a returning user, with the stub server up and [lines] stored through the app's repository. */
    fun startWithMeeting(name: String = "Budget meeting"): AppDriver {
        Stub.server
        runBlocking { repository.insertInitialTranscriptionAudio(1, name, "", "en", "", System.currentTimeMillis(), false, lines) }
        return AppDriver().launchHome()
    }

    fun stored() = runBlocking { repository.getTranscriptionAudioById(1) }

    /** The conversation tab of the result screen. */
    fun AppDriver.conversation(): DiarizationResultFragment {
        val host = (activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!
        val result = host.childFragmentManager.fragments.filterIsInstance<ShowSaveTranscriptionFragment>().single()
        return result.childFragmentManager.fragments.filterIsInstance<DiarizationResultFragment>().single()
    }

    fun AppDriver.moreOptions(action: String): AppDriver = tap("More options").tap(action)

    /** The soft keyboard opens or closes over the result screen, as the window insets tell its pages. */
    fun AppDriver.keyboard(open: Boolean): AppDriver {
        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, if (open) 800 else 0))
            .setVisible(WindowInsetsCompat.Type.ime(), open).build()
        ViewCompat.dispatchApplyWindowInsets(activity.findViewById<View>(R.id.viewPager)!!, insets)
        return settle(800)
    }

    /** Exports the conversation tab from its sheet in [format] ("TXT", "PDF" or "DOCX"); the app moves on to My Work. */
    fun AppDriver.export(format: String): AppDriver {
        moreOptions("Export")
        val spinner = dialog!!.findViewById<Spinner>(R.id.inputServiceSpinner)!!
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == format })
        return settle(300).tap("exportButton").settle(2000)
    }

    /** The files in the app's export folder for [format] under the public Downloads folder. */
    fun exported(format: String): List<File> =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AI Transcribe$format")
            .listFiles()?.toList().orEmpty()
}

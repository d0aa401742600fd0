/*
 * Shows a text file read whole into a selectable, scrollable TextView under a toolbar with back,
 * share and full-screen buttons. The file's path arrives in the launching intent, and a missing
 * path or file shows a not-found message instead. The two full-screen buttons only swap which of
 * the toolbar and the exit button is visible.
 */
package com.example.transcribe_text.utils.allfileviewer.officereader

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.AppActivityBinding
import com.example.transcribe_text.ui.activity.BaseActivity
import com.example.transcribe_text.utils.allfileviewer.shareFile
import com.example.transcribe_text.utils.beGone
import com.example.transcribe_text.utils.beVisible
import com.example.transcribe_text.utils.extenisons.clickListener
import java.io.File

/**
 * Shows a text file: extras "filePath" and "FileName". Full screen hides the toolbar until the
 * exit button brings it back.
 */
class AppActivity : BaseActivity() {

    private val binding by lazy { AppActivityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A missing extra becomes an empty path, whose File is not a file, so the not-found text
        // is shown rather than a crash.
        val filePath = intent.getStringExtra("filePath").orEmpty()
        val file = File(filePath)

        binding.headerText.text = intent.getStringExtra("FileName") ?: file.name
        val textView = TextView(this).apply {
            val padding = resources.getDimensionPixelSize(R.dimen._11sdp)
            setPadding(padding, padding, padding, padding)
            setTextColor(ContextCompat.getColor(this@AppActivity, R.color.textColor))
            setTextIsSelectable(true)
            // The whole file is read at once, on the main thread, before the screen shows.
            text = if (file.isFile) file.readText() else getString(R.string.file_not_found)
        }
        // The ScrollView lets text longer than the screen scroll; it is created in code rather
        // than in the layout.
        binding.appFrame.addView(ScrollView(this).apply { addView(textView) })

        binding.backBtn.clickListener { finish() }
        binding.shareFile.clickListener { shareFile(filePath) }
        // Hiding the toolbar also hides its own buttons, so the exit button, outside the toolbar,
        // is the only way back.
        binding.enterFullScreen.clickListener {
            binding.toolbarApp.beGone()
            binding.exitFullScreen.beVisible()
        }
        binding.exitFullScreen.clickListener {
            binding.toolbarApp.beVisible()
            binding.exitFullScreen.beGone()
        }
    }
}

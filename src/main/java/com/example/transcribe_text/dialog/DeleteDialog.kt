/*
 * Shows a full-screen confirmation for removing one saved file, which is either a PDF or an audio
 * file depending on isPdfFile. The cancel button only dismisses. The delete button passes the
 * matching file's name and the activity to the delete helper, runs onItemDelete so the caller can
 * react, and then dismisses.
 */
package com.example.transcribe_text.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.example.transcribe_text.data.AudioFile
import com.example.transcribe_text.data.PdfFile
import com.example.transcribe_text.databinding.DialogDeleteBinding
import com.example.transcribe_text.extenisons.clickListener
import com.example.transcribe_text.utils.deleteAudioFile
import com.example.transcribe_text.utils.deletePdfFile

/**
 * isPdfFile decides whether pdfFiles or audioFile is read. The matching one must be non-null,
 * because it is force-unwrapped when delete is pressed.
 */
class DeleteDialog(
    var activity: Activity,
    private var isPdfFile: Boolean,
    private val pdfFiles: PdfFile? = null,
    private val audioFile: AudioFile? = null,
    private val onItemDelete: () -> Unit
) : Dialog(activity) {
    private var binding: DialogDeleteBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(true)
        binding = DialogDeleteBinding.inflate(layoutInflater)
        binding?.root?.let {
            setContentView(it)
        }

        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )
        binding?.apply {
            cancelButton.clickListener { dismiss() }
            delButton.clickListener {
                if (isPdfFile) {
                    deletePdfFile(pdfFiles!!.name, activity)
                } else {
                    deleteAudioFile(audioFile!!.name, activity)
                }
                // Runs after the delete call and before dismiss, so the callback fires once the
                // helper has returned.
                onItemDelete()
                dismiss()
            }
        }
    }
}

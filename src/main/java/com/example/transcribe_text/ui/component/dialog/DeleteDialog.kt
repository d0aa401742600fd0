/*
 * Shows a full-screen delete confirmation. Confirming may first call deletePdfFile on the activity
 * for the given FileDescription, then runs the caller's onItemDelete callback and closes. The
 * binding is created in onCreate and held in a nullable field, so the click setup runs inside a
 * let on it.
 */
package com.example.transcribe_text.ui.component.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.example.transcribe_text.data.local.model.AudioFile
import com.example.transcribe_text.data.local.model.FileDescription
import com.example.transcribe_text.databinding.DialogDeleteBinding
import com.example.transcribe_text.utils.downloadFiles.deletePdfFile
import com.example.transcribe_text.utils.extenisons.clickListener

class DeleteDialog(
    var activity: Activity,
    private var isPdfFile: Boolean? = null,
    private val pdfFiles: FileDescription? = null,
    private val audioFile: AudioFile? = null,
    private val onItemDelete: () -> Unit,
) : Dialog(activity) {
    /**
     * Stays null until onCreate inflates it.
     */
    private var binding: DialogDeleteBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(true)
        binding = DialogDeleteBinding.inflate(layoutInflater)
        binding?.root?.let {
            setContentView(it)

        }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        @Suppress("DEPRECATION")
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding?.let {
            it.cancelButton.clickListener {
                dismiss()
            }

            it.delButton.clickListener {

                // A null isPdfFile counts as false, so deletePdfFile runs only for an explicit
                // true. If pdfFiles is null, both the name and the folder name are passed as null.
                if (isPdfFile == true) {
                    activity.deletePdfFile(pdfFiles?.name, pdfFiles?.folderName)
                }

                // Runs whether or not the PDF branch ran, and before dismiss.
                onItemDelete()
                dismiss()
            }
        }


    }
}

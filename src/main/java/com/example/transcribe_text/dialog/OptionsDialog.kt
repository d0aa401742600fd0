/*
 * Offers delete, share and rename actions for one file, and each action closes the dialog once it
 * has run. Delete and rename are handed to caller callbacks, while share runs here on the file's
 * path. isPdfFile picks whether pdfFiles or audFiles is read, so the caller must pass the matching
 * file as non-null.
 */
package com.example.transcribe_text.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.example.transcribe_text.data.AudioFile
import com.example.transcribe_text.data.PdfFile
import com.example.transcribe_text.databinding.OptionsLayoutDialogBinding
import com.example.transcribe_text.extenisons.clickListener
import com.example.transcribe_text.utils.shareDocument

class OptionsDialog(
    var activity: Activity,
    private var isPdfFile: Boolean,
    private val pdfFiles: PdfFile? = null,
    private val audFiles: AudioFile? = null,
    private val onItemDeleteClick: () -> Unit,
    private val onItemRenameClick: () -> Unit
) : Dialog(activity) {

    private lateinit var binding: OptionsLayoutDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = OptionsLayoutDialogBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Unlike the other dialogs, this one can be closed by back or by an outside tap, and
        // neither runs any callback.
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
        )

        binding.conDelHomeBottom.clickListener {
            onItemDeleteClick()
            dismiss()
        }

        binding.conShareHomeBottom.clickListener {
            // The !! throws if the flag and the supplied file disagree, for example when isPdfFile
            // is true but pdfFiles is null.
            if (isPdfFile) shareDocument(activity, pdfFiles!!.path, activity)
            else shareDocument(activity, audFiles!!.path, activity)

            dismiss()
        }

        binding.conRenameHomeBottom.clickListener {
            onItemRenameClick()
            dismiss()
        }
    }

}

/*
 * A bottom options menu for a single file with three rows: delete, share and rename. Each row does
 * its one action and then closes the dialog. Delete and rename are handed to the caller's
 * callbacks, and share passes filePath to shareDocument. Back presses and outside taps close the
 * menu without any action.
 */
package com.example.transcribe_text.ui.component.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.LinearLayout
import com.example.transcribe_text.databinding.OptionsLayoutDialogBinding
import com.example.transcribe_text.utils.downloadFiles.shareDocument
import com.example.transcribe_text.utils.extenisons.clickListener

class OptionsDialog(
    var activity: Activity,
    private val filePath: String? = null,
    private val onItemDeleteClick: (() -> Unit),
    private val onItemRenameClick: (() -> Unit)
) : Dialog(activity) {
    private var binding: OptionsLayoutDialogBinding? = null

    @SuppressLint("MissingInflatedId", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = OptionsLayoutDialogBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        binding?.apply {
            conDelHomeBottom.clickListener {
                // The callback runs before dismiss, so a caller that opens a follow-up dialog here
                // opens it while this one is still showing.
                onItemDeleteClick.invoke()
                dismiss()
            }

            conShareHomeBottom.clickListener {
                activity.shareDocument(filePath)
                dismiss()
            }

            conRenameHomeBottom.clickListener {
                onItemRenameClick.invoke()
                dismiss()
            }
        }
    }
}

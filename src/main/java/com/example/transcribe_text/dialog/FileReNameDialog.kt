/*
 * Lets the user edit an existing name. The field starts filled with oldName, and Done passes the
 * edited text to onDoneClickRename. Empty or whitespace-only text shows the enter_name toast
 * instead. The back key cannot cancel the dialog and Done does not dismiss it, so from here only
 * the cancel button closes it.
 */
package com.example.transcribe_text.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.DialogRenameBinding
import com.example.transcribe_text.extenisons.clickListener
import com.example.transcribe_text.extenisons.toast
import com.example.transcribe_text.utils.Constraints.toEditable

class FileReNameDialog(
    var activity: Activity,
    var oldName: String,
    var onDoneClickRename: ((String) -> Unit)? = null
) : Dialog(activity) {

    private var binding: DialogRenameBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        binding = DialogRenameBinding.inflate(layoutInflater)
        binding?.root?.let {
            setContentView(it)
        }
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )
        binding?.apply {
            // Falls back to an empty editable when toEditable yields null, so setText is still
            // given a value.
            editTextName.setText(
                oldName.toEditable() ?: "".toEditable()
            )
            cancelButton.clickListener { dismiss() }
            doneButton.clickListener {
                if (editTextName.text.isBlank()) {
                    context.toast(
                        activity.getString(R.string.enter_name)
                    )
                } else {
                    // The text is passed untrimmed, so the surrounding spaces in " a " reach the
                    // callback.
                    onDoneClickRename?.invoke(editTextName.text.toString())
                }
            }
        }
    }
}

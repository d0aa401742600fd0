/*
 * Shows a dismissable confirmation dialog whose cancel and save buttons pass each tap to a
 * callback supplied by the caller. onCreate builds an untitled, transparent, full-width window
 * from the view binding, then wires both buttons.
 */
package com.example.transcribe_text.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.example.transcribe_text.databinding.SaveAlertDialogBinding
import com.example.transcribe_text.extenisons.clickListener

class SaveAlertDialog(
    activity: Activity,
    private val onCancelClick: () -> Unit,
    private val onSaveClick: () -> Unit
) : Dialog(activity) {

    private var binding: SaveAlertDialogBinding? = null
    var activity: Activity = activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView, because Android rejects feature requests once the
        // window content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        binding = SaveAlertDialogBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // A back press or an outside touch closes the dialog without calling onCancelClick, and
        // neither handler dismisses the dialog itself.
        binding?.cancelButton?.clickListener {
            onCancelClick()
        }

        binding?.saveButton?.clickListener {
            onSaveClick()
        }
    }
}

/*
 * Shows a confirmation dialog as wide as the window and as tall as its content. Discard runs the
 * caller's callback and then closes, while cancel and close only close it.
 */
package com.example.transcribe_text.ui.component.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import com.example.transcribe_text.databinding.AlterRecordingDialogBinding
import com.example.transcribe_text.utils.extenisons.clickListener

class AlterRecordingDialog(val activity: Activity, private var discardListener: () -> Unit) : Dialog(activity) {
    private val binding: AlterRecordingDialogBinding by lazy {
        AlterRecordingDialogBinding.inflate(layoutInflater)
    }

    private fun initializeClick(binding: AlterRecordingDialogBinding) {
        binding.btnDiscard.clickListener {
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            discardListener()
            dismiss()
        }

        binding.btnCancel.clickListener {
            dismiss()
        }
        binding.btnClose.clickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Clears the default dialog window background so only the inflated layout is drawn.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initializeClick(binding)

    }
}

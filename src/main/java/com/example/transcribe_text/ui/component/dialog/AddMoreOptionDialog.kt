/*
 * Shows a full-screen dialog with a text field. Non-blank input goes to the caller's callback and
 * the dialog closes, while blank input keeps it open with an error on the field.
 */
package com.example.transcribe_text.ui.component.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.AddMoreOptionDialogBinding
import com.example.transcribe_text.utils.extenisons.clickListener

class AddMoreOptionDialog(var activity: Activity ,private val onItemAddListener: (String) -> Unit) : Dialog(activity) {
/**
 * Inflated on first access, which happens in onCreate through setContentView, so the click
 * handlers below work on the same view tree.
 */
private val binding : AddMoreOptionDialogBinding by lazy { AddMoreOptionDialogBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(true)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        @Suppress("DEPRECATION")
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding.cancelButton.clickListener {
            dismiss()
        }
        binding.saveButton.clickListener {
            val enteredText = binding.etActionInput.text.toString()
            // Trimming is used only for the blank check, and the untrimmed text is what gets
            // passed on. So "  " shows the error, while " abc " reaches the callback with its
            // spaces kept.
            if (enteredText.trim().isEmpty()) {
                binding.etActionInput.error = activity.getString(R.string.no_text_found)

            } else {
                onItemAddListener(enteredText)
                dismiss()
            }


        }
    }
}

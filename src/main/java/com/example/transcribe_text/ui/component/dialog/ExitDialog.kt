/*
 * Shows a full-screen exit prompt that back press and outside touches cannot cancel. Its two
 * buttons are the only way out: stay closes it, and leave hands control to the caller.
 */
package com.example.transcribe_text.ui.component.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.example.transcribe_text.databinding.DialogExitBinding
import com.example.transcribe_text.utils.extenisons.clickListener

class ExitDialog(var activity: Activity,val onExitListener: () -> Unit) : Dialog(activity) {
    private val binding : DialogExitBinding by lazy { DialogExitBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        binding?.root?.let { setContentView(it) }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        @Suppress("DEPRECATION")
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding?.let { binding->
            binding.stayButton.clickListener {
                dismiss()
            }
            binding.leaveButton.clickListener {
                    // Leave only invokes the callback and does not call dismiss here, so closing
                    // the dialog or the activity is up to onExitListener.
                    onExitListener()
            }
        }

    }
}

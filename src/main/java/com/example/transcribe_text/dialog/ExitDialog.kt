/*
 * Asks the user whether to leave the app. The stay button only closes the dialog. The leave button
 * calls finishAffinity on the host activity, which finishes it and the activities beneath it in
 * the task that share its affinity.
 */
package com.example.transcribe_text.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.example.transcribe_text.databinding.DialogExitBinding
import com.example.transcribe_text.extenisons.clickListener

class ExitDialog(var activity: Activity) : Dialog(activity) {
    private var binding: DialogExitBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog is not cancelable, so the back key does not dismiss it and the user must pick
        // one of the two buttons.
        setCancelable(false)
        binding = DialogExitBinding.inflate(layoutInflater)
        binding?.root?.let {
            setContentView(it)
        }

        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )
        binding?.apply {
            stayButton.clickListener { dismiss() }
            leaveButton.clickListener { activity.finishAffinity() }
        }
    }
}

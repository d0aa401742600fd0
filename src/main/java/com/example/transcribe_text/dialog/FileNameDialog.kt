/*
 * Collects a new file name in a non-cancelable, full-screen dialog and hands the typed text to
 * onDoneClick. A blank entry shows a toast instead of calling back. Done does not dismiss the
 * dialog here; only the cancel button does.
 */
package com.example.transcribe_text.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.DialogFileNameBinding
import com.example.transcribe_text.extenisons.clickListener
import com.example.transcribe_text.extenisons.toast

class FileNameDialog(
    var activity: Activity,
    var onDoneClick: ((String) -> Unit)? = null
) :
    Dialog(activity) {
    private var binding: DialogFileNameBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        binding = DialogFileNameBinding.inflate(layoutInflater)
        binding?.root?.let {
            setContentView(it)
        }

        // ColorDrawable(0) is a fully transparent color, so only the inflated layout itself is
        // visible in the full-size window.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )
        binding?.apply {
            cancelButton.clickListener { dismiss() }
            doneButton.clickListener {
                // isBlank also rejects whitespace-only input, so "   " shows the enter_name toast
                // and onDoneClick is not called.
                if (editTextName.text.isBlank()) {
                    context.toast(context.getString(R.string.enter_name))
                } else {
                    onDoneClick?.invoke(editTextName.text.toString())
                }
            }
        }
    }
}

/*
 * Offers two choices when leaving a screen, cancel or save, and each button forwards to a callback
 * supplied by the caller. Neither button dismisses the dialog itself. Because the dialog is
 * cancelable, the back key or a touch outside does dismiss it.
 */
package com.example.transcribe_text.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.example.transcribe_text.databinding.DialogGoBackBinding
import com.example.transcribe_text.extenisons.clickListener

class GoBackDialog(
    var activity: Activity,
    private val onCancelClick: () -> Unit,
    private val onSaveClick: () -> Unit,
) : Dialog(activity) {
    private var binding: DialogGoBackBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        binding = DialogGoBackBinding.inflate(layoutInflater)
        binding?.root?.let {
            setContentView(it)
        }

        window?.setBackgroundDrawable(ColorDrawable(0))
        // The dialog spans the full width but is only as tall as its content, unlike the other
        // dialogs here, which fill the screen.
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
        )
        binding?.apply {
            cancelButton.clickListener {
                onCancelClick.invoke()
            }
            saveButton.clickListener {
                onSaveClick.invoke()
            }
        }
    }
}

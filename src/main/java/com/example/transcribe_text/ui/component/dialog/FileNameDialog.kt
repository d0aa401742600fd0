/*
 * Shows a full-screen dialog that asks for a name and hands the typed text to the onDoneClick
 * callback when Done is pressed, or shows a toast if the text is blank.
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
import com.example.transcribe_text.databinding.DialogFileNameBinding
import com.example.transcribe_text.utils.extenisons.clickListener
import com.example.transcribe_text.utils.extenisons.toast

class FileNameDialog(
    var activity: Activity,
    var onDoneClick: ((String) -> Unit)? = null,
) : Dialog(
    activity
) {
    /**
     * Stays null until onCreate runs, which is why every access goes through safe calls.
     */
    private var binding: DialogFileNameBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside touches do not close the dialog, so the Cancel button is the
        // only way this code dismisses it.
        setCancelable(false)
        binding = DialogFileNameBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog fills both width and height.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding?.apply {
            cancelButton.clickListener {
                dismiss()
            }
            doneButton.clickListener {
                val name = editTextName.text
                // Whitespace-only input such as "   " counts as blank, so it shows the toast and
                // skips the callback.
                if (name.isBlank()) {
                    context.toast(context.getString(R.string.enter_name))
                } else {
                    // This branch does not dismiss the dialog, and it passes the text untrimmed;
                    // if onDoneClick is null, nothing happens.
                    onDoneClick?.invoke(editTextName.text.toString())
                }
            }
        }

    }

}

/*
 * A full-screen rename dialog that opens with the old name in a text field and passes the typed
 * name to onDoneClickRename. The keyboard's Done action and the done button run the same check: a
 * blank field shows a toast, and any other text goes to the callback. The dialog never dismisses
 * itself after a successful rename, so it stays open until the caller or the cancel button closes
 * it. Back presses do not close it.
 */
package com.example.transcribe_text.ui.component.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.DialogRenameBinding
import com.example.transcribe_text.utils.Constraints
import com.example.transcribe_text.utils.extenisons.clickListener
import com.example.transcribe_text.utils.extenisons.toast

/**
 * onDoneClickRename is optional, and if it is null, Done does nothing visible for a non-blank
 * name.
 */
class FileReNameDialog(
    var activity: Activity,
    var oldName: String,
    var onDoneClickRename: ((name: String) -> Unit)? = null
) : Dialog(activity) {

    private var binding: DialogRenameBinding? = null

    @SuppressLint("MissingInflatedId", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        binding = DialogRenameBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        binding?.apply {
            // Returning true marks Done as handled, even when the name is blank. Other IME actions
            // return false and fall through to the default handling.
            editTextName.setOnEditorActionListener { _, i, _ ->
                if (i == EditorInfo.IME_ACTION_DONE) {
                    // isBlank rejects text made only of spaces, such as "   ". Text like " a "
                    // passes and is sent without trimming.
                    if (editTextName.text.isBlank()) {
                        context.toast(activity.getString(R.string.enter_name))
                    } else {
                        onDoneClickRename?.invoke(binding?.editTextName?.text.toString())
                    }
                    true
                } else false
            }

            // This runs after the listeners are set, so the field opens holding oldName.
            editTextName.setText(Constraints.toEditable(oldName))
            cancelButton.clickListener {
                dismiss()
            }
            // This repeats the Done-key logic, so a change to the rule must be made in both
            // places.
            doneButton.clickListener {
                if (editTextName.text.isBlank()) {
                    context.toast(activity.getString(R.string.enter_name))
                } else {
                    onDoneClickRename?.invoke(binding?.editTextName?.text.toString())
                }
            }
        }
    }
}

/*
 * A confirm dialog shown when the user goes back, with two buttons that each run one callback.
 * Neither button dismisses the dialog, so the callbacks decide whether it closes. Back presses and
 * outside taps close it without calling either callback.
 */
package com.example.transcribe_text.ui.component.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.LinearLayout
import com.example.transcribe_text.databinding.DialogGoBackBinding
import com.example.transcribe_text.utils.extenisons.clickListener

class GoBackDialog(
    var activity: Activity,
    private val onCancelClick: (() -> Unit),
    private val onSaveClick: (() -> Unit),
) : Dialog(activity) {
    private var binding: DialogGoBackBinding? = null

    @SuppressLint("MissingInflatedId", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        binding = DialogGoBackBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog fills the width, and its height follows the layout's content.
        this.window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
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

/*
 * Shows a non-cancelable, full-screen purchase prompt and hands each outcome back to the caller
 * through two callbacks: cancelDia for the close icon and notNowButton, and purDia for purButton.
 */
package com.example.transcribe_text.ui.component.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.example.transcribe_text.databinding.PurchaseDialogRecordingBinding
import com.example.transcribe_text.utils.extenisons.clickListener

class PurchaseDialogRecording(
    var activity: Activity,
    var cancelDia: () -> Unit,
    var purDia: () -> Unit,
) : Dialog(activity) {
    private var binding: PurchaseDialogRecordingBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        binding = PurchaseDialogRecordingBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        binding?.run {
            // The close and not-now handlers only run cancelDia and do not dismiss; because the
            // dialog is not cancelable, the caller's callback must close it.
            crossPur.clickListener {
                cancelDia.invoke()
            }
            notNowButton.clickListener {
                cancelDia.invoke()
            }
            purButton.clickListener {
                // purDia runs first, and then the dialog closes itself.
                purDia.invoke()
                dismiss()
            }
        }
    }
}

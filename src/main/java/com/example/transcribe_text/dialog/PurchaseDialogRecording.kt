/*
 * Shows a full-screen upsell dialog that cannot be cancelled and passes each button's outcome back
 * to the caller. The cross and the not-now button both run cancelDia. The purchase button runs
 * purDia and then dismisses the dialog.
 */
package com.example.transcribe_text.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.example.transcribe_text.activity.MainActivity
import com.example.transcribe_text.databinding.PurchaseDialogRecordingBinding
import com.example.transcribe_text.extenisons.clickListener

/**
 * The creator supplies cancelDia and purDia, and the dialog holds no purchase logic of its own.
 */
class PurchaseDialogRecording(
    var activity: Activity,
    var cancelDia: () -> Unit,
    var purDia: () -> Unit
) : Dialog(activity) {

    private var binding: PurchaseDialogRecordingBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        binding = PurchaseDialogRecordingBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        MainActivity.isDuringRecording()
        binding?.apply {
            // Neither cancel path calls dismiss here, so whether the dialog closes on these taps
            // depends on what cancelDia does.
            crossPur.clickListener {
                cancelDia()
            }
            notNowButton.clickListener {
                cancelDia()

            }

            purButton.clickListener {
                // purDia runs before dismiss, so the callback executes while the dialog is still
                // on screen.
                purDia()
                dismiss()

            }
        }

    }


}

/*
 * Shows a full-screen upsell dialog that cannot be cancelled, whose two buttons either close it or
 * open PremiumActivity from the host activity and then close it.
 */
package com.example.transcribe_text.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.example.transcribe_text.activity.PremiumActivity
import com.example.transcribe_text.databinding.PurchaseDialogLayoutBinding
import com.example.transcribe_text.extenisons.clickListener

class PurchaseDialog(var activity: Activity) : Dialog(activity) {

    private var binding: PurchaseDialogLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and taps outside the dialog are ignored, so the two buttons are the only
        // way to close it.
        setCancelable(false)
        binding = PurchaseDialogLayoutBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }
        // A transparent window background combined with a MATCH_PARENT size lets the inflated
        // layout draw its own shape across the whole screen.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        binding?.apply {
            notNowButton.clickListener {
                dismiss()
            }

            purButton.clickListener {
                // The intent is built from the stored host activity, and the dialog is dismissed
                // only after startActivity returns.
                val intent = Intent(activity, PremiumActivity::class.java)
                activity.startActivity(intent)
                dismiss()

            }
        }
    }
}

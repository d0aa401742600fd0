/*
 * Displays a full-screen, title-less upsell dialog that back presses cannot close; notNowButton
 * just dismisses it, while purButton starts PremiumActivity through the host activity and then
 * dismisses.
 */
package com.example.transcribe_text.ui.component.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.example.transcribe_text.databinding.PurchaseDialogLayoutBinding
import com.example.transcribe_text.ui.activity.PremiumActivity
import com.example.transcribe_text.utils.extenisons.clickListener

class PurchaseDialog(var activity: Activity) : Dialog(activity) {
    private var binding: PurchaseDialogLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside taps are ignored, so the two buttons are the only exits.
        setCancelable(false)
        binding = PurchaseDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The transparent background and full-screen size let the layout draw its own card instead
        // of the default dialog frame.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        binding?.run {
            notNowButton.clickListener {
                dismiss()
            }
            purButton.clickListener {
                val intent = Intent(activity, PremiumActivity::class.java)
                activity.startActivity(intent)
                dismiss()
            }
        }
    }
}

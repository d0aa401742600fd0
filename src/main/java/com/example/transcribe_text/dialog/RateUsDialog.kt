/*
 * Asks for a star rating and routes the user by it. Above three stars calls
 * SettingScreenHelper.rateUs, three or fewer opens email feedback, and zero only shows a toast.
 * The rating bar listener keeps ratingValue and the button label in step. onStart puts the bar
 * back to five stars each time the dialog is shown.
 */
package com.example.transcribe_text.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.RatingBar
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.RateUsDialogBinding
import com.example.transcribe_text.extenisons.clickListener
import com.example.transcribe_text.extenisons.toast
import com.example.transcribe_text.utils.SettingScreenHelper

class RateUsDialog(private var context: Activity) : Dialog(context) {

    private var binding: RateUsDialogBinding? = null

    /**
     * Whole-star value read by both the label update and the click branch. It starts at five to
     * match the bar's initial rating.
     */
    private var ratingValue = 5


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Unlike the purchase dialogs, this one can be closed with back or an outside tap, without
        // a choice being made.
        setCancelable(true)
        binding = RateUsDialogBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        binding?.apply {
            ratingBar.rating = 5f
            ratingBar.setOnRatingBarChangeListener { ratingBar: RatingBar?,
                                                     rating: Float, fromUser: Boolean ->
                ratingValue = rating.toInt()
                if (ratingValue > 3){
                    buttonRateUs.text = "Rate Us"
                }else{
                    buttonRateUs.text = "Feedback"
                }
            }

            buttonRateUs.clickListener {
                // Zero stars shows a toast and leaves the dialog open, so the user can pick a
                // rating.
                if (ratingValue == 0){
                    context.toast(context.getString(R.string.select_rating))
                } else if (ratingValue>3){
                    dismiss()
                    SettingScreenHelper.rateUs(context)
                }else{
                    dismiss()
                    SettingScreenHelper.feedBackWithEmail(context)
                }
            }

            mayBeLater.clickListener {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        binding?.apply {
            ratingBar.rating = 5f
        }

    }
}

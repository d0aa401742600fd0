/*
 * Shows a cancelable star-rating dialog that routes the user by score: more than three stars leads
 * to SettingScreenHelper.rateUs, one to three stars leads to sendUsEmailFed, and zero stars only
 * produces a toast.
 */
package com.example.transcribe_text.ui.component.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.RatingBar.OnRatingBarChangeListener
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.RateUsDialogBinding
import com.example.transcribe_text.utils.SettingScreenHelper
import com.example.transcribe_text.utils.extenisons.clickListener
import com.example.transcribe_text.utils.extenisons.toast

class RateUsDialog(context: Activity) : Dialog(context) {
    private var binding: RateUsDialogBinding? = null
    /**
     * This whole-star score is read by buttonRateUs; it starts at 5 to match the bar's initial
     * rating.
     */
    private var ratingValue = 5
    private val context = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(true)
        binding = RateUsDialogBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding?.run {
            ratingBar.rating = 5f

            ratingBar.onRatingBarChangeListener =
                OnRatingBarChangeListener { _, rating, _ ->
                    ratingValue = rating.toInt()
                    buttonRateUs.text =
                        if (ratingValue > 3) "Rate Us" else "Feedback"
                }

            buttonRateUs.clickListener {
                // A rating below one star truncates to 0; the dialog then stays open and asks for
                // a rating.
                if (ratingValue == 0) {
                    context.toast(context.getString(R.string.select_rating))
                } else {
                    if (ratingValue > 3) {
                        dismiss()
                        SettingScreenHelper.rateUs(context)
                    } else {
                        dismiss()
                        SettingScreenHelper.sendUsEmailFed(context)
                    }
                }
            }

            mayBeLater.clickListener {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Resets the bar to five stars each time the dialog is shown, so a reused instance does
        // not reopen at an earlier score.
        binding?.ratingBar?.rating = 5f
    }
}

/*
 * Shows a full-screen rating dialog in which a star rating changes an emoji image and the action
 * button's label, and the button then opens a feedback email or the store rating flow. Both
 * listeners share the local appRating, which starts at 5, so pressing the button without touching
 * the stars takes the store path; onYesButtonClick then runs and the dialog closes.
 */
package com.example.transcribe_text.ui.component.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.RatingBar
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.DialogRateUsNewBinding
import com.example.transcribe_text.utils.SettingScreenHelper
import com.example.transcribe_text.utils.extenisons.clickListener

class RateUsDialogNew(
    private val activity: Activity,
    private val onYesButtonClick: () -> Unit,
    private val onNoButtonClick: () -> Unit = {}
) : Dialog(activity) {

    // Inflated lazily on its first use in onCreate.
    private val binding: DialogRateUsNewBinding by lazy { DialogRateUsNewBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(true)
        setContentView(binding.root)

        // A transparent window background with full-screen layout lets the inflated layout draw
        // its own card and backdrop.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        var appRating: Float = 5.0f

        binding.ratingbar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
                appRating = rating
                // Exact float equality means a fractional rating such as 2.5 matches no branch and
                // leaves the image and label as they were.
                if (rating == 1F) {
                    binding.imageViewEmoji.setImageResource(R.drawable.ic_rate_emoji_one)
                    binding.buttonRate.setText(R.string.feed_back)
                } else if (rating == 2F) {
                    binding.imageViewEmoji.setImageResource(R.drawable.ic_rate_emoji_two)
                    binding.buttonRate.setText(R.string.feed_back)
                } else if (rating == 3F) {
                    binding.imageViewEmoji.setImageResource(R.drawable.ic_rate_emoji_three)
                    binding.buttonRate.setText(R.string.feed_back)
                } else if (rating == 4F) {
                    binding.imageViewEmoji.setImageResource(R.drawable.ic_rate_emoji_four)
                    binding.buttonRate.setText(R.string.rate_us_on_play_store)
                } else if (rating == 5F) {
                    binding.imageViewEmoji.setImageResource(R.drawable.ic_rate_emoji_five)
                    binding.buttonRate.setText(R.string.rate_us_on_play_store)
                }
            }

        binding.buttonRate.clickListener {
            // Uses the same split as the labels: 3.0 sends email, while 3.5 or higher goes to
            // rateUs.
            if (appRating <= 3F) {
                SettingScreenHelper.sendUsEmailFed(activity)
            } else {
                SettingScreenHelper.rateUs(activity)
            }
            // Runs after either route, before the dialog closes.
            onYesButtonClick.invoke()
            dismiss()
        }


    }
}

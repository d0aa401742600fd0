/*
 * Sets the rate-us label from a count: values 0 through 2 show the feedback string, and anything
 * else, negatives included, shows the Google Play rating string.
 */
package com.example.transcribe_text.fragments

import android.widget.TextView
import com.example.transcribe_text.R

private class RateUsTextUpdater(
    private val rateUs: TextView,
    private val fragment: MainFragment,
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        // For example, a count of 2 gives feed_back and a count of 3 gives rate_us_on_google_play.
        if (count >= 0 && count < 3) {
            rateUs.text =
                fragment.resources.getString(R.string.feed_back)
        } else {
            rateUs.text =
                fragment.resources.getString(R.string.rate_us_on_google_play)
        }
    }
}

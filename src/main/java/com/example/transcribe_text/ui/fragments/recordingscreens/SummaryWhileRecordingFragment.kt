/*
 * Shows a fixed placeholder on the summary tab during recording. The no-summary panel is made
 * visible with its title and description texts, and the animation is hidden.
 */
package com.example.transcribe_text.ui.fragments.recordingscreens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.FragmentSummaryBinding
import com.example.transcribe_text.utils.beGone
import com.example.transcribe_text.utils.beVisible

class SummaryWhileRecordingFragment : Fragment() {

    /**
     * Inflated on first access from the fragment's own layoutInflater, without a parent; the
     * inflater and container passed to onCreateView are not used.
     */
    private val binding by lazy { FragmentSummaryBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Unlike the report placeholder, no summary-content view is hidden here; only the
        // animation is set to gone.
        binding.apply {
            clNoSummary.beVisible()
            lottieAnimationView2.beGone()
            tvNoSummary.text = getString(R.string.no_summary_yet)
            tvNoSummaryDesc.text =
                getString(R.string.an_automated_summary_will_show_up_here_after_the_meeting_ends)
        }
        return binding.root
    }


}

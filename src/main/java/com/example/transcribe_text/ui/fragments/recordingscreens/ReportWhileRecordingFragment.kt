/*
 * Shows a fixed placeholder on the report tab during recording. The no-report panel is made
 * visible with its title and description texts, while the report content and the animation are
 * hidden.
 */
package com.example.transcribe_text.ui.fragments.recordingscreens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.FragmentOverViewBinding
import com.example.transcribe_text.utils.beGone
import com.example.transcribe_text.utils.beVisible

class ReportWhileRecordingFragment : Fragment() {

    /**
     * Inflated on first access from the fragment's own layoutInflater, without a parent; the
     * inflater and container passed to onCreateView are not used.
     */
    private val binding by lazy { FragmentOverViewBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The visibility is set on every onCreateView, and the texts come from string resources.
        binding.apply {
            clNoReport.beVisible()
            lottieAnimationView2.beGone()
            clReport.beGone()
            tvNoReport.text = getString(R.string.no_report_yet)
            tvNoReportDesc.text =
                getString(R.string.an_automated_report_will_show_up_here_after_the_meeting_ends)
        }
        return binding.root
    }


}

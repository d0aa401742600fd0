/*
 * Supplies four fixed pages to a ViewPager2: each page index is mapped to a newly built
 * recording-screen fragment, and the FragmentStateAdapter base keeps those fragments' state using
 * the given fragment manager and lifecycle.
 */
package com.example.transcribe_text.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.example.transcribe_text.ui.fragments.recordingscreens.ChatWhileRecordingFragment
import com.example.transcribe_text.ui.fragments.recordingscreens.RecordScreenFragment
import com.example.transcribe_text.ui.fragments.recordingscreens.ReportWhileRecordingFragment
import com.example.transcribe_text.ui.fragments.recordingscreens.SummaryWhileRecordingFragment
import com.example.transcribe_text.ui.viewmodel.TranscriptionViewModel

class RecordingViewPagerFragmentAdapter(
    private val mTranscriptionViewModel: TranscriptionViewModel,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
)  : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * This must match the branches in createFragment, because a larger count would make the pager
     * ask for a position that throws.
     */
    override fun getItemCount(): Int = 4 // Number of tabs

    /**
     * The branch order sets the page order, so the record screen is at index 2, the third page.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                ReportWhileRecordingFragment()
            }
            1 -> {
                SummaryWhileRecordingFragment()
            }
            2 -> {
                RecordScreenFragment()
            }
            3 -> {
                ChatWhileRecordingFragment()
            }
            else -> {
                // Any position outside 0 to 3 ends here.
                throw IllegalArgumentException("Invalid position: $position")
            }
        }
    }
}

/*
 * Supplies five fixed pages to a ViewPager2 and builds a fresh fragment for each position when it
 * is needed. FragmentStateAdapter uses getItemCount to bound the positions and calls
 * createFragment whenever a page must be built. The fragment manager and lifecycle passed in let
 * it save and restore those fragments' state.
 */
package com.example.transcribe_text.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.AiChatFragment
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.DiarizationResultFragment
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.MeetingReportFragment
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.SummaryFragment
import com.example.transcribe_text.ui.fragments.transcriberesultscreens.TakeAwayFragment
import com.example.transcribe_text.ui.viewmodel.TranscriptionViewModel

class ViewPagerFragmentAdapter(
    private val mTranscriptionViewModel: TranscriptionViewModel,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Must match the branches in createFragment, so positions 0 through 4 are the valid ones.
     */
    override fun getItemCount(): Int = 5

    /**
     * Returns a new instance on every call because the state adapter owns the fragments and may
     * recreate them; for example, position 2 yields a DiarizationResultFragment.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                MeetingReportFragment()
            }

            1 -> {
                SummaryFragment()
            }

            2 -> {
                DiarizationResultFragment()
            }

            3 -> {
                AiChatFragment()
            }

            4 -> {
                TakeAwayFragment()
            }

            else -> {
                // Reached only for a position outside 0..4.
                throw IllegalArgumentException("Invalid position: $position")
            }
        }
    }

}

/*
 * Supplies a ViewPager2 with exactly two pages: transcription history at position 0 and the user's
 * work at position 1.
 */
package com.example.transcribe_text.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.transcribe_text.ui.fragments.MyWorkFragment
import com.example.transcribe_text.ui.fragments.TranscriptionHistoryFragment

class HistoryViewPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * A new fragment is built on each call, and FragmentStateAdapter keeps and restores its state;
     * any position outside 0..1 throws.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> TranscriptionHistoryFragment()
            1 -> MyWorkFragment()
            else -> throw IllegalArgumentException("Invalid position: $position")
        }
    }

    /**
     * This count must stay equal to the number of branches in createFragment.
     */
    override fun getItemCount(): Int {
        return 2
    }
}

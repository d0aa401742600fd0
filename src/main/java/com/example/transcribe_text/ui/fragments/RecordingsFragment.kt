package com.example.transcribe_text.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.FragmentRecordingsBinding
import com.example.transcribe_text.ui.activity.MainActivity
import com.example.transcribe_text.ui.adapter.HistoryViewPagerAdapter
import com.example.transcribe_text.utils.extenisons.clickListener
import com.google.android.material.tabs.TabLayoutMediator

/**
 * History: the stored transcriptions on the first tab and the exported files (My Work) on the
 * second. Coming back from an export opens on My Work.
 */
class RecordingsFragment :
    BaseFragment<FragmentRecordingsBinding>(FragmentRecordingsBinding::inflate) {

    private lateinit var containerActivity: MainActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is not MainActivity, whose bottom bar this screen selects.
        containerActivity = context as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backPress { navigateHome() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        containerActivity.showBottomNav()
        containerActivity.showSelectedHistory()

        val tabTitles = listOf(getString(R.string.notes), getString(R.string.saved_files))
        binding?.apply {
            viewPager.adapter = HistoryViewPagerAdapter(childFragmentManager, lifecycle)
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = tabTitles[position]
            }.attach()
            // Arriving from an export shows the saved file.
            if (arguments?.getBoolean("isFromDiarization") == true) {
                viewPager.setCurrentItem(1, false)
            }
            cvActivityTitle.clickListener { navigateHome() }
        }
    }

    private fun navigateHome() {
        findNavController().navigate(RecordingsFragmentDirections.actionIdRecordingsFragmentToIdMainFragment())
    }
}

/*
 * Hosts a four-tab recording screen whose ViewPager2 is filled by
 * RecordingViewPagerFragmentAdapter, with tab titles bound through TabLayoutMediator. It opens on
 * the conversation tab once laid out. On creation it clears the recording result and the
 * translated text held in the shared transcription view model. Both the system back press and the
 * on-screen back button send a "recording_back" DialogClicks carrying currentPosition to that view
 * model. The page callback and the tab listener each keep currentPosition in step with the visible
 * tab.
 */
package com.example.transcribe_text.ui.fragments.recordingscreens

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.example.transcribe_text.R
import com.example.transcribe_text.data.remote.model.DialogClicks
import com.example.transcribe_text.data.remote.model.ResultOfRecording
import com.example.transcribe_text.data.remote.model.TranscriptionTranslatedText
import com.example.transcribe_text.databinding.FragmentRecordOptionBinding
import com.example.transcribe_text.ui.activity.MainActivity
import com.example.transcribe_text.ui.adapter.RecordingViewPagerFragmentAdapter
import com.example.transcribe_text.ui.fragments.BaseFragment
import com.example.transcribe_text.utils.extenisons.clickListener
import com.example.transcribe_text.utils.extenisons.hideKeyboardNow
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class RecordOptionFragment : BaseFragment<FragmentRecordOptionBinding>(FragmentRecordOptionBinding::inflate) {

    private lateinit var containerActivity: MainActivity
    /**
     * Index of the visible tab, or -1 before any page or tab selection has been reported; it is
     * sent with every back click.
     */
    private var currentPosition = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if attached to any activity other than MainActivity; the
        // reference is kept for hideBottomNav in onViewCreated.
        containerActivity = context as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so the reset to null fields happens once per fragment instance, not
        // each time the view is recreated.
        mTranscriptionViewModel.setResultOfRecording(ResultOfRecording(null, null))
        mTranscriptionViewModel.saveTranslatedTranscribeTextForSummaryAndChat(
            TranscriptionTranslatedText(null, null)
        )
        // Routes the system back press to the same click event as the on-screen back button, so
        // both carry the current tab index.
        backPress {
            mTranscriptionViewModel.performClick(DialogClicks("recording_back", currentPosition))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        containerActivity.hideBottomNav()

        initializeTabLayout()
        binding?.apply {
            backPress.clickListener {
                mTranscriptionViewModel.performClick(DialogClicks("recording_back", currentPosition))
            }
        }
    }

    private fun initializeTabLayout() {
        binding?.apply {
            // Swiping stays off until the posted jump to the conversation tab has run, so the user
            // cannot move pages during setup.
            viewPager.isUserInputEnabled = false
        }
        // The post is queued before the adapter is assigned below but runs after this method
        // returns, so setCurrentItem sees the populated adapter.
        binding?.apply {
            // Jump to the conversation tab once laid out, then allow swiping
            viewPager.post {
                // Index 2 matches the position of the conversation title in tabTitles.
                binding?.viewPager?.setCurrentItem(2, true)
                binding?.viewPager?.isUserInputEnabled = true
            }
        }
        // List order fixes the tab indexes: 0 report, 1 summary, 2 conversation, 3 AI chat; the
        // mediator looks titles up by position.
        val tabTitles = listOf(
            getString(R.string.meeting_report),
            getString(R.string.summary),
            getString(R.string.conversation),
            getString(R.string.ai_chat)
        )
        val adapter =
            RecordingViewPagerFragmentAdapter(
                mTranscriptionViewModel,
                childFragmentManager,
                lifecycle
            )
        binding?.apply {
            viewPager.adapter = adapter
            // Both listeners are registered before attach, and each writes currentPosition, so a
            // swipe and a tab tap both update it.
            viewPagerChangeListener()
            tabLayoutChangeListener()
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = tabTitles[position]
            }.attach()
        }
    }

    private fun tabLayoutChangeListener() {
        binding?.apply {
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // A tab tap also moves the page through the mediator, so onPageSelected
                    // usually reports the same index.
                    currentPosition = tab.position
                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

            })
        }
    }

    private fun viewPagerChangeListener() {
        binding?.apply {
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    currentPosition = position
                    // Hides the soft keyboard each time a page is selected, using the fragment's
                    // root view.
                    activity?.hideKeyboardNow(this@RecordOptionFragment.view)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Three-page intro shown in a ViewPager2 whose pages are plain layout resources. layoutList builds
 * the ordered resource ids, which are passed to the adapter and drive the dots indicator. The Next
 * button moves one page forward or, on the last page, marks the intro complete and hands off. A
 * page-change callback shows the bottom bar and dots on each known page, and it is unregistered in
 * onDestroy.
 */
package com.example.transcribe_text.ui.activity.onBoard

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.ActivityOnBoardNewBinding
import com.example.transcribe_text.ui.activity.BaseActivity
import com.example.transcribe_text.utils.PhUtils
import com.example.transcribe_text.utils.beVisible
import com.telriro.ads.fullscreen.interstitial.NoAutoInterstitialActivity

class OnBoardActivityNew : BaseActivity(), NoAutoInterstitialActivity {
    private val binding by lazy { ActivityOnBoardNewBinding.inflate(layoutInflater) }
    private val mOnboardingAdapter: OnboardingAdapter by lazy { OnboardingAdapter() }
    /**
     * Empty until layoutList fills it; it must be filled before it is handed to the adapter.
     */
    private var onboardingList: List<Int> = ArrayList()

    private var pageChangeCallback: OnPageChangeCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = binding.root
        setContentView(view)
        // Has to come before the adapter gets the list, or the pager would start with no pages.
        layoutList()


        binding.viewPager.adapter = mOnboardingAdapter
        // The setter calls notifyDataSetChanged, so the pager renders the three pages right away.
        mOnboardingAdapter.layoutResList = onboardingList
        binding.dotsIndicator.setViewPager2(binding.viewPager)

        binding.next.setOnClickListener {
            // On the last page the index 2 becomes 3, which equals the size 3, so the else branch
            // ends the intro.
            val position = getItem(+1)
            if (position < onboardingList.size) {
                binding.viewPager.setCurrentItem(position)
            } else {
                launchHomeScreen()
            }
        }
        // Register the OnPageChangeCallback to handle page changes
        pageChangeCallback = object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Handle the change in page selection here
                super.onPageSelected(position)
                handlePageChange(position, onboardingList)

            }
        }

        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
    }

    /**
     * Position comes from the pager, so it stays within the list; an id not matched below changes
     * no views.
     */
    private fun handlePageChange(position: Int, layoutTypeList: List<Int>) {
        // Check the layout type based on its resource ID
        val layoutResId = layoutTypeList[position]
        when (layoutResId) {
            R.layout.welcome_one -> {
                // Handle welcome_one page selection and show your views
                beVisible(binding.conBottom)
                beVisible(binding.dotsIndicator)
            }
            R.layout.welcome_two -> {
                // Handle welcome_two page selection and show your views
                beVisible(binding.conBottom)
                beVisible(binding.dotsIndicator)
            }
            R.layout.welcome_three -> {
                // Handle welcome_three page selection and show your views
                beVisible(binding.conBottom)
                beVisible(binding.dotsIndicator)
            }
        }
    }

    private fun launchHomeScreen() {
        // The flag is set before the handoff; StartingActivity also sets this same intro-complete
        // state through syncLegacyIntroStatus.
        PhUtils.setIntroComplete(true)
        PhUtils.onIntroFinished(this)
    }

    private fun getItem(i: Int): Int {
        // Adds the offset to the current page with no bounds check; the caller compares the result
        // with the list size.
        return binding.viewPager.currentItem + i
    }

    private fun layoutList() {
        val layoutList = mutableListOf<Int>().apply {
            add(R.layout.welcome_one)
            add(R.layout.welcome_two)
            add(R.layout.welcome_three)
        }
        this.onboardingList = layoutList
    }

    override fun onDestroy() {
        // Unregister the OnPageChangeCallback to avoid memory leaks
        pageChangeCallback?.let {
            binding.viewPager.unregisterOnPageChangeCallback(it)
        }
        super.onDestroy()
    }

}

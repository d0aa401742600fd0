/*
 * Lets the user switch among three sets of image pages (Wa, audio and storage) shown in a
 * ViewPager2, with a row of three dot indicators marking the current page. Each tab click sets
 * exactly one of the three selection flags. It then restyles the tabs through selectProduct and
 * installs a fresh OnBoardingAdapter built from the matching item list. A page-change callback
 * repaints the dots through setDotColor whenever the selected page index changes. The hosting
 * MainActivity is captured in onAttach, which must run before onViewCreated uses it.
 */
package com.example.transcribe_text.ui.fragments

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.example.transcribe_text.R
import com.example.transcribe_text.data.local.model.OnBoardingItem
import com.example.transcribe_text.databinding.FragmentShareDetailsBinding
import com.example.transcribe_text.ui.activity.MainActivity
import com.example.transcribe_text.ui.adapter.OnBoardingAdapter
import com.example.transcribe_text.utils.Constraints
import com.example.transcribe_text.utils.extenisons.clickListener

class ShareDetailsFragment :
    BaseFragment<FragmentShareDetailsBinding>(FragmentShareDetailsBinding::inflate) {
    /**
     * Selection flags. The click handlers keep exactly one of them true, and Wa starts selected to
     * match the Wa pages installed in onViewCreated.
     */
    private var isAudioSelected = false
    private var isWaSelected = true
    private var isStorageSelected = false
    /**
     * Last page index the dots were painted for. The value 4 matches no pager index (0 to 2), so
     * the first onPageSelected callback always paints the dots.
     */
    private var setPosition = 4

    /**
     * Set in onAttach, which runs before onViewCreated and selectProduct read it.
     */
    private lateinit var mainActivityContext: MainActivity

    /**
     * Three pages, so all three dots are used; each item pairs one drawable with the same string
     * resource twice.
     */
    private fun addItemAudio(): ArrayList<OnBoardingItem> {
        return arrayListOf(
            OnBoardingItem(
                R.drawable.aud_one, getString(R.string.initiate), getString(R.string.initiate)
            ),
            OnBoardingItem(
                R.drawable.aud_two, getString(R.string.initiate), getString(R.string.initiate)
            ),
            OnBoardingItem(
                R.drawable.aud_three, getString(R.string.initiate), getString(R.string.initiate)
            ),
        )
    }

    private fun addItemStorage(): ArrayList<OnBoardingItem> {
        return arrayListOf(
            OnBoardingItem(
                R.drawable.st_one, getString(R.string.initiate), getString(R.string.initiate)
            ),
            OnBoardingItem(
                R.drawable.st_two, getString(R.string.initiate), getString(R.string.initiate)
            ),
            OnBoardingItem(
                R.drawable.st_three, getString(R.string.initiate), getString(R.string.initiate)
            ),
        )
    }

    /**
     * Only two pages, so the Wa click hides dotRight, and only indexes 0 and 1 light a dot
     * (dotLeft and dotCenter).
     */
    private fun addItemWhatsapp(): ArrayList<OnBoardingItem> {
        return arrayListOf(
            OnBoardingItem(
                R.drawable.wa_one, getString(R.string.initiate), getString(R.string.initiate)
            ),
            OnBoardingItem(
                R.drawable.wa_two, getString(R.string.initiate), getString(R.string.initiate)
            ),
        )
    }

    /**
     * Highlights the tab for the selected flag with white text on tv_bg_app_col and paints the
     * other two tabs black on tv_bg_unsel. Flags are checked in the order Wa, storage, audio, so
     * if several were true Wa would win.
     */
    private fun selectProduct() {
        binding?.apply {
            if (isWaSelected) {
                textViewWa.setTextColor(
                    Constraints.getColorCompat(
                        mainActivityContext,
                        R.color.white
                    )
                )
                textViewAudio.setTextColor(
                    Constraints.getColorCompat(
                        mainActivityContext,
                        R.color.black
                    )
                )
                textViewStorage.setTextColor(
                    Constraints.getColorCompat(
                        mainActivityContext,
                        R.color.black
                    )
                )

                textViewWa.setBackgroundResource(R.drawable.tv_bg_app_col)
                textViewAudio.setBackgroundResource(R.drawable.tv_bg_unsel)
                textViewStorage.setBackgroundResource(R.drawable.tv_bg_unsel)
            } else if (isStorageSelected) {
                textViewWa.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.black))
                textViewAudio.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.black))
                textViewStorage.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.white))

                textViewWa.setBackgroundResource(R.drawable.tv_bg_unsel)
                textViewAudio.setBackgroundResource(R.drawable.tv_bg_unsel)
                textViewStorage.setBackgroundResource(R.drawable.tv_bg_app_col)
            }
            else if(isAudioSelected){
                textViewWa.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.black))
                textViewAudio.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.white))
                textViewStorage.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.black))

                textViewWa.setBackgroundResource(R.drawable.tv_bg_unsel)
                textViewAudio.setBackgroundResource(R.drawable.tv_bg_app_col)
                textViewStorage.setBackgroundResource(R.drawable.tv_bg_unsel)
            }
            else {
                // Reached only when no flag is set, and gives the same styling as the Wa branch.
                textViewWa.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.white))
                textViewAudio.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.black))
                textViewStorage.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.black))

                textViewWa.setBackgroundResource(R.drawable.tv_bg_app_col)
                textViewAudio.setBackgroundResource(R.drawable.tv_bg_unsel)
                textViewStorage.setBackgroundResource(R.drawable.tv_bg_unsel)
            }
        }
    }

    /**
     * Tints the dot whose index equals position with app_color and the rest with dot_color. For
     * example, position 1 lights dotCenter only, while a position outside 0 to 2 leaves all three
     * dots in the default color.
     */
    private fun setDotColor(position: Int) {
        binding?.apply {
            val dotViews = listOf(dotLeft, dotCenter, dotRight)

            val activeColor = ContextCompat.getColor(requireContext(), R.color.app_color)
            val defaultColor = ContextCompat.getColor(requireContext(), R.color.dot_color)

            dotViews.forEachIndexed { index, dot ->
                val color = if (index == position) activeColor else defaultColor
                dot.imageTintList = ColorStateList.valueOf(color)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        mainActivityContext = context as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press leaves this screen by navigating up, the same as the close and back buttons
        // do.
        backPress {
            findNavController().navigateUp()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bottom navigation stays hidden while this screen is shown.
        mainActivityContext.hideBottomNav()
        binding?.apply {

            // Starts on the Wa pages, matching the initial true value of isWaSelected.
            viewpager.adapter = OnBoardingAdapter(addItemWhatsapp())
            viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Skips repainting when the index is unchanged, so a callback that repeats the
                    // current index leaves the dots as they are.
                    if (setPosition != position) {
                        setPosition = position
                        setDotColor(position)
                    }
                }
            })
            textViewWa.clickListener {
                isWaSelected = true
                isAudioSelected = false
                isStorageSelected = false

                selectProduct()

                // Replacing the adapter swaps the page set, and the two-page Wa list needs
                // dotRight hidden.
                viewpager.adapter = OnBoardingAdapter(addItemWhatsapp())
                dotRight.visibility = View.GONE
            }
            textViewAudio.clickListener {
                isWaSelected = false
                isStorageSelected = false
                isAudioSelected = true
                selectProduct()
                // Audio and storage have three pages each, so dotRight is shown again.
                viewpager.adapter = OnBoardingAdapter(addItemAudio())
                dotRight.visibility = View.VISIBLE
            }
            textViewStorage.clickListener {
                isWaSelected = false
                isAudioSelected = false
                isStorageSelected = true
                selectProduct()
                viewpager.adapter = OnBoardingAdapter(addItemStorage())
                dotRight.visibility = View.VISIBLE
            }
            // The close and back buttons both pop this destination off the navigation stack.
            textViewClose.clickListener {
                findNavController().navigateUp()
            }
            backPressButton.clickListener {
                findNavController().navigateUp()
            }
        }

    }

}

/*
 * Shows a swipeable set of instruction images for one of three sources (WhatsApp, audio, storage),
 * chosen through three tab-like text views. A tab tap sets one of three selection flags, restyles
 * the tabs through selectProduct, and gives the ViewPager2 a new OnBoardingAdapter built from that
 * source's list. A page-change callback tints three dots to mark the current page. onAttach stores
 * the host activity, which onViewCreated then needs for hideBottomNav. The close button, the back
 * button and the back handler all navigate up.
 */
package com.example.transcribe_text.fragments

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.example.transcribe_text.R
import com.example.transcribe_text.activity.MainActivity
import com.example.transcribe_text.adapter.OnBoardingAdapter
import com.example.transcribe_text.data.OnBoardingItem
import com.example.transcribe_text.databinding.FragmentShareDetailsBinding
import com.example.transcribe_text.utils.Constraints

class ShareDetailsFragment : BaseFragment<FragmentShareDetailsBinding>(FragmentShareDetailsBinding::inflate) {
	/**
	 * Set in onAttach; any read before that throws UninitializedPropertyAccessException.
	 */
	private lateinit var mainActivityContext : MainActivity
	/**
	 * Starts at 4, outside the dot indexes 0..2, so the first onPageSelected(0) differs from it
	 * and tints the dots.
	 */
	private var setPosition: Int = 4
	/**
	 * Starts with WhatsApp selected, matching the first adapter built in onViewCreated; each tab
	 * click leaves exactly one flag true.
	 */
	private var isWaSelected = true
	private var isAudioSelected = false
	private var isStorageSelected = false
	
	/**
	 * Every item reuses the same string for both text fields, so only the drawable changes between
	 * pages. getString needs an attached fragment, and these builders run only from onViewCreated
	 * and click handlers.
	 */
	private fun addItemAudio() = arrayListOf(
		OnBoardingItem(R.drawable.aud_one, getString(R.string.initiate), getString(R.string.initiate)),
		OnBoardingItem(R.drawable.aud_two, getString(R.string.initiate), getString(R.string.initiate)),
		OnBoardingItem(R.drawable.aud_three, getString(R.string.initiate), getString(R.string.initiate)))
	
	private fun addItemStorage() = arrayListOf(
		OnBoardingItem(R.drawable.st_one, getString(R.string.initiate), getString(R.string.initiate)),
		OnBoardingItem(R.drawable.st_two, getString(R.string.initiate), getString(R.string.initiate)),
		OnBoardingItem(R.drawable.st_three, getString(R.string.initiate), getString(R.string.initiate)))
	
	/**
	 * Only two items, so pages are 0..1 and the right dot is never the selected one.
	 */
	private fun addItemWhatsapp() = arrayListOf(
		OnBoardingItem(R.drawable.wa_one, getString(R.string.initiate), getString(R.string.initiate)),
		OnBoardingItem(R.drawable.wa_two, getString(R.string.initiate), getString(R.string.initiate)))
	
	/**
	 * Flags are checked in the order WhatsApp, storage, audio. The selected tab gets white text on
	 * tv_bg_app_col and the others get black on tv_bg_unsel. If every flag is false, the else
	 * branch styles it as WhatsApp.
	 */
	private fun selectProduct() { 
		binding?.apply {
			if(isWaSelected) {
				textViewWa.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.white))
				textViewAudio.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.black))
				textViewStorage.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.black))
				textViewWa.setBackgroundResource(R.drawable.tv_bg_app_col)
				textViewAudio.setBackgroundResource(R.drawable.tv_bg_unsel)
				textViewStorage.setBackgroundResource(R.drawable.tv_bg_unsel)
			}
			else if(isStorageSelected) {
				textViewWa.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.black))
				textViewAudio.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.black))
				textViewStorage.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.white))
				textViewWa.setBackgroundResource(R.drawable.tv_bg_unsel)
				textViewAudio.setBackgroundResource(R.drawable.tv_bg_unsel)
				textViewStorage.setBackgroundResource(R.drawable.tv_bg_app_col)
			}
			else if(isAudioSelected) {
				textViewWa.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.black))
				textViewAudio.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.white))
				textViewStorage.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.black))
				textViewWa.setBackgroundResource(R.drawable.tv_bg_unsel)
				textViewAudio.setBackgroundResource(R.drawable.tv_bg_app_col)
				textViewStorage.setBackgroundResource(R.drawable.tv_bg_unsel)
			}
			else {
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
	 * The page position is used directly as the dot index; for example, position 1 tints dotCenter
	 * with app_color and the other two with dot_color. Any position above 2 leaves all dots
	 * unselected.
	 */
	private fun setDotColor(position: Int) {
		binding?.apply {
			val dots = listOf(dotLeft, dotCenter, dotRight)
			val selectedColor = ContextCompat.getColor(requireContext(), R.color.app_color)
			val unselectedColor = ContextCompat.getColor(requireContext(), R.color.dot_color)
			dots.forEachIndexed { index, imageView ->
				val color = if (index == position) selectedColor else unselectedColor
				imageView.imageTintList = ColorStateList.valueOf(color)
			}
		}
	}
	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Throws ClassCastException if the host activity is not MainActivity.
		mainActivityContext = context as MainActivity
	}
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Installed in onCreate, before any view exists, so back navigation works the same as the
		// close buttons.
		backPress {
			findNavController().navigateUp()
		}
	}
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		mainActivityContext.hideBottomNav()
		binding?.apply {
			var adapter = OnBoardingAdapter(addItemWhatsapp())
			viewpager.adapter = adapter
			viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
				override fun onPageSelected(position: Int) {
					super.onPageSelected(position)
					// Skips re-tinting when the reported page equals the last tinted one.
					if(setPosition != position){
						setPosition = position
						setDotColor(position)
					}
				}
			})
			Constraints.setSafeOnClickListener(textViewWa) {
				isWaSelected = true
				isAudioSelected = false
				isStorageSelected = false
				selectProduct()
				// Each tap builds a fresh adapter from a newly built list instead of changing the
				// old list.
				adapter = OnBoardingAdapter(addItemWhatsapp())
				viewpager.adapter = adapter
				// The WhatsApp list has only two pages, so the third dot is hidden; the other two
				// tabs show it again.
				dotRight.visibility = View.GONE
			}
			Constraints.setSafeOnClickListener(textViewAudio) {
				isWaSelected = false
				isAudioSelected = true
				isStorageSelected = false
				selectProduct()
				adapter = OnBoardingAdapter(addItemAudio())
				viewpager.adapter = adapter
				dotRight.visibility = View.VISIBLE
			}
			Constraints.setSafeOnClickListener(textViewStorage) {
				isWaSelected = false
				isAudioSelected = false
				isStorageSelected = true
				selectProduct()
				adapter = OnBoardingAdapter(addItemStorage())
				viewpager.adapter = adapter
				dotRight.visibility = View.VISIBLE
			}
			Constraints.setSafeOnClickListener(textViewClose) {
				findNavController().navigateUp()
			}
			Constraints.setSafeOnClickListener(backPressButton) {
				findNavController().navigateUp()
			}
		}
	}
}

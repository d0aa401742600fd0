/*
 * Collects user feedback: four category labels toggle on and off, an optional image is picked
 * through the system content picker, and a typed message is checked before being handed to
 * SettingScreenHelper.sendUsEmail. The four boolean flags are the only selection state; each
 * select method flips one flag and restyles its label, and submit reads all four to build the
 * subject and body. The host must be MainActivity, because onAttach casts the context and
 * onViewCreated uses it to hide the bottom navigation. System back and the back button both go to
 * idSettingFragment, while a successful submit leaves with navigateUp.
 */
package com.example.transcribe_text.ui.fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.FragmentFeedbackBinding
import com.example.transcribe_text.ui.activity.MainActivity
import com.example.transcribe_text.utils.Constraints
import com.example.transcribe_text.utils.SettingScreenHelper
import com.example.transcribe_text.utils.extenisons.clickListener
import com.example.transcribe_text.utils.extenisons.loge
import com.example.transcribe_text.utils.extenisons.toast

class FeedbackFragment : BaseFragment<FragmentFeedbackBinding>(FragmentFeedbackBinding::inflate) {
    /**
     * Set in onAttach by casting the context, so attaching to any other activity type throws
     * ClassCastException there.
     */
    private lateinit var mainActivityContext: MainActivity
    /**
     * The flags are independent, so several categories can be selected at once.
     */
    private var isAdsSelected = false
    private var isBugsSelected = false
    private var isCrashesSelected = false
    private var isOtherSelected = false
    /**
     * Stays null unless the picker returns an image, and is passed as it is to sendUsEmail.
     */
    private var selectedImageUri: Uri? = null

    /**
     * Registered in a property initializer so that registration happens before the fragment is
     * created, which registerForActivityResult requires.
     */
    private val imagePicker: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                binding?.imageView?.visibility = View.VISIBLE
                binding?.imageView?.setImageURI(uri)
                selectedImageUri = uri
            } else {
                loge("No image file found")
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivityContext = context as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // System back goes to the settings destination instead of popping this screen.
        backPress(callback = {
            findNavController().navigate(R.id.idSettingFragment)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivityContext.hideBottomNav()
        Log.e("", "onViewCreated: ")
        binding?.apply {
            textViewAds.setOnClickListener {
                selectAds()
            }
            textViewBugs.setOnClickListener {
                selectBug()
            }
            textViewCrashes.setOnClickListener {
                selectCrash()
            }
            textViewOther.setOnClickListener {
                selectOther()
            }

            cameraIcon.clickListener {
                imagePicker.launch("image/*")
            }
            submit.clickListener {
                // The category check runs before the message check, so with no category and no
                // text only the category toast appears.
                if (!isAdsSelected && !isBugsSelected && !isCrashesSelected && !isOtherSelected) {
                    toast(
                        getString(
                            R.string.please_select_catgory
                        )
                    )
                    return@clickListener
                }

                // Trimming makes a whitespace-only message count as empty, and the trimmed text is
                // what gets sent.
                val message = editText.text.trim().toString()
                if (message.isNotEmpty()) {
                    // Construct the feedback message
                    val categories = mutableListOf<String>()
                    // Categories are listed in this fixed order whatever the tap order, so
                    // selecting Other and then Bugs gives "Bugs, Other" and the subject "Feedback
                    // for <app name> - Bugs, Other".
                    if (isAdsSelected) categories.add("Ads")
                    if (isBugsSelected) categories.add("Bugs")
                    if (isCrashesSelected) categories.add("Crashes")
                    if (isOtherSelected) categories.add("Other")

                    val feedbackCategories = categories.joinToString(", ")
                    val subject =
                        "Feedback for ${getString(R.string.app_name)} - $feedbackCategories"
                    val body = "Categories: $feedbackCategories\n\n $message"

                    // The body gains a "Feedback: " prefix, e.g. "Feedback: Categories: Bugs,
                    // Other\n\n hello".
                    SettingScreenHelper.sendUsEmail(
                        mainActivityContext, subject,
                        "Feedback: $body", selectedImageUri
                    )
                    // The screen is left right after handing off to sendUsEmail.
                    findNavController().navigateUp()

                } else toast(getString(R.string.please_write_any_message))

            }

            backPressButton.clickListener {
                findNavController().navigate(R.id.idSettingFragment)
            }
        }
    }

    /**
     * Selected shows white text on tv_bg and unselected shows black text on tv_bg_unsel; when
     * binding is null nothing runs and the flag is left unchanged.
     */
    private fun selectBug() {
        binding?.apply {
            isBugsSelected = !isBugsSelected
            textViewBugs.setTextColor(
                Constraints.getColorCompat(
                    mainActivityContext,
                    if (isBugsSelected) R.color.white else R.color.black
                )
            )
            textViewBugs.setBackgroundResource(if (isBugsSelected) R.drawable.tv_bg else R.drawable.tv_bg_unsel)
        }
    }

    /**
     * Same toggle-and-restyle pattern as selectBug, applied to the crashes label.
     */
    private fun selectCrash() {
        binding?.apply {
            isCrashesSelected = !isCrashesSelected
            textViewCrashes.setTextColor(
                Constraints.getColorCompat(
                    mainActivityContext,
                    if (isCrashesSelected) R.color.white else R.color.black
                )
            )
            textViewCrashes.setBackgroundResource(if (isCrashesSelected) R.drawable.tv_bg else R.drawable.tv_bg_unsel)
        }
    }

    /**
     * Same toggle-and-restyle pattern as selectBug, applied to the other label.
     */
    private fun selectOther() {
        binding?.apply {
            isOtherSelected = !isOtherSelected
            textViewOther.setTextColor(
                Constraints.getColorCompat(
                    mainActivityContext,
                    if (isOtherSelected) R.color.white else R.color.black
                )
            )
            textViewOther.setBackgroundResource(if (isOtherSelected) R.drawable.tv_bg else R.drawable.tv_bg_unsel)
        }
    }

    /**
     * Same toggle-and-restyle pattern as selectBug, applied to the ads label.
     */
    private fun selectAds() {
        binding?.apply {
            isAdsSelected = !isAdsSelected
            textViewAds.setTextColor(
                Constraints.getColorCompat(
                    mainActivityContext,
                    if (isAdsSelected) R.color.white else R.color.black
                )
            )
            textViewAds.setBackgroundResource(if (isAdsSelected) R.drawable.tv_bg else R.drawable.tv_bg_unsel)
        }
    }

}

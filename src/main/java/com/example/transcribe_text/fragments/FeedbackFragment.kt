/*
 * Runs a feedback screen where the user picks one of four categories, types a message, optionally
 * attaches an image, and submits it through an email helper. The category lives in four boolean
 * flags: each category click sets one flag true and the other three false, then calls
 * selectProduct to repaint all four labels from those flags. The image picker stores the chosen
 * URI, and submit passes that URI along with the message. Submit checks for a category first, then
 * for a non-empty trimmed message, sends, and navigates up. onAttach must run before
 * onViewCreated, because the MainActivity it stores is used there and in selectProduct.
 */
package com.example.transcribe_text.fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.activity.MainActivity
import com.example.transcribe_text.databinding.FragmentFeedbackBinding
import com.example.transcribe_text.extenisons.clickListener
import com.example.transcribe_text.extenisons.loge
import com.example.transcribe_text.extenisons.toast
import com.example.transcribe_text.utils.Constraints
import com.example.transcribe_text.utils.Constraints.setSafeOnClickListener
import com.example.transcribe_text.utils.FileInformation
import com.example.transcribe_text.utils.SettingScreenHelper
import java.io.File

class FeedbackFragment :
    BaseFragment<FragmentFeedbackBinding>(FragmentFeedbackBinding::inflate) {

    /**
     * At most one of these four flags is true at a time, because every category listener assigns
     * all four. They start false, so submit is rejected until a label is tapped.
     */
    private var isAdsSelected = false
    private var isCrashesSelected = false
    private var isBugsSelected = false
    private var isOtherSelected = false
    private lateinit var mainActivityContext: MainActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host activity is not MainActivity. This field is read in
        // onViewCreated and selectProduct, so neither may run before attach.
        mainActivityContext = context as MainActivity
    }

    /**
     * Stays null until an image is picked, and it is passed to the email helper as-is, so null
     * means no attachment. A later cancelled pick leaves the earlier URI in place.
     */
    private var selectedImageUri: Uri? = null


    // Register the image picker for the fragment
    private val imagePicker =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) {
                // The picker is created as a property initializer so it is registered while the
                // fragment is being created, as the Activity Result API requires. The callback
                // shows the preview and keeps the URI.
                binding?.imageView?.visibility = View.VISIBLE
                binding?.imageView?.setImageURI(uri)
                selectedImageUri = uri
                // The URI is converted to a file only for this existence check, which just logs.
                // The URI, not the file, is what submit uses.
                val imageFile = FileInformation.uriToFile(requireContext(), uri)
                if (!File(imageFile.toString()).exists()) {
                    loge("No image file found")
                }
            } else {
                // A cancelled picker returns null, and the previous image and selectedImageUri are
                // left unchanged.
                loge("No image selected")
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // System back jumps to the settings destination instead of popping the back stack,
        // matching backPressButton below.
        backPress {
            findNavController().navigate(R.id.idSettingFragment)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This relies on mainActivityContext having been set in onAttach.
        mainActivityContext.hideBottomNav()

        binding?.apply {

            textViewAds.setSafeOnClickListener {
                isAdsSelected = true
                isCrashesSelected = false
                isBugsSelected = false
                isOtherSelected = false
                // Each category handler clears the other three flags before repainting, which
                // keeps the flags exclusive.
                selectProduct()
            }
            textViewBugs.setSafeOnClickListener {
                isAdsSelected = false
                isCrashesSelected = false
                isBugsSelected = true
                isOtherSelected = false
                selectProduct()
            }

            textViewCrashes.setSafeOnClickListener {
                isAdsSelected = false
                isCrashesSelected = true
                isBugsSelected = false
                isOtherSelected = false
                selectProduct()
            }
            textViewOther.setSafeOnClickListener {
                isAdsSelected = false
                isCrashesSelected = false
                isBugsSelected = false
                isOtherSelected = true
                selectProduct()
            }

            cameraIcon.clickListener {
                imagePicker.launch("image/*")
            }


            submit.clickListener {
                // The category check comes before the message check, so with neither filled in,
                // only the category toast appears.
                if (!isAdsSelected && !isBugsSelected && !isCrashesSelected && !isOtherSelected) {
                    toast(getString(R.string.please_select_catgory))
                } else {
                    // Trimming makes whitespace-only input count as empty. For example, "   "
                    // becomes "" and shows the please-write toast.
                    val editTextValue = editText.text.toString().trim()
                    if (editTextValue.isNotEmpty()) {
                        SettingScreenHelper.feedBackWithEmailNew(
                            mainActivityContext,
                            "Feedback for ${getString(R.string.app_name)}",
                            "Feedback: $editTextValue",
                            "feedback@mail.example",
                            selectedImageUri
                        )
                        // The fragment navigates up right after handing off to the helper, without
                        // waiting for the email to be sent.
                        findNavController().navigateUp()
                    } else {
                        toast(getString(R.string.please_write_any_message))
                    }

                }
            }

            backPressButton.setSafeOnClickListener {
                findNavController().navigate(R.id.idSettingFragment)
            }

        }


    }

    /**
     * Repaints the four labels from the flags. The selected label gets white text on tv_bg, and
     * the rest get black text on tv_bg_unsel. Branches are tested in the order ads, bugs, crashes,
     * then else, which only matters if more than one flag were true.
     */
    private fun selectProduct() {
        binding?.run {
            when {
                isAdsSelected -> {
                    textViewAds.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.white))
                    textViewCrashes.setTextColor(
                        Constraints.getColorCompat(
                            mainActivityContext,
                            R.color.black
                        )
                    )
                    textViewBugs.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.black))
                    textViewOther.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.black))
                    textViewAds.setBackgroundResource(R.drawable.tv_bg)
                    textViewCrashes.setBackgroundResource(R.drawable.tv_bg_unsel)
                    textViewBugs.setBackgroundResource(R.drawable.tv_bg_unsel)
                    textViewOther.setBackgroundResource(R.drawable.tv_bg_unsel)
                }

                isBugsSelected -> {
                    textViewAds.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.black))
                    textViewCrashes.setTextColor(
                        Constraints.getColorCompat(
                            mainActivityContext,
                            R.color.black
                        )
                    )
                    textViewBugs.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.white))
                    textViewOther.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.black))

                    textViewAds.setBackgroundResource(R.drawable.tv_bg_unsel)
                    textViewCrashes.setBackgroundResource(R.drawable.tv_bg_unsel)
                    textViewBugs.setBackgroundResource(R.drawable.tv_bg)
                    textViewOther.setBackgroundResource(R.drawable.tv_bg_unsel)
                }

                isCrashesSelected -> {
                    textViewAds.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.black))
                    textViewCrashes.setTextColor(
                        Constraints.getColorCompat(
                            mainActivityContext,
                            R.color.white
                        )
                    )
                    textViewBugs.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.black))
                    textViewOther.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.black))

                    textViewAds.setBackgroundResource(R.drawable.tv_bg_unsel)
                    textViewCrashes.setBackgroundResource(R.drawable.tv_bg)
                    textViewBugs.setBackgroundResource(R.drawable.tv_bg_unsel)
                    textViewOther.setBackgroundResource(R.drawable.tv_bg_unsel)
                }

                else -> {
                    // In practice this branch is reached only for Other, since every caller sets
                    // exactly one flag first. It would also apply if all four flags were false.
                    textViewAds.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.black))
                    textViewCrashes.setTextColor(
                        Constraints.getColorCompat(
                            mainActivityContext,
                            R.color.black
                        )
                    )
                    textViewBugs.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.black))
                    textViewOther.setTextColor(Constraints.getColorCompat(mainActivityContext, R.color.white))

                    textViewAds.setBackgroundResource(R.drawable.tv_bg_unsel)
                    textViewCrashes.setBackgroundResource(R.drawable.tv_bg_unsel)
                    textViewBugs.setBackgroundResource(R.drawable.tv_bg_unsel)
                    textViewOther.setBackgroundResource(R.drawable.tv_bg)
                }
            }
        }
    }
}

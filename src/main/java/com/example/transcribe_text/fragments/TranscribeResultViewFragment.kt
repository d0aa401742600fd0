/*
 * Shows a result text passed in the arguments, runs it through Translation on open, and lets the
 * user edit, share, retranslate or save it as a PDF. onAttach keeps the host MainActivity,
 * onCreate builds Translation and initializes Preferences, and onViewCreated wires the dialogs and
 * buttons. Translated strings come back through a TranslationComplete callback that replaces the
 * text view content. Saving an edit records the text and the locale of that moment, so later
 * language changes translate the edited text rather than the original. A small native ad is loaded
 * only when remote config, connectivity and purchase state allow it.
 */
package com.example.transcribe_text.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.activity.MainActivity
import com.example.transcribe_text.ads.NativeAdsManager
import com.example.transcribe_text.ads.displayTimeBasedOrEveryTimeInterstitial
import com.example.transcribe_text.databinding.FragmentTranscribeResultViewBinding
import com.example.transcribe_text.dialog.FileNameDialog
import com.example.transcribe_text.dialog.LanguageDialog
import com.example.transcribe_text.extenisons.clickListener
import com.example.transcribe_text.permissions.PermissionUtils
import com.example.transcribe_text.permissions.permissionsSto
import com.example.transcribe_text.remoteconfig.RemoteViewModel
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.Translation
import com.example.transcribe_text.utils.isInternetAvailable
import com.example.transcribe_text.utils.saveTextAsPdf
import com.example.transcribe_text.utils.shareText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TranscribeResultViewFragment :
    BaseFragment<FragmentTranscribeResultViewBinding>(FragmentTranscribeResultViewBinding::inflate) {
    /**
     * Set in onAttach; the cast there throws ClassCastException if the host is any activity other
     * than MainActivity.
     */
    lateinit var containerActivity: MainActivity
    internal val remoteViewModel: RemoteViewModel by viewModel()
    private lateinit var translation: Translation
    private var languageDialog: LanguageDialog? = null
    var fileNameDialog: FileNameDialog? = null
    /**
     * True while the text view is editable; the edit button flips it.
     */
    private var isEditMode = false
    /**
     * Set once an edit is saved and never cleared here, so every later language change uses
     * editedText and editedLocale.
     */
    private var isTextEdited=false
    private var editedText = ""
    private var editedLocale: String? = null


    /**
     * All three must hold: the remote nativeResultView flag, an available connection, and no
     * purchase.
     */
    private fun checkIfAdAllowed() {
        if (remoteViewModel.getRemoteConfig(containerActivity).nativeResultView.isShow) {
            if (isInternetAvailable(containerActivity) && !Preferences.prefsInstance.isPurchased
            ) {
                showNative()
            }
        }
    }

    /**
     * Called from onDestroy so that no dialog is left showing after the fragment is gone.
     */
    private fun dismissAllDialogs() {
        if (languageDialog?.isShowing == true) languageDialog?.dismiss()
        if (fileNameDialog?.isShowing == true) fileNameDialog?.dismiss()
    }

    /**
     * Shares its name with the property; it only dismisses the file name dialog and is called from
     * the save callbacks.
     */
    internal fun fileNameDialog() {
        if (fileNameDialog?.isShowing == true) {
            fileNameDialog?.dismiss()
        }
    }

    /**
     * Returns the view to read-only with download and share visible; onViewCreated calls it first,
     * so the text always opens non-editable.
     */
    private fun setEdit() {
        binding?.apply {
            downloadButton.visibility = View.VISIBLE
            shareButton.visibility = View.VISIBLE
            textViewDetail.clearFocus()
            textViewDetail.isCursorVisible = false
            editButton.setImageResource(R.drawable.edit_square)
            isEditMode = false
            textViewDetail.isClickable = false
            textViewDetail.isFocusable = false
            textViewDetail.isFocusableInTouchMode = false
            textViewDetail.requestFocus()
            textViewDetail.setSelection(textViewDetail.text.length)
        }

    }
    /**
     * Same read-only reset as setEdit, and it also snapshots the text and the current
     * transcription locale for later retranslation.
     */
    private fun setEdit1() {
        binding?.apply {
            isTextEdited=true
            downloadButton.visibility = View.VISIBLE
            shareButton.visibility = View.VISIBLE
            textViewDetail.clearFocus()
            textViewDetail.isCursorVisible = false
            editButton.setImageResource(R.drawable.edit_square)
            isEditMode = false
            textViewDetail.isClickable = false
            textViewDetail.isFocusable = false
            textViewDetail.isFocusableInTouchMode = false
            textViewDetail.requestFocus()
            textViewDetail.setSelection(textViewDetail.text.length)
            editedText=textViewDetail.text.toString()
            editedLocale = Preferences.prefsInstance.localeTranscribe
        }

    }


    /**
     * The container and shimmer are made visible before the load starts, so a placeholder shows
     * until the ad arrives.
     */
    private fun showNative() {
        binding?.apply {
            adLayout.root.visibility = View.VISIBLE
            adLayout.shimmerContainerSmall.visibility = View.VISIBLE
            NativeAdsManager.loadAndShowNativeAd(
                containerActivity,
                adLayout.shimmerContainerSmall,
                getString(R.string.nativeTranscribeResultView),
                R.layout.native_small,
                adLayout.nativeAdFrame
            ) {}
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreate, which passes containerActivity to Translation and Preferences.
        containerActivity = context as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        translation = Translation(containerActivity)
        Preferences.initPrefs(containerActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissAllDialogs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        containerActivity.hideBottomNav()

        binding?.apply {
            textViewDetail.movementMethod = ScrollingMovementMethod()
            // requireArguments throws when no arguments were supplied; a missing "isReport" reads
            // as false.
            val result = requireArguments().getString("resultText")
            val isReport = requireArguments().getBoolean("isReport")
            setEdit()
            // For an edited text, the locale saved with the edit takes the third argument's place;
            // otherwise the original result goes with "en". The selected value is stored as
            // localeOld only after translation has started.
            languageDialog = LanguageDialog(containerActivity, onApplyClick = {
                if (isTextEdited){

                    translation.runTranslation(
                        editedText,
                        Preferences.prefsInstance.localeTranscribe!!,
                        editedLocale!!
                    )
                }else{
                translation.runTranslation(
                    result!!,
                    Preferences.prefsInstance.localeTranscribe!!,
                    "en"
                )}
                Preferences.prefsInstance.localeOld = it

            }, onRemoveAd = {

            })
            // Saving runs on the IO dispatcher. On success an interstitial may show, then the
            // dialog closes and MyWork opens; on failure the dialog only closes.
            fileNameDialog = FileNameDialog(requireActivity(), onApplyClick = {

                if (isReport) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        saveTextAsPdf(it, textViewDetail, requireActivity(), reportSave = {
                            displayTimeBasedOrEveryTimeInterstitial(
                                containerActivity,
                                remoteViewModel.getRemoteConfig(containerActivity).timeBasedAds.isShow
                            ) {
                                fileNameDialog()
                                // The callback can arrive after the fragment is detached, and
                                // findNavController would throw then.
                                if (isAdded) {
                                    findNavController().navigate(R.id.idMyWorkFragment)
                                }
                            }
                        }, summarySave = {
                        }, onFailed = {
                            fileNameDialog()
                        })
                    }
                } else {
                    lifecycleScope.launch(Dispatchers.IO) {
                        saveTextAsPdf(it, textViewDetail, requireActivity(), reportSave = {
                            displayTimeBasedOrEveryTimeInterstitial(
                                containerActivity,
                                remoteViewModel.getRemoteConfig(containerActivity).timeBasedAds.isShow
                            ) {
                                fileNameDialog()
                                if (isAdded) {
                                    findNavController().navigate((R.id.idMyWorkFragment))
                                }
                            }
                        }, summarySave = {
                        }, onFailed = {
                            fileNameDialog()
                        })
                    }
                }
            })
            // isReport only changes the title; both save branches pass the same callbacks.
            if (isReport) {
                textViewTitle.text = getString(R.string.report)
            } else {
                textViewTitle.text = getString(R.string.summary)
            }



            // Starts the first translation of the original result; a null "resultText" or an unset
            // transcription locale throws here.
            translation.runTranslation(
                result!!,
                Preferences.prefsInstance.localeTranscribe!!,
                "en"
            )

            backPress.clickListener {
                findNavController().navigateUp()
            }
            // Shares whatever the text view holds now, unsaved edits included.
            shareButton.clickListener {
                shareText(requireContext(), "text is sharing", textViewDetail.text.toString())
            }
            downloadButton.clickListener {
                // The file name dialog opens only on permission success; no handler is given for
                // denial.
                PermissionUtils.checkPermission(
                    requireActivity(),
                    permissionsSto,
                    object : PermissionUtils.OnPermissionListener {
                        override fun onPermissionSuccess() {
                            fileNameDialog?.show()
                        }
                    })
            }
            editButton.setOnClickListener {
                // A first tap makes the text editable and swaps the icon to save; a second tap
                // saves through setEdit1.
                if (isEditMode) {
                    setEdit1()
                } else {
                    // Download and share stay hidden until the edit is saved, so they never act on
                    // text that is still being edited.
                    downloadButton.visibility = View.GONE
                    shareButton.visibility = View.GONE
                    textViewDetail.isClickable = true
                    textViewDetail.isFocusable = true
                    textViewDetail.isFocusableInTouchMode = true
                    textViewDetail.requestFocus()
                    textViewDetail.setSelection(textViewDetail.text.length)
                    textViewDetail.isCursorVisible = true
                    editButton.setImageResource(R.drawable.prime_save)
                    isEditMode = true
                }
            }
            lanIcon.clickListener {
                languageDialog?.show()
            }
        }
        Log.e("TAG", "checkIfAdAllowed: res view ${remoteViewModel.getRemoteConfig(containerActivity).nativeResultView.isShow}")
        // Each completed translation overwrites the text view, including any unsaved edit; binding
        // is read null-safe because the view may already be destroyed.
        translation.setTranslationComplete(object : Translation.TranslationComplete {
            override fun translationCompleted(translation: String, language: String) {
                binding?.textViewDetail?.setText(
                    Editable.Factory.getInstance()
                        .newEditable(translation)
                )
            }
        })

        // The ad check runs last, after the text and listeners are set up.
        checkIfAdAllowed()
    }

}

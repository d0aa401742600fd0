/*
 * Shows a transcribed text passed in the fragment arguments and translates it into the saved
 * transcribe locale as soon as the view is built. When Translation reports completion, its
 * callback swaps the text view's contents. The language dialog runs translation again, on the
 * original argument or, once an edit has been saved, on the edited text. The edit button switches
 * the text view between a read-only state (setEdit, setEdit1) and an editable one. The file-name
 * dialog writes the current text to a PDF on the IO dispatcher and then opens idMyWorkFragment.
 */
package com.example.transcribe_text.ui.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.FragmentTranscribeResultViewBinding
import com.example.transcribe_text.ui.activity.MainActivity
import com.example.transcribe_text.ui.component.dialog.FileNameDialog
import com.example.transcribe_text.ui.component.dialog.LanguageDialog
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.Translation
import com.example.transcribe_text.utils.downloadFiles.createPdf
import com.example.transcribe_text.utils.downloadFiles.shareText
import com.example.transcribe_text.utils.extenisons.clickListener
import com.example.transcribe_text.utils.extenisons.navigateAfterAttached
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TranscribeResultViewFragment :
    BaseFragment<FragmentTranscribeResultViewBinding>(FragmentTranscribeResultViewBinding::inflate) {
    /**
     * Assigned in onAttach by casting the host context, so the fragment throws a
     * ClassCastException unless MainActivity hosts it; onCreate and onViewCreated both depend on
     * it already being set.
     */
    private lateinit var containerActivity: MainActivity
    private lateinit var translation: Translation
    private var isEditMode = false
    /**
     * Set to true by the first saved edit and never cleared afterwards, so from then on every
     * language choice translates editedText.
     */
    private var isTextEdited = false
    private var editedText = ""
    /**
     * Holds the transcribe locale that was current when the edit was saved; the language dialog
     * uses it as the source language.
     */
    private var editedLocale: String? = null
    private var languageDialog: LanguageDialog? = null
    var fileNameDialog: FileNameDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        containerActivity = context as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after onAttach, so containerActivity is ready; prefs are initialised here so that
        // onViewCreated can read localeTranscribe.
        translation = Translation(containerActivity)
        Preferences.initPrefs(containerActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        containerActivity.hideBottomNav()
        binding?.apply {
            textViewDetail.movementMethod = ScrollingMovementMethod()
            // A missing "resultText" argument only fails later, at the non-null assertions in the
            // translation calls.
            val transcribedText = requireArguments().getString("resultText")
            val isReport = requireArguments().getBoolean("isReport", false)
            // Starts the text view in read-only mode with download and share visible before any
            // dialogs or listeners are set up.
            setEdit()
            languageDialog = LanguageDialog(containerActivity,
                onLanguageSelected = {
                    if (isTextEdited) {
                        // After an edit, the edited text is translated from the language it was
                        // shown in when the edit was saved, instead of the original argument from
                        // "en".
                        translation.runTranslation(
                            editedText,
                            Preferences.prefsInstance.localeTranscribe!!,
                            editedLocale!!
                        )
                    } else {
                        translation.runTranslation(
                            transcribedText!!,
                            Preferences.prefsInstance.localeTranscribe!!,
                            "en"
                        )
                    }
                },
                onCancel = {})

            val appName = activity?.getString(R.string.app_name)

            // The callback receives the name typed by the user; the report and summary branches
            // write the same text and navigate the same way.
            fileNameDialog = FileNameDialog(requireActivity(), { fileName ->
                if (isReport) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        activity?.let { activity ->
                            val textToSave = textViewDetail.text.toString()
                            // Of the three callbacks, the first dismisses the dialog and
                            // navigates, the second does nothing, and the third only dismisses the
                            // dialog.
                            activity.createPdf(
                                fileName,
                                textToSave,
                                appName + "PDF",
                                {
                                    dismissFileNameDialog()
                                    navigateAfterAttached {
                                        val bundle = Bundle().apply {
                                            putBoolean("showHeaderAndBottomNav", true)
                                        }
                                        findNavController().navigate(R.id.idMyWorkFragment, bundle)
                                    }
                                },
                                {},
                                { dismissFileNameDialog() })
                        }
                    }

                } else {
                    lifecycleScope.launch(Dispatchers.IO) {
                        activity?.let { activity ->
                            val textToSave = textViewDetail.text.toString()
                            activity.createPdf(
                                fileName,
                                textToSave,
                                appName + "PDF",
                                {
                                    dismissFileNameDialog()
                                    val bundle = Bundle().apply {
                                        putBoolean("showHeaderAndBottomNav", true)
                                    }
                                    navigateAfterAttached {
                                        findNavController().navigate(R.id.idMyWorkFragment, bundle)
                                    }
                                },
                                {},
                                { dismissFileNameDialog() })
                        }
                    }

                }
            })

            // The title depends on the "isReport" argument, which defaults to false (summary) when
            // absent.
            if (isReport) {
                textViewTitle.text = getString(R.string.report)
            } else {
                textViewTitle.text = getString(R.string.summary)
            }
            // The first translation always uses the original argument from "en", even if
            // isTextEdited stayed true from an earlier view of this fragment instance.
            translation.runTranslation(
                transcribedText!!,
                Preferences.prefsInstance.localeTranscribe!!,
                "en"
            )

            backPress.clickListener {
                findNavController().navigateUp()
            }
            shareButton.clickListener {
                requireContext().shareText(textViewDetail.text.toString())
            }
            downloadButton.clickListener {
            }
            // Toggle, for example: the first tap hides download and share, makes the text editable
            // with the cursor at the end, and shows the save icon; the second tap calls setEdit1,
            // which locks the text and stores it.
            editButton.setOnClickListener {
                if (isEditMode) {
                    setEdit1()
                } else {
                    downloadButton.isVisible = false
                    shareButton.isVisible = false
                    textViewDetail.apply {
                        isClickable = true
                        isFocusable = true
                        isFocusableInTouchMode = true
                        requestFocus()
                        // Puts the cursor after the last character; the elvis falls back to
                        // position 0 when the text is null.
                        setSelection(textViewDetail.text?.length ?: 0)
                        isCursorVisible = true
                    }
                    editButton.setImageResource(R.drawable.prime_save)
                    isEditMode = true
                }
            }

            lanIcon.clickListener {
                languageDialog?.show()
            }
        }

        // Each result replaces the whole text view content, so any unsaved edit in progress is
        // overwritten; lang is ignored, and nothing happens when the binding is already gone.
        translation.translationComplete = object : Translation.TranslationComplete {
            override fun translationCompleted(translatedText: String, lang: String) {
                binding?.textViewDetail?.text =
                    Editable.Factory.getInstance().newEditable(translatedText)
            }
        }

    }

    /**
     * Called from the createPdf callbacks; the isShowing check avoids calling dismiss on a dialog
     * that is not showing.
     */
    internal fun dismissFileNameDialog() {
        if (fileNameDialog?.isShowing == true) {
            fileNameDialog?.dismiss()
        }
    }

    /**
     * Dismisses any dialog that is still showing, since both were created with the activity as
     * their context.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissAllDialogs()
    }

    private fun dismissAllDialogs() {
        languageDialog?.let { if (it.isShowing) it.dismiss() }
        fileNameDialog?.let { if (it.isShowing) it.dismiss()}
    }

    /**
     * Sets the read-only state and isEditMode but leaves isTextEdited unchanged, so the initial
     * setup does not count as an edit.
     */
    private fun setEdit() {
        binding?.apply {
            downloadButton.isVisible = true
            shareButton.isVisible = true
            textViewDetail.clearFocus()
            textViewDetail.isCursorVisible = false
            editButton.setImageResource(R.drawable.edit_square)
            isEditMode = false
            textViewDetail.apply {
                isClickable = false
                isFocusable = false
                isFocusableInTouchMode = false
                requestFocus()
                setSelection(textViewDetail.text?.length ?: 0)
            }
        }
    }

    // Leaves edit mode and keeps the edited text for later translations
    private fun setEdit1() {
        // When the binding is null nothing is stored, so isTextEdited stays false and translations
        // keep using the original text.
        binding?.apply {
            isTextEdited = true
            downloadButton.isVisible = true
            shareButton.isVisible = true
            textViewDetail.clearFocus()
            textViewDetail.isCursorVisible = false
            editButton.setImageResource(R.drawable.edit_square)
            isEditMode = false
            textViewDetail.apply {
                isClickable = false
                isFocusable = false
                isFocusableInTouchMode = false
                requestFocus()
                setSelection(textViewDetail.text?.length ?: 0)
            }
            // The text is read after editing has ended, so it includes every change the user
            // typed.
            editedText = textViewDetail.text.toString()
            // Example: if localeTranscribe is "fr" when the edit is saved, a later language choice
            // calls runTranslation(editedText, newLocale, "fr").
            editedLocale = Preferences.prefsInstance.localeTranscribe
        }
    }
}

/*
 * Screen where the user pastes a YouTube link, checks it, and asks the shared transcription view
 * model to extract its audio. A text watcher keeps the buttons and error styling in step with the
 * field. The transcribe click runs three checks in order (connectivity, URL format, unsupported
 * content kind) and only then starts extraction. A collector on the view model's state shows the
 * progress dialog, then either enforces the duration limit for non-premium users, navigates to the
 * audio information screen, or shows a mapped error. The isExtractionCancelled flag is shared by
 * the cancel path and the success handler, so a result that arrives after cancelling is dropped.
 */
package com.example.transcribe_text.ui.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.data.remote.model.ApiState
import com.example.transcribe_text.databinding.FragmentYoutubeNoteBinding
import com.example.transcribe_text.ui.activity.MainActivity
import com.example.transcribe_text.ui.component.dialog.ProcessingDialog
import com.example.transcribe_text.utils.ConstraintsSpeech
import com.example.transcribe_text.utils.PhUtils
import com.example.transcribe_text.utils.beGone
import com.example.transcribe_text.utils.beVisible
import com.example.transcribe_text.utils.extenisons.addTextWatcher
import com.example.transcribe_text.utils.extenisons.checkIfHTTPValidLinkUrl
import com.example.transcribe_text.utils.extenisons.clickListener
import com.example.transcribe_text.utils.extenisons.navigateAfterAttached
import com.example.transcribe_text.utils.extenisons.pasteFromClipboard
import com.example.transcribe_text.utils.extenisons.toast
import com.example.transcribe_text.utils.isInternetAvailable
import com.example.transcribe_text.utils.youtube.UnsupportedYoutubeContent
import com.example.transcribe_text.utils.youtube.YoutubeUrlSupport
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Fragment to handle YouTube link input, validation, and local audio extraction.
 */
class YoutubeNoteFragment : BaseFragment<FragmentYoutubeNoteBinding>(FragmentYoutubeNoteBinding::inflate) {

    /**
     * Nullable so that calls made before initializeDialogs runs, or after a failed setup, are
     * no-ops instead of crashes.
     */
    private var processingDialog: ProcessingDialog? = null
    /**
     * Assigned only in onAttach, so it is usable from every later lifecycle callback.
     */
    private lateinit var mainActivityContext: MainActivity
    /**
     * Set to true by cancelJobs and reset to false before each new request. The success handler
     * reads it to skip navigation for a result the user already cancelled.
     */
    private var isExtractionCancelled = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if this fragment is ever hosted by an activity other
        // than MainActivity.
        mainActivityContext = context as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backPress { findNavController().popBackStack() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivityContext.hideBottomNav()
        initializeDialogs()
        setupViews()
        setupListeners()
        // The observer is started after initializeDialogs, so a Loading state arriving at once
        // already has a dialog to show.
        observeYoutubeExtraction()
    }

    private fun initializeDialogs() {
        // The cancel callback first marks the run as cancelled and stops the view model's
        // extraction, then closes the dialog.
        processingDialog = ProcessingDialog(
            mainActivityContext,
            mainActivityContext,
            getString(R.string.extracting_audio),
            R.string.extracting_audio_from_the_link_please_wait
        ) {
            cancelJobs()
            processingDialog?.dismiss()
        }
    }

    private fun setupViews() = binding?.apply {
        etYoutubeLink.addTextWatcher { editable ->
            val text = editable.toString()
            btnTranscribe.isEnabled = text.isNotEmpty()
            tvNoteError.beGone()
            btnClear.isVisible = text.isNotEmpty()
            // Paste shortcut is only offered while the field is empty
            clPaste.isVisible = text.isEmpty()
            // Both branches choose card_bg_main, so any edit resets the stroke and clears the red
            // set by showErrorUI.
            urlInputLayout.strokeColor = ContextCompat.getColor(
                requireContext(),
                if (text.isNotEmpty()) R.color.card_bg_main else R.color.card_bg_main
            )
            // The tint mirrors the enabled state: blue_new while the field has text, _b5b6b9 while
            // it is empty.
            btnTranscribe.backgroundTintList =
                ContextCompat.getColorStateList(
                    requireContext(),
                    if (text.isNotEmpty()) R.color.blue_new else R.color._b5b6b9
                )
        }
    }

    private fun setupListeners() = binding?.apply {
        btnClose.clickListener { findNavController().popBackStack() }
        btnClear.clickListener { etYoutubeLink.setText(null) }
        clPaste.clickListener { etYoutubeLink.pasteFromClipboard(activity) }

        btnTranscribe.clickListener {
            // Each failed check shows its own message and returns, so later checks run only on
            // input that passed the earlier ones.
            if (!requireActivity().isInternetAvailable()) {
                toast(getString(R.string.check_internet))
                return@clickListener
            }
            val link: String = etYoutubeLink.text.toString().trim()
            if (!link.checkIfHTTPValidLinkUrl()) {
                showErrorUI(getString(R.string.link_not_found_please_paste_a_valid_link))
                return@clickListener
            }
            // validateUrl returns the unsupported content kind, or null when the link may be
            // extracted.
            YoutubeUrlSupport.validateUrl(link)?.let { content ->
                showErrorUI(messageForUnsupportedContent(content))
                return@clickListener
            }
            clearErrorUI()
            // Reset before the request so an earlier cancel does not suppress this run's success.
            isExtractionCancelled = false
            mTranscriptionViewModel.getAudioFromLink(link , requireContext())
        }
    }

    private fun observeYoutubeExtraction() {
        // Collection is tied to the view lifecycle, and collectLatest drops an unfinished handler
        // when a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            mTranscriptionViewModel.audioFromLinkApiState.collectLatest { state ->
                when (state) {
                    is ApiState.Loading -> {
                        processingDialog?.show()
                        Log.d("youtubeExtract**", "Loading")
                    }

                    is ApiState.OnSuccess -> {
                        Log.d("youtubeExtract**", "Success: ${state.data.audioPath}")

                        val isPremium = PhUtils.hasActivePurchase()

                        // Always enforce 10-minute limit for non-premium users
                        if (!isPremium && isAudioDurationLong(state.data.audioDuration)) {
                            // Over-limit audio is not navigated to; the user gets a toast and the
                            // premium offer instead.
                            processingDialog?.dismiss()
                            activity?.let { ctx ->
                                ConstraintsSpeech.showToast(
                                    ctx,
                                    getString(R.string.audio_must_be_under_10_min)
                                )
                            }
                            // The string argument identifies where the offer was triggered.
                            PhUtils.showPremiumOffering(requireActivity(), "youtube_duration_limit")
                            return@collectLatest
                        }

                        // Normal flow for all other cases
                        processingDialog?.dismiss()
                        // The dialog is dismissed before this check, so it closes even when the
                        // result is discarded.
                        if (isExtractionCancelled) return@collectLatest
                        navigateAfterAttached {
                            findNavController().navigate(
                                R.id.idAudioInformationFragment, Bundle().apply {
                                    // The destination reads the extracted file's path from
                                    // "audioPath" and gets "fromDownloading" as true.
                                    putString("audioPath", state.data.audioPath)
                                    putBoolean("fromDownloading", true)
                                }
                            )
                        }
                    }

                    is ApiState.OnError -> {
                        processingDialog?.dismiss()
                        Log.d("youtubeExtract**", "Error: ${state.message}")
                        // Raw extraction messages are mapped to user-facing strings instead of
                        // being shown directly.
                        showErrorUI(mapExtractionErrorMessage(state.message))
                    }
                }
            }
        }
    }

    private fun clearErrorUI() {
        binding?.tvNoteError?.beGone()
        binding?.urlInputLayout?.strokeColor = ContextCompat.getColor(
            requireContext(), R.color.card_bg_main
        )
    }

    /**
     * Takes the text between the parentheses up to the first space and reads it as minutes. For
     * example, "(12.5 min)" becomes "12.5", and 12.5 > 10 gives true. "(10 min)" gives false
     * because the comparison is strict. An unparseable value such as "12:30" gives null, hence
     * false, so that audio is not blocked.
     */
    fun isAudioDurationLong(
        audioDurationRaw: String,
        thresholdMinutes: Double = 10.0
    ): Boolean {
        val cleaned = audioDurationRaw
            .replace("(", "")
            .replace(")", "")
            .substringBefore(" ")
        val minutes = cleaned.toDoubleOrNull()
        return minutes?.let { it > thresholdMinutes } ?: false
    }

    private fun showErrorUI(message: String) {
        binding?.tvNoteError?.text = message
        binding?.tvNoteError?.beVisible()
        binding?.urlInputLayout?.strokeColor = ContextCompat.getColor(
            requireContext(), R.color.red
        )
    }

    /**
     * Structured detection through fromErrorMessage comes first. Keyword checks follow in order,
     * and the first match wins. For example, "HTTP Error 403: Forbidden" lowercases to text
     * containing "403" and maps to youtube_extraction_unavailable. Because "private" is tested
     * first, "private video unavailable" maps to the private message. A null message becomes empty
     * and falls through to youtube_extraction_failed.
     */
    private fun mapExtractionErrorMessage(rawMessage: String?): String {
        YoutubeUrlSupport.fromErrorMessage(rawMessage)?.let {
            return messageForUnsupportedContent(it)
        }

        val normalized = rawMessage?.lowercase().orEmpty()
        return when {
            "private" in normalized -> messageForUnsupportedContent(UnsupportedYoutubeContent.PRIVATE)
            "unlisted" in normalized -> messageForUnsupportedContent(UnsupportedYoutubeContent.UNLISTED)
            "unavailable" in normalized || "403" in normalized || "not a bot" in normalized ||
                "forbidden" in normalized || "blocked" in normalized ||
                "416" in normalized || "sabr" in normalized || "range not satisfiable" in normalized ->
                getString(R.string.youtube_extraction_unavailable)
            "network" in normalized || "internet" in normalized || "timeout" in normalized ||
                "unable to resolve host" in normalized ->
                getString(R.string.youtube_extraction_network)
            else -> getString(R.string.youtube_extraction_failed)
        }
    }

    private fun messageForUnsupportedContent(content: UnsupportedYoutubeContent): String {
        // This when has no else branch, so any new UnsupportedYoutubeContent value needs a branch
        // here before the code compiles.
        return when (content) {
            UnsupportedYoutubeContent.SHORTS -> getString(R.string.youtube_unsupported_shorts)
            UnsupportedYoutubeContent.LIVE -> getString(R.string.youtube_unsupported_live)
            UnsupportedYoutubeContent.PRIVATE -> getString(R.string.youtube_unsupported_private)
            UnsupportedYoutubeContent.UNLISTED -> getString(R.string.youtube_unsupported_unlisted)
        }
    }

    private fun cancelJobs() {
        // The flag is set first, so a success emitted while cancellation is in progress is still
        // ignored.
        isExtractionCancelled = true
        mTranscriptionViewModel.cancelYoutubeExtraction()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaving the screen also stops any running extraction and marks it cancelled.
        cancelJobs()
    }
}

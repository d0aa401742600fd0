/*
 * Shows one stored transcription as a speaker-by-speaker list and as a single paragraph, with
 * audio player controls, search, editing, export, share, copy and delete. Each emission of the
 * view model's presentTranscriptionDataOfRoom flow goes through handleApiState. That method
 * rebuilds the tabs, fills the adapter's speaker and paragraph lists, and saves the paragraph text
 * for summary and chat. Edits are written back to the database when the soft keyboard hides, using
 * tabLayoutPosition to choose the data: 0 is the speaker list and 1 is the paragraph. The player
 * controls follow the view model's isPlaying, currentPosition and duration flows. The lifecycle
 * overrides register and unregister the keyboard observer, pause and release the player, and
 * dismiss the dialogs.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionAudio
import com.example.transcribe_text.data.remote.model.CombineSpeakerAndWord
import com.example.transcribe_text.data.remote.model.TranscriptionTranslatedText
import com.example.transcribe_text.databinding.FragmentDiarizationResultBinding
import com.example.transcribe_text.ui.adapter.TranscriptionServiceAdapter
import com.example.transcribe_text.ui.component.bottomsheet.DiarizationBottomSheet
import com.example.transcribe_text.ui.component.dialog.DeleteDialog
import com.example.transcribe_text.ui.component.dialog.ExportFormatDialog
import com.example.transcribe_text.ui.fragments.BaseFragment
import com.example.transcribe_text.utils.KeyboardVisibilityObserver
import com.example.transcribe_text.utils.PhUtils
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.afterDelay
import com.example.transcribe_text.utils.beGone
import com.example.transcribe_text.utils.beVisible
import com.example.transcribe_text.utils.extenisons.addTextWatcher
import com.example.transcribe_text.utils.extenisons.convertToMintSecond
import com.example.transcribe_text.utils.extenisons.copyText
import com.example.transcribe_text.utils.extenisons.hideKeyboardNow
import com.example.transcribe_text.utils.extenisons.imageTint
import com.example.transcribe_text.utils.extenisons.launchWithCoroutineDispatcher
import com.example.transcribe_text.utils.extenisons.launchWithState
import com.example.transcribe_text.utils.extenisons.navOption
import com.example.transcribe_text.utils.extenisons.navigateAfterAttached
import com.example.transcribe_text.utils.extenisons.toggleInVisibility
import com.example.transcribe_text.utils.extenisons.toggleVisibility
import com.example.transcribe_text.utils.permissions.permissionsSto
import com.google.android.material.tabs.TabLayout

class DiarizationResultFragment :
    BaseFragment<FragmentDiarizationResultBinding>(FragmentDiarizationResultBinding::inflate) {
    /**
     * Starts at 0, so share, copy, export and save-on-keyboard-hide use the speaker content until
     * a tab is picked. It becomes null if a selected tab reports no position, and then those when
     * blocks match neither branch and do nothing.
     */
    private var tabLayoutPosition: Int? = 0
    /**
     * Created on first use. The lambda passed in sets the view model's text-changed flag to true,
     * and toggleEditing sets it back to false when editing is switched off.
     */
    private val transcriptionAdapter by lazy {
        TranscriptionServiceAdapter {
            mTranscriptionViewModel.isTextChangedOfAdapter(true)
        }
    }

    /**
     * Built in observeKeyboard, re-registered in onStart and unregistered in onStop.
     */
    private var keyboardVisibilityObserver: KeyboardVisibilityObserver? = null

    /**
     * Created once in showDiarizationBottomSheet and reused. It is dismissed and cleared in
     * onDestroyView, so a new view gets a new sheet.
     */
    private var diarizationBottomSheet: DiarizationBottomSheet? = null
    /**
     * Replaced each time an export format is chosen. The old dialog is dismissed first, and the
     * field is cleared in onDestroyView.
     */
    private var exportFormatDialog: ExportFormatDialog? = null

    /**
     * Holds the position from the last click response that the view model delivered to
     * setupClickObservers.
     */
    private var currentPosition: Int? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The UI and player observers need a non-null binding. The data and keyboard observers
        // fetch the binding on their own later.
        binding?.apply {
            setupUI(this)
            setupObserversForMediaPlayer()
        }
        observeApiState()
        observeKeyboard()
    }


    private fun setupUI(binding: FragmentDiarizationResultBinding) = binding.run {
        rvTranscription.adapter = transcriptionAdapter
        setupClickListeners()
        setupSearchBar(binding)
    }

    /**
     * Each emission goes to handleApiState, so the tabs and adapter lists are rebuilt for every
     * new stored value.
     */
    private fun observeApiState() {
        launchWithCoroutineDispatcher {
            mTranscriptionViewModel.presentTranscriptionDataOfRoom.collect { data ->
                handleApiState(data)
            }
        }
    }

    /**
     * When the keyboard hides, the current tab's content is saved no matter whether editing was
     * on. The analytics event is only sent while editing is enabled. While the keyboard is up, the
     * player bar is hidden.
     */
    private fun observeKeyboard() {
        keyboardVisibilityObserver =
            binding?.root?.let {
                KeyboardVisibilityObserver(it) { keyboardVisible ->
                    if (!keyboardVisible) {
                        if (transcriptionAdapter.isEditingEnabled) {
                            PhUtils.sendAnalyticsEvent("transcript_saved")
                        }

                        // The player bar reappears 250 ms after the keyboard hides. It is hidden
                        // at once when the keyboard shows.
                        afterDelay(250L) {
                            binding?.clAudioPlayer?.beVisible()
                        }

                        // Tab 0 shows speakers, tab 1 the paragraph
                        when (tabLayoutPosition) {
                            0 -> {
                                // Writes the whole speaker list, edited or not, under the current
                                // transcription id.
                                updateDatabase(transcriptionAdapter.mutableSpeakerItemList)
                            }

                            1 -> {
                                // handleApiState sets this list to a single item, so normally one
                                // paragraph is written. Each item is passed to insertParagraph
                                // under the same id.
                                transcriptionAdapter.mutableParagraphItemList.forEach {
                                    insertParagraph(it)
                                }
                            }
                        }
                    } else {
                        binding?.clAudioPlayer?.beGone()
                    }
                }
            }
        // onViewCreated runs before onStart, so onStart repeats this unregister and register pair
        // for the same observer.
        keyboardVisibilityObserver?.unregister()
        keyboardVisibilityObserver?.register()
    }

    /**
     * Rebuilds every tab on each call. The position is read before any change. Listeners are
     * removed before the tabs are removed and added again, so the automatic selection of the first
     * added tab does not overwrite tabLayoutPosition.
     */
    private fun setupTabLayout(binding: FragmentDiarizationResultBinding, tabList: List<String>) =
        binding.run {
            val selectedPosition = tabLayoutPosition
            tabLayout.clearOnTabSelectedListeners()
            tabLayout.removeAllTabs()
            for ((index, tabName) in tabList.withIndex()) {
                val tab =
                    tabLayout.newTab()
                        .apply {
                            // A blank name gives a tab with no text. handleApiState passes "" as
                            // tab 0 when only a stored paragraph exists.
                            text = if (tabName.isBlank()) "" else tabName
                        }

                tabLayout.addTab(tab)

                // The first child of the TabLayout is cast to the LinearLayout strip. The view at
                // index is the tab just added, because tabs are added in list order.
                val tabLayoutView = tabLayout.getChildAt(0) as LinearLayout
                val tabView = tabLayoutView.getChildAt(index)

                val layoutParams = tabView.layoutParams as LinearLayout.LayoutParams
                // Both cases use weight 1. A blank tab is MATCH_PARENT and a named tab is
                // WRAP_CONTENT. For example, ["", "Paragraph"] gives an empty first tab that
                // stretches.
                if (tabName.isBlank()) {
                    layoutParams.weight = 1f
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    layoutParams.weight = 1f
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                tabView.layoutParams = layoutParams
            }

            tabLayout.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // The adapter switches between the speaker and paragraph layouts by tab
                        // index, and the same index drives the actions.
                        transcriptionAdapter.changeLayout = tab?.position
                        tabLayoutPosition = tab?.position
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

                    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
                },
            )

            // Restores the tab that was selected before the rebuild, if that index still exists.
            selectedPosition?.let { tabLayout.getTabAt(it)?.select() }

            tabLayout.post {
                tabLayout.getTabAt(1)
            }
        }

    /**
     * Play and pause only call the view model. The isPlaying collector decides which of the two
     * icons is shown.
     */
    private fun FragmentDiarizationResultBinding.setupClickListeners() {
        mediaIconPlay.setOnClickListener {
            mTranscriptionViewModel.startAudio()
        }
        mediaIconPause.setOnClickListener {
            mTranscriptionViewModel.pauseAudio()
        }

        audioSeekBar.setOnSeekBarChangeListener(createSeekBarListener())

        // Despite the view names, these buttons call the view model's fifteen-second seek methods.
        icBackTenSec.setOnClickListener { mTranscriptionViewModel.seekToBackwardFifteenSec() }
        icForwardTenSec.setOnClickListener { mTranscriptionViewModel.seekToForwardFifteenSec() }
    }

    /**
     * The previous callback is cleared before the new one is set. Only a response with position 2
     * and clickBtn "More_options" opens the bottom sheet. Every response updates currentPosition.
     */
    private fun setupClickObservers() {
        mTranscriptionViewModel.setClickListenerResponse(null)
        mTranscriptionViewModel.setClickListenerResponse {
            currentPosition = it.position
            if (it.position == 2) {
                if (it.clickBtn == "More_options") {
                    showDiarizationBottomSheet()
                }
            }
        }
    }


    /**
     * Typing only changes the clear icon and the search icon tint. The search itself runs on the
     * IME action. Emptying the field resets the search.
     */
    private fun setupSearchBar(binding: FragmentDiarizationResultBinding) {
        val searchBarInclude = binding.searchBar
        searchBarInclude.etSearch.addTextWatcher { text ->
            val hasText = text.isNullOrEmpty().not()
            searchBarInclude.ivClear.toggleVisibility(hasText)
            val tintSearch = if (hasText) R.color.blue_new else R.color._737373
            searchBarInclude.ivSearch.imageTint(requireActivity(), tintSearch)
            if (text.isNullOrEmpty()) {
                clearSearch(binding)
            }
        }
        searchBarInclude.tvCancel.setOnClickListener {
            // Cancel has no effect while the search bar is hidden. The hide runs inside
            // clearSearch, before the text is cleared.
            if (searchBarInclude.root.isVisible) {
                clearSearch(binding) {
                    searchBarInclude.root.beGone()
                }
            }
        }
        searchBarInclude.ivClear.setOnClickListener { clearSearch(binding) }
        // Both DONE and UNSPECIFIED run the search and return true to consume the action. Other
        // actions return false.
        searchBarInclude.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId in listOf(EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_UNSPECIFIED)) {
                activity?.hideKeyboardNow(searchBarInclude.etSearch)
                handleSearch(binding, searchBarInclude.etSearch.text.toString())
                true
            } else false
        }
    }

    /**
     * The query is trimmed and lowercased, so "  Hello " becomes "hello". A blank query changes
     * nothing and leaves the earlier result and count in place.
     */
    private fun handleSearch(
        binding: FragmentDiarizationResultBinding,
        query: String,
    ) {
        val trimmedQuery = query.trim().lowercase()
        if (trimmedQuery.isNotEmpty()) {
            transcriptionAdapter.searchQuery = trimmedQuery
            // The label shows the adapter's match count after the new query is set. For example, 3
            // matches gives the search_results string followed by " 3".
            binding.searchBar.tvSearchResult.text =
                "${getString(R.string.search_results)} ${transcriptionAdapter.getSearchCount()}"
        }
    }

    /**
     * Runs the optional listener first, then clears the field, the result label and the adapter
     * query. When the field had text, clearing it also fires the text watcher with empty text.
     */
    private fun clearSearch(
        binding: FragmentDiarizationResultBinding,
        listener: (() -> Unit)? = null,
    ) {
        with(binding.searchBar) {
            listener?.invoke()
            etSearch.text?.clear()
            tvSearchResult.text = null
            transcriptionAdapter.searchQuery = null
        }
    }

    /**
     * The sheet is built only on the first call. Its listeners keep the activity from that first
     * call as ctx. Share and copy choose speaker or paragraph text from tabLayoutPosition when
     * they run, not when the sheet is built.
     */
    private fun showDiarizationBottomSheet() {
        activity?.let { ctx ->
            diarizationBottomSheet =
                diarizationBottomSheet ?: DiarizationBottomSheet(ctx,
                    editingListener = { toggleEditing() },
                    searchListener = {
                        binding?.searchBar?.root?.beVisible()
                    },
                    deleteListener = { showDeleteDialog() },
                    hideTimeStampListener = { toggleTimestamp(it) },
                    exportListener = { openExportStyleBottomSheet(ctx) },
                    shareListener = {
                        PhUtils.sendAnalyticsEvent("transcript_shared")

                        when (tabLayoutPosition) {
                            0 -> {
                                exportFile(
                                    act = ctx,
                                    selectedService = "share",
                                    exportContent = "speakerConversion",
                                )
                            }

                            1 -> {
                                exportFile(
                                    act = ctx,
                                    selectedService = "share",
                                    exportContent = "paragraphConversion",
                                )
                            }
                        }
                    },
                    copyListener = {
                        PhUtils.sendAnalyticsEvent("transcript_copied")

                        when (tabLayoutPosition) {
                            0 -> {
                                copyText(ctx, getTranscriptionText("speakerConversion"))
                            }

                            1 -> {
                                copyText(ctx, getTranscriptionText("paragraphConversion"))
                            }
                        }
                    },
                )
            diarizationBottomSheet?.show()
        }
    }

    /**
     * Turning editing off resets the view model's text-changed flag. Turning it on sends the edit
     * analytics event.
     */
    private fun toggleEditing() {
        val wasEditing = transcriptionAdapter.isEditingEnabled
        transcriptionAdapter.isEditingEnabled = !wasEditing

        if (wasEditing) {
            mTranscriptionViewModel.isTextChangedOfAdapter(false)
        }
        if (!wasEditing) {
            PhUtils.sendAnalyticsEvent("transcript_edited")
        }
    }

    /**
     * The label names the action that is now available. After timestamps are hidden it reads
     * show_timestamp, otherwise hide_timestamp.
     */
    private fun toggleTimestamp(tvTimeStamp: TextView) {
        transcriptionAdapter.hideTimeStamp = !transcriptionAdapter.hideTimeStamp
        tvTimeStamp.text =
            activity?.getString(
                if (transcriptionAdapter.hideTimeStamp) R.string.show_timestamp else R.string.hide_timestamp,
            )
    }

    /**
     * Deletes by the id of the transcription currently loaded, then pops this screen off the back
     * stack.
     */
    private fun showDeleteDialog() {
        activity?.let {
            DeleteDialog(it, onItemDelete = {
                PhUtils.sendAnalyticsEvent("transcript_deleted")
                mTranscriptionViewModel.deleteTranscriptionAudio(getTranscriptionId())
                findNavController().popBackStack()
            }).show()
        }
    }


    /**
     * Each collector is launched with Lifecycle.State.STARTED. The seek bar's max and progress
     * come directly from duration and currentPosition, and both are shown through
     * convertToMintSecond.
     */
    private fun FragmentDiarizationResultBinding.setupObserversForMediaPlayer() {
        launchWithState(Lifecycle.State.STARTED) {
            mTranscriptionViewModel.isPlaying.collect { isPlaying ->
                mediaIconPlay.toggleInVisibility(!isPlaying)
                mediaIconPause.toggleInVisibility(isPlaying)
            }
        }

        launchWithState(Lifecycle.State.STARTED) {
            mTranscriptionViewModel.currentPosition.collect { position ->
                audioSeekBar.progress = position
                tvSeekTime.text = position.toLong().convertToMintSecond()
            }
        }

        launchWithState(Lifecycle.State.STARTED) {
            mTranscriptionViewModel.duration.collect { duration ->
                audioSeekBar.max = duration
                tvTotalDurationTime.text = duration.toLong().convertToMintSecond()
            }
        }
    }

    /**
     * A null state, or one with both transcription and complete_paragraph empty, shows the
     * no-conversion view and calls addIntoStackIfEmpty with "diarization". Any other state fills
     * the tabs and the adapter, then calls removeFromStackIfNotEmpty.
     */
    private fun handleApiState(state: TranscriptionAudio?): FragmentActivity? {
        return getActivity()?.apply {
            binding?.apply {
                if (state?.transcription.isNullOrEmpty() && state?.complete_paragraph.isNullOrEmpty()
                ) {
                    mTranscriptionViewModel.addIntoStackIfEmpty("diarization")
                    clNoConversion.beVisible()
                    tabLayout.beGone()
                    rvTranscription.beGone()
                    return@apply
                }

                val speaker = state?.transcription
                // With speakers, the tabs are Speakers and Paragraph, and the paragraph is built
                // from the words. With only a stored paragraph, the tabs are "" and Paragraph. A
                // complete_paragraph that is only whitespace passes the first check but gives no
                // tabs and "".
                val (tabsList, paragraph) =
                    when {
                        !speaker.isNullOrEmpty() -> {
                            val speakerList =
                                listOf(
                                    getString(R.string.speakers),
                                    getString(R.string.paragraph),
                                )
                            val paragraphText = buildParagraphText(speaker).toString()
                            speakerList to paragraphText
                        }

                        speaker.isNullOrEmpty() -> {
                            if (!state?.complete_paragraph?.trim().isNullOrEmpty()) {
                                val text =
                                    listOf(
                                        "",
                                        getString(R.string.paragraph),
                                    )
                                text to state?.complete_paragraph
                            } else {
                                emptyList<String>() to ""
                            }
                        }

                        else -> Pair(emptyList<String>(), "")
                    }

                setupTabLayout(this, tabsList)
                clNoConversion.beGone()
                tabLayout.beVisible()
                rvTranscription.beVisible()
                // Items with isFromDownloading set to true never show the player bar here.
                if (state?.isFromDownloading == true) clAudioPlayer.beGone() else clAudioPlayer.beVisible()

                // Saves the generated or stored paragraph with the localeOld preference as its
                // language code.
                mTranscriptionViewModel.saveTranslatedTranscribeTextForSummaryAndChat(
                    TranscriptionTranslatedText(
                        text = paragraph.toString(),
                        languageCode = Preferences.prefsInstance.localeOld,
                    ),
                )

                with(transcriptionAdapter) {
                    // The speaker list is replaced only when transcription is non-null. Otherwise
                    // the adapter keeps its earlier list.
                    state?.transcription?.let { mutableSpeakerItemList = it.toMutableList() }
                    mutableParagraphItemList =
                        mutableListOf(getParagraphText(state, paragraph.toString()))
                }

                mTranscriptionViewModel.removeFromStackIfNotEmpty("diarization")
            }
        }
    }


    /**
     * A non-empty stored paragraph is returned as is. Otherwise the built transcript is written to
     * the database through insertParagraph and returned. For example, a complete_paragraph of ""
     * with speaker words saves and returns the joined words.
     */
    private fun getParagraphText(
        state: TranscriptionAudio?,
        transcript: String,
    ): String = if ((state?.complete_paragraph?.length ?: 0) > 0) {
        state?.complete_paragraph ?: transcript
    } else {
        insertParagraph(transcript)
        transcript
    }

    /**
     * Appends each item's punctuated_word followed by a space. For example, "Hi." and "Bye." give
     * "Hi. Bye. " with a trailing space.
     */
    private fun buildParagraphText(transcription: List<CombineSpeakerAndWord>) =
        StringBuilder().apply {
            transcription.forEach { speaker ->
                append(speaker.punctuated_word + " ")
            }
        }

    private fun createSeekBarListener() =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean,
            ) {
                // Only drags by the user seek. The progress updates from the currentPosition
                // collector have fromUser false, so they do not seek again.
                if (fromUser) mTranscriptionViewModel.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
        }

    /**
     * Tab 0 exports the speaker text and tab 1 the paragraph. Any other value opens nothing.
     */
    private fun openExportStyleBottomSheet(act: Activity) {
        when (tabLayoutPosition) {
            0 -> {
                openExportFormatBottomSheet(act, "speakerConversion")
            }

            1 -> {
                openExportFormatBottomSheet(act, "paragraphConversion")
            }
        }
    }

    private fun openExportFormatBottomSheet(
        act: Activity,
        exportContent: String,
    ) {
        // Any dialog still open is dismissed before a new one is built.
        exportFormatDialog?.dismiss()
        exportFormatDialog = null

        exportFormatDialog =
            ExportFormatDialog(act) { exportFormat ->
                PhUtils.sendAnalyticsEvent("transcript_exported")
                // Storage permission is requested only up to API 29
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    (act as? AppCompatActivity)?.let { appCompatActivity ->
                        PhUtils.requestPermissions(appCompatActivity, listOf(permissionsSto)) { granted, _, _ ->
                            if (granted) {
                                // On these versions, export runs only if the permission is
                                // granted, and only when act is an AppCompatActivity.
                                exportFile(act, exportFormat, exportContent)
                            }
                        }
                    }
                } else {
                    exportFile(act, exportFormat, exportContent)
                }
            }
        exportFormatDialog?.show()
    }


    /**
     * The text is built from the adapter's current lists. The trailing lambda passed to the view
     * model navigates to the recordings screen.
     */
    private fun exportFile(
        act: Activity,
        selectedService: String,
        exportContent: String,
    ) {
        mTranscriptionViewModel.exportFile(
            activity = act,
            selectedService = selectedService,
            textToShare = getTranscriptionText(exportContent),
        ) {
            // The isFromDiarization flag goes to the recordings screen. navOption is built from
            // the showSaveTranscriptionFragment id.
            val bundle = Bundle().apply { putBoolean("isFromDiarization", true) }
            navigateAfterAttached {
                findNavController().navigate(
                    R.id.idRecordingsFragment,
                    bundle,
                    navOption(listOf(R.id.showSaveTranscriptionFragment)),
                )
            }
        }
    }

    /**
     * For example, speaker "1" saying "Hello." gives "Speaker: 1\nHello.\n\n". The paragraph form
     * joins its items with ", ". Any other content gives "".
     */
    private fun getTranscriptionText(exportContent: String) =
        buildString {
            when (exportContent) {
                "speakerConversion" -> {
                    transcriptionAdapter.mutableSpeakerItemList.forEach { speaker ->
                        append("Speaker: ${speaker.speaker}\n${speaker.punctuated_word}\n\n")
                    }
                }

                "paragraphConversion" -> {
                    // An empty paragraph list still gives "Paragraph: \n\n".
                    append("Paragraph: ${transcriptionAdapter.mutableParagraphItemList.joinToString()}\n\n")
                }
            }
        }


    /**
     * Passes the given list as it is, under the currently loaded transcription id.
     */
    private fun updateDatabase(transcriptionList: List<CombineSpeakerAndWord>) {
        mTranscriptionViewModel.updateTranscriptionAudioSpeaker(
            id = getTranscriptionId(),
            transcription = transcriptionList,
        )
    }

    /**
     * Called from the keyboard-hide path and from getParagraphText. Both use the currently loaded
     * id.
     */
    private fun insertParagraph(paragraphText: String) {
        mTranscriptionViewModel.updateCompleteParagraphIntoDatabase(
            id = getTranscriptionId(),
            complete_paragraph = paragraphText,
        )
    }

    /**
     * Only valid once a TranscriptionAudio has been loaded.
     */
    private fun getTranscriptionId() = mTranscriptionViewModel.presentTranscriptionDataOfRoom.value.id

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the click callback set here replaces any earlier one.
        setupClickObservers()
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered again after onStop unregistered it.
        keyboardVisibilityObserver?.unregister()
        keyboardVisibilityObserver?.register()
    }

    override fun onStop() {
        super.onStop()
        // The observer is unregistered before hideKeyboardNow runs below, so hiding the keyboard
        // here does not start the save-on-hide path.
        keyboardVisibilityObserver?.unregister()
        mTranscriptionViewModel.pauseAudio()
        activity?.hideKeyboardNow(binding?.root)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both dialogs are dismissed and set to null, so the next view builds new ones. The media
        // player is then released.
        diarizationBottomSheet?.dismiss()
        exportFormatDialog?.dismiss()
        diarizationBottomSheet = null
        exportFormatDialog = null
        mTranscriptionViewModel.releaseMediaPlayer()
    }
}

/*
 * Shows the generated summary, keywords and action items for one transcription and lets the user
 * search, edit, copy, export, share, translate or delete them. Content arrives three ways: the
 * Room flow (fetchSummary to showSuccessFromDatabase), the summary API state (setupObservers to
 * handleSummarySuccess, showSuccess or showError), and translation (translateSummary back into
 * showSuccess). The actionItems list is the shared state: updateActionItems rebuilds every row
 * from it, row edits write back into it by index, and updateDatabase saves it with the two text
 * fields as one SummaryModel. The click listener and keyboard observer are registered again in
 * each onResume, and onStop cancels translation and unregisters the observer.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.ActionItem
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.SummaryModel
import com.example.transcribe_text.data.remote.model.ApiResponse
import com.example.transcribe_text.data.remote.summaryInterface.model.Data
import com.example.transcribe_text.data.remote.translateApi.apicall.TranslationApi
import com.example.transcribe_text.databinding.FragmentSummaryBinding
import com.example.transcribe_text.ui.component.bottomsheet.DiarizationBottomSheet
import com.example.transcribe_text.ui.component.dialog.AddMoreOptionDialog
import com.example.transcribe_text.ui.component.dialog.DeleteDialog
import com.example.transcribe_text.ui.component.dialog.ExportFormatDialog
import com.example.transcribe_text.ui.fragments.BaseFragment
import com.example.transcribe_text.utils.KeyboardVisibilityObserver
import com.example.transcribe_text.utils.PhUtils
import com.example.transcribe_text.utils.afterDelay
import com.example.transcribe_text.utils.beGone
import com.example.transcribe_text.utils.beVisible
import com.example.transcribe_text.utils.extenisons.addTextWatcher
import com.example.transcribe_text.utils.extenisons.clearAndAddAll
import com.example.transcribe_text.utils.extenisons.copyText
import com.example.transcribe_text.utils.extenisons.hideKeyboardNow
import com.example.transcribe_text.utils.extenisons.highlightSearchedText
import com.example.transcribe_text.utils.extenisons.imageTint
import com.example.transcribe_text.utils.extenisons.isEmptyResponse
import com.example.transcribe_text.utils.extenisons.launchWithCoroutineDispatcher
import com.example.transcribe_text.utils.extenisons.launchWithState
import com.example.transcribe_text.utils.extenisons.navOption
import com.example.transcribe_text.utils.extenisons.navigateAfterAttached
import com.example.transcribe_text.utils.extenisons.separateActionItems
import com.example.transcribe_text.utils.extenisons.showIconOfSummary
import com.example.transcribe_text.utils.extenisons.toast
import com.example.transcribe_text.utils.extenisons.toggleVisibility
import com.example.transcribe_text.utils.isInternetAvailable
import com.example.transcribe_text.utils.permissions.permissionsSto
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

/**
 * Every display path ends in one of showLoading, showSuccess, showSuccessFromDatabase or
 * showError, and each sets the visibility of the section containers on its own, so the last call
 * decides what is on screen.
 */
class SummaryFragment : BaseFragment<FragmentSummaryBinding>(FragmentSummaryBinding::inflate) {

    /**
     * Kept so the delete flow and onDestroyView can dismiss the sheet that is open.
     */
    private var diarizationBottomSheet: DiarizationBottomSheet? = null
    private var exportFormatDialog: ExportFormatDialog? = null
    /**
     * Source of truth for the action item rows, copy, export and the saved SummaryModel. Rows hold
     * their index into this list, so it must not be reordered between a rebuild and the next edit.
     */
    internal val actionItems = mutableListOf<ActionItem>()
    /**
     * A single instance, so onStop and the end of a translation both cancel the same call.
     */
    private var translateApi = TranslationApi()
    /**
     * Set from every bottom navigation response, whatever its position.
     */
    private var currentPosition: Int? = null
    private var keyboardVisibilityObserver: KeyboardVisibilityObserver? = null
    /**
     * Remembers the edit mode so later row rebuilds, which use it as their default, keep the rows
     * in the same state.
     */
    private var actionItemsEditable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes sure a newly created fragment starts with no action items before any source fills
        // the list.
        actionItems.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and watchers are set up before fetchSummary, so the first text loaded from the
        // database already goes through the summary text watcher.
        setupUI()
        setupObservers()
        fetchSummary()
    }

    private fun setupUI() {
        binding?.let {
            setupSearchBar(it)
            setupClickListeners(it)
            observeKeyboard()

            it.tvDetailedSummary.addTextWatcher(onTextChanged = { editable ->
                // Show the summary icon only while the summary has text
                if (editable.isNullOrEmpty()) {
                    // Paired calls: an empty summary adds "Summary" through addIntoStackIfEmpty,
                    // and text being set removes it again.
                    showIconOfSummary?.invoke(false)
                    mTranscriptionViewModel.addIntoStackIfEmpty("Summary")
                } else {
                    showIconOfSummary?.invoke(true)
                    mTranscriptionViewModel.removeFromStackIfNotEmpty("Summary")
                }
            })
        }
    }

    /**
     * Hide the feedback row while the keyboard is open and save the summary once it closes
     */
    private fun observeKeyboard() {
        binding?.let {
            // The observer fires on every open and close. Only a close saves, so edits typed into
            // the summary fields are written once the user dismisses the keyboard.
            keyboardVisibilityObserver = KeyboardVisibilityObserver(it.root) { isKeyboardOpen ->
                if (!isKeyboardOpen) {
                    // The 250 ms delay comes before the like/dislike row is shown again. The
                    // database update below runs at once and does not wait for it.
                    afterDelay(250) {
                        val summary = mTranscriptionViewModel.presentTranscriptionDataOfRoom.value.summary
                        if (!summary.isNullOrEmpty()) {
                            // The row comes back only when every SummaryModel in the stored list
                            // has at least one non-empty field. A single empty entry keeps it
                            // hidden.
                            if (!mTranscriptionViewModel.presentTranscriptionDataOfRoom.value.summary!!.all {
                                hasContent(it)
                            }) {
                                beGone(it.clLikeDislike.root)
                            }else
                                beVisible(it.clLikeDislike.root)

                        } else
                            beGone(it.clLikeDislike.root)
                    }
                    updateDatabase()
                } else
                    beGone(it.clLikeDislike.root)
            }.apply {
                // Unregistering first stops a second registration of the same observer if this
                // runs more than once.
                unregister()
                register()
            }
        }
    }

    /**
     * Setup search bar functionality
     */
    private fun setupSearchBar(it: FragmentSummaryBinding) {
        with(it.searchBar) {
            // The search icon tint and the clear button follow whether the field has text.
            // Emptying the field also clears highlights and the result count.
            etSearch.addTextWatcher { text ->
                val isTextEmpty = text.isNullOrEmpty()
                toggleVisibility(ivClear, !isTextEmpty)
                ivSearch.imageTint(
                    requireActivity(), if (isTextEmpty) R.color._737373 else R.color.blue_new
                )
                if (isTextEmpty) clearSearch(it)
            }

            it.searchBar.etSearch.setOnEditorActionListener { _, actionId, _ ->
                if (actionId in listOf(EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_UNSPECIFIED)) {
                    // Hide the keyboard when the user presses the confirm button (DONE)
                    activity?.let { it1 -> hideKeyboardNow(it1, it.searchBar.etSearch) }
                    // The search runs only on DONE or an unspecified action, with surrounding
                    // spaces removed. Typing alone only updates the icons.
                    searchUserTypeWord(it,it.searchBar.etSearch.text.toString().trim()) // Perform the search
                    true // Return true to indicate you handled the action
                } else false // Return false if the action was not handled
            }
        }
    }

    /**
     * Clear search input and highlighted text
     */
    private fun clearSearch(it: FragmentSummaryBinding, search: (() -> Unit)? = null) {
        with(it.searchBar) {
            // The optional callback runs before the reset. The cancel button uses it to hide the
            // whole search bar.
            search?.invoke()
            beGone(tvSearchResult)
            etSearch.text?.clear()
            tvSearchResult.text = null
            // An empty search redraws the summary, keyword and action item texts, which removes
            // the old highlights.
            searchUserTypeWord(it,"")
        }
    }

    /**
     * Search and highlight matching text
     */
    private fun searchUserTypeWord(it: FragmentSummaryBinding, inputWord: String) {
        var count = 0
        // The term is lowercased and only trailing spaces are removed. The fields are passed
        // unchanged, so any case matching is left to highlightSearchedText.
        val trimmedWord = inputWord.trimEnd().lowercase()

        // Make search result visible if there's a search term
        if (inputWord.isNotEmpty()) beVisible(it.searchBar.tvSearchResult)

        // Highlight in TextViews
        listOf(it.tvDetailedSummary, it.tvDetailedSummaryKeyword).forEach { textView ->
            count += highlightSearchedText(textView, textView.text.toString(), trimmedWord)
        }

        // Highlight in Action Items
        activity?.let { updateActionItems(it, searchText = trimmedWord, onSearchCount = { matchCount ->
            count += matchCount
        }) }

        // Display result count
        it.searchBar.tvSearchResult.text = "${getString(R.string.search_results)} $count"
    }

    /**
     * Setup click listeners for various elements
     */
    private fun setupClickListeners(it: FragmentSummaryBinding) {
        with(it) {
            // The thumbs choice only swaps the icons and shows a toast. Nothing is stored or sent
            // here.
            clLikeDislike.thumbsUpIcon.setOnClickListener {
                clLikeDislike.thumbsUpIcon.setImageResource(R.drawable.ic_thumbup_fill)
                clLikeDislike.thumbsDownIcon.setImageResource(R.drawable.ic_thumbdown_unfill)
                this@SummaryFragment.toast(getString(R.string.feedback_submitted))
            }

            clLikeDislike.thumbsDownIcon.setOnClickListener {
                clLikeDislike.thumbsUpIcon.setImageResource(R.drawable.ic_thumbup_unfill)
                clLikeDislike.thumbsDownIcon.setImageResource(R.drawable.ic_thumbdown_fill)
                this@SummaryFragment.toast(getString(R.string.feedback_submitted))
            }

            icSummaryTitle.setOnClickListener { _ -> toggleSummaryExpansion(it) }
            tvSummaryTitle.setOnClickListener { _ -> toggleSummaryExpansion(it) }

            addActionItem.setOnClickListener { showAddActionItemDialog() }

            // Makes both detail texts visible but does not change the summary's line limit.
            icOpenAllDetails.setOnClickListener {
                beVisible(tvDetailedSummary)
                beVisible(tvDetailedSummaryKeyword)
            }

            with(searchBar) {
                // Cancel only works while the search bar is visible. It clears the search and then
                // hides the bar.
                tvCancel.setOnClickListener { _ -> if (root.visibility == View.VISIBLE) clearSearch(it){beGone(searchBar.root)} }
                ivClear.setOnClickListener { _ -> clearSearch(it) }
            }
        }
    }

    /**
     * Toggle summary expansion and collapse with rotation
     */
    private fun toggleSummaryExpansion(it: FragmentSummaryBinding) {
        with(it) {
            // The three-line limit doubles as the collapsed flag. Exactly 3 lines means collapsed,
            // so the tap expands it and turns the arrow 180 degrees. Any other limit collapses
            // back to 3 lines with an end ellipsis.
            if (tvDetailedSummary.maxLines == 3) {
                icSummaryTitle.rotation = 180f
                tvDetailedSummary.maxLines = Integer.MAX_VALUE
                tvDetailedSummary.ellipsize = null
            } else {
                icSummaryTitle.rotation = 0f
                tvDetailedSummary.maxLines = 3
                tvDetailedSummary.ellipsize = TextUtils.TruncateAt.END
            }
        }
    }

    /**
     * Copy summary content to clipboard
     */
    private fun copySummaryContent(it: FragmentSummaryBinding) {
        val summary = it.tvDetailedSummary.text.toString().trim()
        val keyword = it.tvDetailedSummaryKeyword.text.toString().trim()
        // Nothing is copied when all three parts are empty, so the clipboard keeps its old
        // content.
        if (summary.isEmpty() && keyword.isEmpty() && actionItems.isEmpty()) return

        val textToCopy = mutableListOf<String>()
        // Duplicate tasks are copied once. Example: tasks "Call", "Call", "Email" become
        // "Call\nEmail" under the Action Items heading.
        val distinctActionItems = kotlin.run { actionItems.distinctBy { actionItem -> actionItem.task } }

        if (summary.isNotEmpty()) textToCopy.add("Summary:\n$summary")
        if (keyword.isNotEmpty()) textToCopy.add("Summary Keyword:\n$keyword")
        if (actionItems.isNotEmpty()) textToCopy.add("Action Items:\n${distinctActionItems.joinToString("\n") { it.task }}")

        // Sections are separated by a blank line, and any section that is empty is left out.
        activity?.let { copyText(it, textToCopy.joinToString("\n\n").trimIndent()) }
    }

    /**
     * Show dialog to add a new action item
     */
    private fun showAddActionItemDialog() {
        activity?.let {
            AddMoreOptionDialog(it) { newActionItem ->
                PhUtils.sendAnalyticsEvent("action_points_added")
                // The new item starts unchecked at the end of the list. The rows are rebuilt and
                // the list is saved at once.
                actionItems.add(ActionItem(newActionItem, false))
                updateActionItems(it)
                updateDatabase()
            }.show()
        }
    }

    /**
     * Setup observer for click listener
     */
    private fun clickListenerObserver() {
        val it = binding ?: return
        // Clearing the listener before setting a new one keeps a single listener active after each
        // onResume.
        mTranscriptionViewModel.setClickListenerResponse(null)
        mTranscriptionViewModel.setClickListenerResponse { bottomNavResponse ->
            currentPosition = bottomNavResponse.position
            // Only position 1 is handled. The options sheet opens for the "More_options" button
            // only when there is summary, keyword or non-blank task text, so an empty screen shows
            // no sheet.
            if (bottomNavResponse.position == 1) {
                val summaryText = it.tvDetailedSummary.text.toString().trim()
                val keywordsText = it.tvDetailedSummaryKeyword.text.toString().trim()
                val hasContent = summaryText.isNotBlank() || keywordsText.isNotBlank()
                val hasActionItems = actionItems.any { it.task.isNotBlank() }

                if (hasContent || hasActionItems) {
                    if (bottomNavResponse.clickBtn == "More_options") showDiarizationBottomSheet()
                }
            }
        }
    }

    /**
     * Show diarization bottom sheet with options
     */
    private fun showDiarizationBottomSheet() {
        // Each sheet action calls this fragment back. Copy and share also send an analytics event.
        // Share goes through exportFile with "share" as the format and "summary" as the route.
        binding?.let { it ->
            activity?.let { activity ->
                diarizationBottomSheet = DiarizationBottomSheet(
                    activity = activity,
                    hideTimeStamp = true,
                    copyListener = {
                        PhUtils.sendAnalyticsEvent("transcript_copied")
                        copySummaryContent(it)
                    },
                    searchListener = { beVisible(it.searchBar.root) },
                    editingListener = { toggleEditing() },
                    exportListener = { openExportFormatBottomSheet(activity) },
                    shareListener = {
                        PhUtils.sendAnalyticsEvent("transcript_shared")
                        exportFile(activity, "share", "summary")
                    },
                    deleteListener = { showDeleteDialog() }
                )
                diarizationBottomSheet?.show()
            }
        }
    }

    /**
     * Toggle edit mode for summary and action items
     */
    private fun toggleEditing() {
        binding?.let {
            // The new mode is the opposite of the summary field's enabled state. The keyword field
            // and the rows follow it, so all three always switch together.
            val isEnabled = it.tvDetailedSummary.isEnabled.not()
            it.tvDetailedSummary.isEnabled = isEnabled
            it.tvDetailedSummaryKeyword.isEnabled = isEnabled
            actionItemsEditable = isEnabled
            activity?.let { updateActionItems(it, isEditingEnabled = isEnabled) }

            // Turning editing on focuses the summary field. Turning it off clears focus, which can
            // close the keyboard and so start the save in observeKeyboard.
            if (isEnabled) {
                PhUtils.sendAnalyticsEvent("transcript_edited")
                it.tvDetailedSummary.requestFocus()
            } else
                it.tvDetailedSummary.clearFocus()
        }
    }

    /**
     * Show delete confirmation dialog
     */
    private fun showDeleteDialog() {
        binding?.let {
            activity?.let { activity ->
                DeleteDialog(activity) {
                    diarizationBottomSheet?.dismiss() // Dismiss any open bottom sheet
                    beVisible(it.clNoSummary)
                    beGone(it.clMoreOptions)
                    beGone(it.clSummary)
                    beGone(it.clSummaryKeyword)
                    beGone(it.clAddActionItems)
                    beGone(it.clLikeDislike.root)
                    it.tvDetailedSummary.setText(null)
                    it.tvDetailedSummaryKeyword.setText(null)
                    actionItems.clear()
                    updateDatabase("", "", mutableListOf())
                }.show()
            }
        }
    }

    /**
     * Open export format selection dialog
     */
    private fun openExportFormatBottomSheet(activity: Activity, exportType: String = "summary") {
        exportFormatDialog = ExportFormatDialog(activity) { format ->
            PhUtils.sendAnalyticsEvent("transcript_exported")

            // Up to Android 10 (API 29) the storage permission must be granted before the file is
            // written. If any requested permission is refused, nothing is exported. Later versions
            // export directly.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                (activity as? AppCompatActivity)?.let { appCompatActivity ->
                    PhUtils.requestPermissions(appCompatActivity, listOf(permissionsSto)) { allGranted, _, _ ->
                        if (allGranted) exportFile(activity, format, exportType)
                    }
                }
            } else exportFile(activity, format, exportType)
        }.apply { show() }
    }

    /**
     * Handle file export process
     */
    private fun exportFile(activity: Activity, format: String, route: String) {
        // getTranscriptionText builds the content from the current views and list. The completion
        // callback opens the recordings screen with isFromDiarization set to true.
        mTranscriptionViewModel.exportFile(activity, format, getTranscriptionText(route)) {
            navigateAfterAttached(this) {
                val bundle = Bundle().apply { putBoolean("isFromDiarization", true) }
                findNavController().navigate(R.id.idRecordingsFragment, bundle,
                    navOption(listOf(R.id.showSaveTranscriptionFragment)))
            }
        }
    }

    /**
     * Fetch summary data
     */
    private fun fetchSummary() {
        binding?.let {
            launchWithState(Lifecycle.State.CREATED) {
                // collectLatest drops the handling of an older value once a newer one arrives.
                // Only the first SummaryModel is shown, and a value with no content leaves the
                // screen unchanged.
                mTranscriptionViewModel.presentTranscriptionDataOfRoom.collectLatest { transcription ->
                    val summaryModel = transcription?.summary?.firstOrNull()
                    if (summaryModel != null && hasContent(summaryModel)) {
                        showSuccessFromDatabase(
                            summaryModel.summary.orEmpty(),
                            summaryModel.Keywords.orEmpty(),
                            summaryModel.Action_Items
                        )
                    }
                }
            }
        }
    }

    /**
     * True when at least one of summary, Keywords or Action_Items is non-empty. Example: summary
     * "", Keywords null and an empty Action_Items give false.
     */
    internal fun hasContent(summaryModel: SummaryModel): Boolean {
        return !(summaryModel.summary.isNullOrEmpty()
                && summaryModel.Keywords.isNullOrEmpty()
                && summaryModel.Action_Items.isNullOrEmpty())
    }

    /**
     * Observe the summary API state and language changes
     */
    private fun setupObservers() {
        binding?.let {
            launchWithCoroutineDispatcher {
                // The API state stream drives loading, success and error display through
                // observeSummaryState.
                mTranscriptionViewModel.summaryApiState.collectLatest { state -> observeSummaryState(state) }
            }

            launchWithState(Lifecycle.State.CREATED) {
                // Language changes are handed to a SummaryTranslationCollector holding this
                // fragment and the binding. That is the route by which translateSummary and the
                // display methods are reached from outside.
                mTranscriptionViewModel.translateNowIfLanguageChanges.collect(SummaryTranslationCollector<Unit>(this@SummaryFragment, it))
            }
        }
    }

    /**
     * Handle successful summary API response
     */
    internal fun handleSummarySuccess(data: Data?) {

        data?.let {

            // The error state is chosen only when all three fields are present and each one
            // matches its placeholder. A null field makes its check false, so the response then
            // goes on as a success.
            if (data.action_item?.isEmptyResponse("No Action Item found") == true
                && data.keywords?.isEmptyResponse("No keyword generated") == true
                && data.summary?.isEmptyResponse("We regret to inform") == true
            ) {
                showError("Empty")
                return
            }

            if (data.action_item?.isEmptyResponse("No Action Item found") == false) {
                // New tasks are added to the existing list, with duplicates removed within the new
                // batch only. showSuccess later rebuilds the list from the same text anyway.
                separateActionItems(data.action_item)?.let { actionItems.addAll(it.map { ActionItem(it, false) }.distinctBy { it.task }) }
            }
            PhUtils.sendAnalyticsEvent("summary_generated")
            if(!data.keywords.isNullOrBlank())
                PhUtils.sendAnalyticsEvent("key_points_generated")

            // The database is updated only if showSuccess finds data to show, because its empty
            // branch returns before calling this callback.
            showSuccess(data) {updateDatabase()}
        }
    }

    /**
     * Show loading state in UI
     */
    internal fun showLoading() {
        // Every content container is hidden, so no stale summary stays on screen behind the
        // loader.
        binding?.let {
            beVisible(it.clLoadingSummary)
            beGone(it.clSummary)
            beGone(it.clSummaryKeyword)
            beGone(it.clMoreOptions)
            beGone(it.clAddActionItems)
            beGone(it.clNoSummary)
        }
    }

    /**
     * Show success state with data from DB
     */
    private fun showSuccessFromDatabase(summary: String, keyword: String, actionItem: List<ActionItem>?) {
        binding?.let {
            // Text from the database counts as content, so "Summary" is removed and the
            // like/dislike row, action item section and options are shown.
            mTranscriptionViewModel.removeFromStackIfNotEmpty("Summary")
            beGone(it.clLoadingSummary)
            beVisible(it.clLikeDislike.root)
            // Each text card is shown only when its own text is non-empty. The action item section
            // is always shown so new items can be added.
            toggleVisibility(it.clSummary, summary.isNotEmpty())
            toggleVisibility(it.clSummaryKeyword, keyword.isNotEmpty())
            beVisible(it.clAddActionItems)
            beVisible(it.clMoreOptions)
            beGone(it.clNoSummary)
            it.tvDetailedSummary.setText(summary)
            it.tvDetailedSummaryKeyword.setText(keyword)
            // The list is replaced with the saved items, which keep their checked state. A null
            // list gives no rows.
            actionItems.clear()
            actionItems.addAll(actionItem.orEmpty())
            activity?.let { updateActionItems(it) }
        }
    }

    /**
     * Show success state with data from API response
     */
    private fun showSuccess(data: Data?, updateDB_ForPrevious: (() -> Unit)? = null) {
        binding?.let {
            beGone(it.clLoadingSummary)
            // Counts as empty only when all three fields are null or empty. In that case the
            // no-summary state is shown and the method returns before the database callback, so
            // nothing is saved.
            val isEmptyData =
                data?.summary.isNullOrEmpty() && data?.keywords.isNullOrEmpty() && data?.action_item.isNullOrEmpty()
            toggleVisibility(it.clNoSummary, isEmptyData)
            if (isEmptyData) {
                beGone(it.clSummary)
                beGone(it.clLikeDislike.root)
                beGone(it.clMoreOptions)
                beGone(it.clSummaryKeyword)
                beGone(it.clAddActionItems)
                return
            }
            beVisible(it.clLikeDislike.root)
            // Visibility uses a blank check while the empty check above does not. A summary of
            // only spaces therefore counts as data but its card stays hidden.
            toggleVisibility(it.clSummary, data?.summary.isNullOrBlank().not())
            toggleVisibility(it.clSummaryKeyword, data?.keywords.isNullOrBlank().not())
            beVisible(it.clAddActionItems)
            beVisible(it.clMoreOptions)
            it.tvDetailedSummary.setText(data?.summary)
            it.tvDetailedSummaryKeyword.setText(data?.keywords)
            // Lets a long expanded summary scroll inside its own view.
            it.tvDetailedSummary.movementMethod = ScrollingMovementMethod()
            // When the action item text splits into tasks, the list is replaced by them without
            // any entry equal, ignoring case, to the no-action-item string, with duplicate tasks
            // removed. If the text does not split, the existing list stays as it is.
            separateActionItems(data?.action_item)?.let {
                it.filter {
                    !it.equals(
                        activity?.getString(R.string.no_action_item_found),
                        ignoreCase = true
                    )
                }.map { task -> ActionItem(task, false) }.distinctBy { it.task }.apply {
                    actionItems.clear()
                    actionItems.addAll(this)
                }
            }
            // Rows are rebuilt only when the action item text is present and is not the
            // placeholder. A null field leaves the old rows in place.
            if (data?.action_item?.isEmptyResponse("No Action Item found") == false)
                activity?.let { updateActionItems(it) }
            updateDB_ForPrevious?.invoke()
        }
    }

    /**
     * Show error state in UI
     */
    internal fun showError(message: String) {
        binding?.let {
            // The hiding waits 300 ms. Only the loader, options and summary card are hidden here;
            // the keyword and action item sections keep their current visibility.
            mTranscriptionViewModel.addIntoStackIfEmpty("Summary")
            Log.e("SummaryTranslationError",message)
            afterDelay(300) {
                beGone(it.clLoadingSummary)
                beVisible(it.clNoSummary)
                beGone(it.clMoreOptions)
                beGone(it.clSummary)
            }
        }
    }

    /**
     * Translate summary content
     */
    internal fun translateSummary(
        texts: MutableList<String>,
        actionItems: MutableList<ActionItem>,
        languageCode: String,
        summaryWithoutTranslationListener: (() -> Unit)? = null,
    ) {
        // When offline, the fallback runs and the whole method returns, because let is inline.
        // When the activity is gone, this check is skipped.
        activity?.let {activity->
            if (!isInternetAvailable(activity)) {
                toast(getString(R.string.check_internet))
                summaryWithoutTranslationListener?.invoke()
                return
            }
        }

        // A request is made only if some text or task is non-blank. Otherwise the fallback runs at
        // once and no call is made.
        if (texts.any { text -> !text.isNullOrBlank() } || actionItems.any { action ->
                action.task.isNotBlank()
            }) {
            launchWithCoroutineDispatcher {
                activity?.let {
                    translateSummary(it, texts, actionItems, languageCode) { translatedTexts, translatedActionItems ->
                        var data: Data? = null
                        // The translated list is read by position: index 0 is the summary and
                        // index 1 the keywords, so the caller must pass them in that order.
                        val translatedSummary: String? = translatedTexts[0]
                        if (translatedSummary != null) {
                            val translatedKeyword: String? = translatedTexts[1]
                            if (translatedKeyword != null)
                                // Tasks are joined back into one field, one line per task with a
                                // "- " prefix. Example: "Call" and "Email" become "- Call\n-
                                // Email". If no Data is built, showSuccess receives null and shows
                                // the no-summary state.
                                data = Data(
                                    action_item = translatedActionItems.joinToString("\n") { item -> "- ${item.task}" },
                                    keywords = translatedKeyword,
                                    summary = translatedSummary
                                )
                        }
                        showSuccess(data) { updateDatabase() }
                        // After the result is shown, the translation client is cancelled so no
                        // request stays open.
                        translateApi.cancelApiCall()
                    }
                }
            }
        } else
            summaryWithoutTranslationListener?.invoke()
    }

    /**
     * Translate each field separately and return results
     */
    private suspend fun translateSummary(
        activity: Activity,
        texts: MutableList<String>,
        actionItems: MutableList<ActionItem>,
        languageCode: String,
        onComplete: (List<String>, List<ActionItem>) -> Unit,
    ) {
        // Fields are translated one after another, and each flow is collected to the end before
        // the next one starts. Loading responses switch the screen to the loading state. A failed
        // response keeps the original text so positions stay aligned.
        try {
            val translatedTexts = mutableListOf<String>()
            texts.forEach { text ->
                translateApi.translationApiCall(
                    languageCode, text
                ).catch { e ->
                    e.printStackTrace()
                }.collect { response ->
                    when (response) {
                        is ApiResponse.LoadingResponse -> showLoading()
                        is ApiResponse.SuccessFulResponse -> translatedTexts.add(response.result)
                        is ApiResponse.FailResponse -> translatedTexts.add(text)
                    }
                }
            }

            // Action Item
            val translatedActionItems = mutableListOf<ActionItem>()
            // Each translated item is a copy with the new task, so its checked state is kept. A
            // failed item is reused unchanged.
            actionItems.forEach { action_item ->
                translateApi.translationApiCall(
                    languageCode, action_item.task
                ).catch { e ->
                    e.printStackTrace()
                }.collect { response ->
                    when (response) {
                        is ApiResponse.LoadingResponse -> showLoading()
                        is ApiResponse.SuccessFulResponse -> {
                            translatedActionItems.add(action_item.copy(task = response.result))
                        }
                        is ApiResponse.FailResponse -> {
                            translatedActionItems.add(action_item) }
                    }
                }
            }

            // Replace the originals only when every entry came back
            if (translatedTexts.size == texts.size) texts.clearAndAddAll(translatedTexts)
            // An exception caught in a flow adds nothing for that entry, so the counts differ and
            // that list keeps its original entries. Example: two texts where the first call throws
            // give one result, so both texts stay untranslated.
            if (translatedActionItems.size == actionItems.size) actionItems.clearAndAddAll(translatedActionItems)
            // onComplete receives the same lists that were passed in, so the caller's lists hold
            // the translated values afterwards.
            onComplete(texts, actionItems)
        } catch (e: Exception) {
            // Any other exception is only logged, and onComplete is not called.
            Log.d("TranslationError", "Exception: ${e.message}")
        }
    }

    private fun updateActionItems(
        context: Activity,  // Pass Context for creating views
        searchText: String? = null,
        isEditingEnabled: Boolean = actionItemsEditable, // Control if the EditText is editable or not
        onSearchCount: ((Int) -> Unit)? = null  // Callback returns count instead of modifying external variable
    ) {
        binding?.apply {
            // Rows are never updated one at a time. Every change rebuilds all rows from
            // actionItems, so indexes and search highlights always match the list.
            llActionItems.removeAllViews() // Clear existing views

            actionItems.forEachIndexed { index, item ->
                // Add layout to container
                llActionItems.addView(createActionItemView(context, index, item, searchText, isEditingEnabled, onSearchCount))
            }
        }
    }

    // Function to create one action item row
    private fun createActionItemView(
        context: Activity,
        index: Int,
        item: ActionItem,
        searchText: String?,
        isEditingEnabled: Boolean,
        onSearchCount: ((Int) -> Unit)?
    ): LinearLayout {
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // These margins and the padding below are raw pixels, not density-independent
                // units.
                setMargins(16, 16, 16, 16)
            }
        }

        // Create checkbox
        val checkBox = createCheckBox(context, index, item)
        layout.addView(checkBox)

        // Create EditText with highlight logic
        val editText = createEditText(context, index, item, searchText, isEditingEnabled, onSearchCount) // Pass count callback
        layout.addView(editText)

        return layout
    }

    // Function to create checkbox
    private fun createCheckBox(context: Context, index: Int, item: ActionItem): CheckBox {
        return CheckBox(context).apply {
            // The checked state is set before the listener is attached, so loading a row does not
            // trigger a save.
            isChecked = item.isChecked
            // The checked state comes first because a state list uses the first entry that
            // matches.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),  // Checked state
                intArrayOf(-android.R.attr.state_checked) // Unchecked state
            )
            val colors = intArrayOf(
                ContextCompat.getColor(context, R.color.blue_new),  // Color for checked state
                Color.GRAY  // Color for unchecked state
            )
            buttonTintList = ColorStateList(states, colors)
            // Each toggle writes into the shared list by the row index and saves the whole summary
            // at once.
            setOnCheckedChangeListener { _, isChecked ->
                actionItems[index].isChecked = isChecked
                updateDatabase()
            }
        }
    }

    // Function to create EditText with search highlighting
    private fun createEditText(
        context: Context,
        index: Int,
        item: ActionItem,
        searchText: String?,
        isEditingEnabled: Boolean,
        onSearchCount: ((Int) -> Unit)? = null
    ): EditText {
        return EditText(context).apply {
            // The watcher is attached before setText, so the initial text is written back
            // unchanged. Edits that empty the field are ignored, so the list keeps the last
            // non-empty task.
            addTextWatcher { editable ->
                if (editable.isNullOrEmpty().not())
                    actionItems[index].task = editable.toString()
            }
            setText(item.task)

            background = null // Remove underline
            isEnabled = isEditingEnabled // Editable only in edit mode

            // Set font size, color, and typeface
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._11sdp)
            )
            setTextColor(ContextCompat.getColor(context, R.color._617181)) // Dark text color
            typeface = ResourcesCompat.getFont(context, R.font.open_sans_medium_400)

            // Set layout parameters
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(16, 0, 0, 0) // Gap between checkbox and text
            }

            // Add padding
            setPadding(8, 8, 8, 12)

            // Call the highlight function
            if(searchText != null && onSearchCount != null) {
                // The match count is reported once per row, while updateActionItems is still
                // building the rows.
                val count = highlightSearchedText(this, item.task, searchText) // Get match count
                onSearchCount(count) // Pass count to callback
            }
        }
    }

    /**
     * By default the summary and keywords are read from the views at call time, so each save
     * stores what is on screen together with the current list. Only the delete flow passes
     * explicit empty values.
     */
    private fun updateDatabase(summary: String = binding?.tvDetailedSummary?.text.toString(), keyword: String = binding?.tvDetailedSummaryKeyword?.text.toString(), actionItem: MutableList<ActionItem> = actionItems) {
        // The summary is always stored as a one-element list under the id of the transcription now
        // loaded in the view model.
        mTranscriptionViewModel.updateTranscriptionAudioSummary(getTranscriptionId(),listOf(SummaryModel(summary,keyword,actionItem)))
    }


    private fun getTranscriptionId(): Int? {
        return mTranscriptionViewModel.presentTranscriptionDataOfRoom.value.id
    }

    /**
     * Only the "summary" route builds text. Any other value gives an empty string. Example:
     * "Summary: …\n\nSummary_Keywords: …\n\nAction_Items:\n" followed by one task per line, with
     * no duplicates removed, unlike copy.
     */
    private fun getTranscriptionText(translation: String): String {
        val stringBuilder = StringBuilder()
        if(translation == "summary") {
            stringBuilder.append("Summary: ${binding?.tvDetailedSummary?.text}\n\n")
            stringBuilder.append("Summary_Keywords: ${binding?.tvDetailedSummaryKeyword?.text}\n\n")
            stringBuilder.append("Action_Items:\n${actionItems.joinToString("\n") { it.task }}")
        }

        return stringBuilder.toString()
    }

    override fun onResume() {
        super.onResume()
        // Set again on each resume because the view model holds a single listener, and this
        // fragment's listener is replaced there while other screens are active.
        clickListenerObserver()
        keyboardVisibilityObserver?.apply { unregister(); register() }
    }

    override fun onStop() {
        super.onStop()
        Log.d("onStop**","summary")
        // Stops a running translation so it cannot update the views once the fragment is no longer
        // visible.
        translateApi.cancelApiCall()
        keyboardVisibilityObserver?.unregister()
        activity?.let { hideKeyboardNow(it, binding?.root) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses any open sheet or dialog, since both hold callbacks into this fragment's
        // binding.
        diarizationBottomSheet?.dismiss()
        exportFormatDialog?.dismiss()
    }

}

/*
 * Shows the generated meeting report for the current transcription and lets the user search it,
 * edit it, rate it, delete it, copy it, share it and export it. Report text reaches the screen
 * through three flows on the shared view model. presentTranscriptionDataOfRoom carries the stored
 * record, summaryApiState carries the first generation and reportApiState carries translations.
 * reportResponseFromApi keeps the English text, which is the source for translation and for
 * switching back to English. reportResponseAfterLanguageChange keeps the text on screen, and
 * search highlights against it. Each non-empty render goes through showSuccess, which writes the
 * text back to the record, so the shown report and the stored report stay in step.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.data.remote.model.ApiState
import com.example.transcribe_text.data.remote.translateApi.apicall.TranslationApi
import com.example.transcribe_text.databinding.FragmentOverViewBinding
import com.example.transcribe_text.ui.component.bottomsheet.DiarizationBottomSheet
import com.example.transcribe_text.ui.component.dialog.DeleteDialog
import com.example.transcribe_text.ui.component.dialog.ExportFormatDialog
import com.example.transcribe_text.ui.fragments.BaseFragment
import com.example.transcribe_text.utils.KeyboardVisibilityObserver
import com.example.transcribe_text.utils.PhUtils
import com.example.transcribe_text.utils.afterDelay
import com.example.transcribe_text.utils.beGone
import com.example.transcribe_text.utils.beVisible
import com.example.transcribe_text.utils.extenisons.addTextWatcher
import com.example.transcribe_text.utils.extenisons.copyText
import com.example.transcribe_text.utils.extenisons.highlightSearchedTextWithMarkWon
import com.example.transcribe_text.utils.extenisons.hideKeyboardNow
import com.example.transcribe_text.utils.extenisons.imageTint
import com.example.transcribe_text.utils.extenisons.isEmptyResponse
import com.example.transcribe_text.utils.extenisons.launchWithCoroutineDispatcher
import com.example.transcribe_text.utils.extenisons.launchWithState
import com.example.transcribe_text.utils.extenisons.markwonLibStyling
import com.example.transcribe_text.utils.extenisons.navOption
import com.example.transcribe_text.utils.extenisons.navigateAfterAttached
import com.example.transcribe_text.utils.extenisons.showIconOfReport
import com.example.transcribe_text.utils.extenisons.toast
import com.example.transcribe_text.utils.extenisons.toggleVisibility
import com.example.transcribe_text.utils.extenisons.visible
import com.example.transcribe_text.utils.isInternetAvailable
import com.example.transcribe_text.utils.ContextUtils
import com.example.transcribe_text.utils.permissions.permissionsSto
import kotlinx.coroutines.flow.collectLatest
import java.util.Locale

/**
 * The binding is nullable, so every UI helper runs inside binding?.apply and does nothing once the
 * view is destroyed.
 */
class MeetingReportFragment :
    BaseFragment<FragmentOverViewBinding>(FragmentOverViewBinding::inflate) {


    /**
     * Built on the first More_options click and reused after that; onDestroyView sets it back to
     * null, so each new view builds a new sheet.
     */
    private var diarizationBottomSheet: DiarizationBottomSheet? = null
    private var exportFormatDialog: ExportFormatDialog? = null
    private var keyboardVisibilityObserver: KeyboardVisibilityObserver? = null
    /**
     * Holds the last position reported through the view model's click callback; only position 0
     * triggers anything.
     */
    private var currentPosition: Int? = null
    /**
     * English report, taken from the summary API or from the stored reportInEnglish; it is what
     * gets translated, and it is restored when the language code is en.
     */
    var reportResponseFromApi: String? = null
    /**
     * Currently displayed report, which may be a translation; searchUserTypeWord re-renders from
     * this value, so it must be updated whenever the shown report changes.
     */
    var reportResponseAfterLanguageChange: String? = null
    /**
     * Used here only to cancel its call, after a report is shown and in onStop.
     */
    private val translateApi = TranslationApi()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        setupObservers()
        startFetchingReport()
        // The condition holds whenever report is non-null, including an empty string; in that case
        // showSuccess switches to the no-report layout. The collector started above renders the
        // same record again when it runs.
        if (mTranscriptionViewModel.presentTranscriptionDataOfRoom.value.report?.isNotEmpty() == true || mTranscriptionViewModel.presentTranscriptionDataOfRoom.value.report != null) {
            showSuccess(mTranscriptionViewModel.presentTranscriptionDataOfRoom.value.report)
        }
    }

    private fun initUI() = binding?.apply {
        clLikeDislike.questionText.text = getString(R.string.how_would_you_rate_this_report)
        setupSearchBarListeners(this)
        setupClickListeners()
        observeKeyboard()
        // Empty text hides the report icon and pushes "Report" onto the view model stack; any text
        // reverses both, so the tab state tracks the text view.
        tvOverviewDesc.addTextWatcher(onTextChanged = { text ->
            if (text.isNullOrEmpty()) {
                showIconOfReport?.invoke(false)
                mTranscriptionViewModel.addIntoStackIfEmpty("Report")
            } else {
                showIconOfReport?.invoke(true)
                mTranscriptionViewModel.removeFromStackIfNotEmpty("Report")
            }
        })
    }

    private fun observeKeyboard() = binding?.apply {
        // When the keyboard hides, the edited text is saved at once and the rating row returns 250
        // ms later, but only if non-blank text remains. When the keyboard shows, the rating row is
        // hidden.
        keyboardVisibilityObserver = KeyboardVisibilityObserver(root) { visible ->
            if (visible.not()) {
                afterDelay(250) {
                    if (tvOverviewDesc.text.toString().trim().isNotEmpty()) {
                        beVisible(clLikeDislike.root)
                    }
                }
                insertInDatabase(tvOverviewDesc.text.toString())
            } else {
                beGone(clLikeDislike.root)
            }
        }
        // onResume repeats this unregister-then-register pair and onStop unregisters, so the
        // registration follows the visible lifecycle.
        keyboardVisibilityObserver?.unregister()
        keyboardVisibilityObserver?.register()
    }

    private fun setupSearchBarListeners(binding: FragmentOverViewBinding) = with(binding) {
        // An empty field counts as a cleared search and restores the full report. ivClear is
        // shown, and the search icon is tinted blue, only while the field has text.
        searchBar.etSearch.addTextWatcher { text ->
            val shouldHide = text.isNullOrEmpty()
            toggleVisibility(searchBar.ivClear, !shouldHide)
            searchBar.ivSearch.imageTint(
                requireActivity(),
                if (shouldHide) R.color._737373 else R.color.blue_new
            )
            if (shouldHide) {
                clearSearch(binding)
            }
        }

        // Search on the "done" action or an unspecified one
        searchBar.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId in listOf(EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_UNSPECIFIED)) {
                activity?.hideKeyboardNow(searchBar.etSearch)
                // The query is trimmed here; searchUserTypeWord then lowercases it with
                // Locale.ROOT before highlighting.
                searchUserTypeWord(binding, searchBar.etSearch.text.toString().trim())
                true
            } else false
        }
    }

    /**
     * Rating taps only swap the filled and unfilled thumb icons and show a toast; no rating value
     * is stored here.
     */
    private fun setupClickListeners() = binding?.apply {
        with(searchBar) {
            clLikeDislike.thumbsUpIcon.setOnClickListener {
                clLikeDislike.thumbsUpIcon.setImageResource(R.drawable.ic_thumbup_fill)
                clLikeDislike.thumbsDownIcon.setImageResource(R.drawable.ic_thumbdown_unfill)
                toast(getString(R.string.feedback_submitted))
            }

            clLikeDislike.thumbsDownIcon.setOnClickListener {
                clLikeDislike.thumbsUpIcon.setImageResource(R.drawable.ic_thumbup_unfill)
                clLikeDislike.thumbsDownIcon.setImageResource(R.drawable.ic_thumbdown_fill)
                toast(getString(R.string.feedback_submitted))
            }

            tvCancel.setOnClickListener {
                // Inside with(searchBar), root is the search bar's root, so Cancel works only
                // while the search bar is visible. It hides the bar through the onAfterClear
                // callback.
                if (root.visibility == View.VISIBLE) {
                    clearSearch(this@apply) { beGone(searchBar.root) }
                }
            }
            ivClear.setOnClickListener { clearSearch(this@apply) }
        }
    }

    private fun observeClickListener() = binding?.apply {
        // Any earlier callback is cleared before the new one is installed; onResume calls this, so
        // the listener points at this fragment while it is resumed.
        mTranscriptionViewModel.setClickListenerResponse(null)
        mTranscriptionViewModel.setClickListenerResponse { response ->
            currentPosition = response.position
            // Only position 0 is handled, and only when the report text is non-blank and clickBtn
            // is "More_options"; other positions fall through silently.
            when (currentPosition) {
                0 -> {
                    if (tvOverviewDesc.text.toString().trim().isNotEmpty()) {
                        Log.d("showDiarizationBottomSheet**", "response-->$response")
                        if (response.clickBtn == "More_options") {
                            showDiarizationBottomSheet()
                        }
                    }
                }
            }
        }
    }

    /**
     * onAfterClear runs before the field and the result label are cleared. The final empty search
     * re-renders the report without highlights.
     */
    private fun clearSearch(binding: FragmentOverViewBinding, onAfterClear: (() -> Unit)? = null) {
        binding.searchBar.apply {
            beGone(tvSearchResult)
            onAfterClear?.invoke()
            etSearch.text?.clear()
            tvSearchResult.text = null
        }
        searchUserTypeWord(binding, "")
    }

    /**
     * Re-renders reportResponseAfterLanguageChange into tvOverviewDesc with the lowercased query
     * highlighted, and shows the count returned by the highlighter. If the displayed report is
     * null, nothing is rendered and totalSearchResult stays null.
     */
    private fun searchUserTypeWord(binding: FragmentOverViewBinding, userTypeWord: String) {
        var totalSearchResult: Int? = null
        val markwon = activity?.markwonLibStyling(R.color._617181)
        if (userTypeWord.isNotEmpty()) {
            beVisible(binding.searchBar.tvSearchResult)
        }
        val word = userTypeWord.trimEnd()
        reportResponseAfterLanguageChange?.let {
            // Turns each two-character backslash-n sequence into a real newline; for example, A\nB
            // written literally becomes two lines before Markwon renders it.
            val modifiedTranscription = it.replace("\\n", "\n")
            totalSearchResult = highlightSearchedTextWithMarkWon(
                binding.tvOverviewDesc,
                modifiedTranscription,
                word.lowercase(Locale.ROOT),
                markwon
            )
        }
        binding.searchBar.tvSearchResult.text =
            "${
                getString(R.string.search_results)
            } ${totalSearchResult}"
    }

    /**
     * The listeners are bound to this fragment's methods. A later call dismisses the existing
     * sheet and then shows it again instead of building a new one.
     */
    private fun showDiarizationBottomSheet(): FragmentOverViewBinding? {
        return binding?.apply {
            activity?.let {
                if (diarizationBottomSheet == null) {
                    diarizationBottomSheet = DiarizationBottomSheet(
                        activity = it,
                        editingListener = {
                            toggleEditMode()
                            Unit
                        },
                        searchListener = {
                            beVisible(searchBar.root)
                        },
                        deleteListener = {
                            showDeleteDialog()
                            Unit
                        },
                        exportListener = {
                            openExportFormatBottomSheet(it)
                        },
                        shareListener = {
                            PhUtils.sendAnalyticsEvent("transcript_shared")
                            exportFile(it)
                        },
                        copyListener = {
                            PhUtils.sendAnalyticsEvent("transcript_copied")
                            copyText(it, getTranscriptionFromDatabase("report"))
                        },
                        hideTimeStamp = true
                    )
                } else {
                    diarizationBottomSheet?.dismiss()
                }
                diarizationBottomSheet?.show()
            }
        }
    }

    /**
     * Flips whether the report can be edited. Enabling it logs transcript_edited and requests
     * focus, and disabling it clears focus; saving happens elsewhere, on keyboard hide.
     */
    fun toggleEditMode(): EditText? {
        return binding?.tvOverviewDesc?.apply {
            isEnabled = !isEnabled
            if (isEnabled) {
                PhUtils.sendAnalyticsEvent("transcript_edited")
                requestFocus()
            } else clearFocus()
        }
    }

    fun showDeleteDialog(): FragmentOverViewBinding? {
        return binding?.apply {
            activity?.let {
                // On confirm, switches to the no-report layout, empties the text view and writes
                // null as the record's report.
                DeleteDialog(it) {
                    beVisible(clNoReport)
                    beGone(clReport)
                    beGone(clLikeDislike.root)
                    tvOverviewDesc.setText(null)
                    insertInDatabase(null)
                }.show()
            }
        }
    }

    /**
     * On SDK Q or lower, the export runs only after the storage permission is granted, and a
     * denial does nothing. On newer versions it exports directly. A non-AppCompatActivity on old
     * versions skips the export.
     */
    private fun openExportFormatBottomSheet(activity: Activity, action: String = "report") {
        exportFormatDialog = ExportFormatDialog(activity) { service ->
            PhUtils.sendAnalyticsEvent("transcript_exported")
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                (activity as? AppCompatActivity)?.let { appCompatActivity ->
                    PhUtils.requestPermissions(
                        appCompatActivity,
                        listOf(permissionsSto)
                    ) { granted, _, _ ->
                        if (granted) {
                            exportFile(activity, service, action)
                        }
                    }
                }
            } else {
                exportFile(activity, service, action)
            }
        }
        exportFormatDialog?.show()
    }

    /**
     * Hands the text built by getTranscriptionFromDatabase to the view model's export. The
     * completion lambda navigates to the recordings screen with isFromDiarization set to true,
     * using navOption built from showSaveTranscriptionFragment.
     */
    private fun exportFile(activity: Activity, service: String? = null, action: String = "report") {
        mTranscriptionViewModel.exportFile(
            activity = activity,
            selectedService = service,
            textToShare = getTranscriptionFromDatabase(action)
        ) {
            val bundle = Bundle().apply {
                putBoolean("isFromDiarization", true)
            }

            navigateAfterAttached {
                findNavController().navigate(
                    R.id.idRecordingsFragment, bundle,
                    navOption(listOf(R.id.showSaveTranscriptionFragment))
                )
            }
        }
    }

    private fun startFetchingReport() = binding?.apply {
        // Each emission first clears the text and hides the report block. It re-renders only when
        // report is non-empty, reloading both English fields from reportInEnglish; a null or empty
        // report leaves the block hidden.
        launchWithState(Lifecycle.State.CREATED) {
            mTranscriptionViewModel.presentTranscriptionDataOfRoom.collectLatest { data ->
                tvOverviewDesc.setText(null)
                beGone(clReport)
                if (data.report?.isNotEmpty() == true) {
                    reportResponseFromApi = data.reportInEnglish
                    reportResponseAfterLanguageChange = data.reportInEnglish
                    showSuccess(data.report)
                }
            }
        }
    }

    private fun setupObservers() {
        launchWithCoroutineDispatcher {
            mTranscriptionViewModel.summaryApiState.collectLatest {
                // Generation results are applied only while the stored report is null or empty, so
                // a late emission cannot replace a report that already exists.
                if (mTranscriptionViewModel.presentTranscriptionDataOfRoom.value.report?.isEmpty() == true
                    || mTranscriptionViewModel.presentTranscriptionDataOfRoom.value.report == null
                ) {
                    when (it) {
                        is ApiState.Loading -> {
                            showLoading()
                        }

                        is ApiState.OnSuccess -> {
                            // A report that isEmptyResponse matches against the apology phrase is
                            // treated as no report and shown as the error state.
                            if (it.data.body()?.data?.report?.isEmptyResponse(
                                    "We regret to inform you"
                                ) == true
                            ) {
                                showError("Empty")
                                return@collectLatest
                            }
                            PhUtils.sendAnalyticsEvent("meeting_notes_created")
                            // showSuccess saves the report to the record first; the English fields
                            // and the separate English copy are then set from the same body.
                            showSuccess(it.data.body()?.data?.report)
                            reportResponseFromApi = it.data.body()?.data?.report
                            reportResponseAfterLanguageChange =
                                it.data.body()?.data?.report
                            // Store the English report
                            mTranscriptionViewModel.updateEnglishFormatedReport(
                                getIdForReportUpdate(),
                                it.data.body()?.data?.report
                            )
                        }

                        is ApiState.OnError -> {
                            showError(it.message)
                        }
                    }
                }
            }
        }
        launchWithState(Lifecycle.State.CREATED) {
            // The code en restores the English copy locally, showing the loader for 250 ms. Any
            // other code requests a translation of reportResponseFromApi, and the result comes
            // back through reportApiState.
            mTranscriptionViewModel.translateNowIfLanguageChanges.collect {
                if (it.state) {
                    if (it.languageCode == "en") {
                        showLoading()
                        afterDelay(250) {
                            reportResponseAfterLanguageChange = reportResponseFromApi
                            showSuccess(reportResponseFromApi)
                        }
                    } else {
                        // Without a connection, only a toast is shown and the current text stays
                        // on screen.
                        if (activity?.isInternetAvailable() == false) {
                            toast(getString(R.string.check_internet))
                            return@collect
                        }
                        mTranscriptionViewModel.fetchReport(
                            transcribeText = reportResponseFromApi,
                            language = activity?.resources?.let { resources ->
                                ContextUtils.getSymbolByLanguageCode(resources, it.languageCode)
                            }
                        )
                    }
                }
            }
        }

        launchWithCoroutineDispatcher {
            mTranscriptionViewModel.reportApiState.collectLatest {
                when (it) {
                    is ApiState.Loading -> showLoading()
                    is ApiState.OnSuccess -> {
                        if (it.data.body()?.data?.report?.isEmptyResponse("We regret to inform you") == true) {
                            showError("Empty")
                            return@collectLatest
                        }
                        // Only the displayed copy is replaced. reportResponseFromApi keeps the
                        // English source, so a later language switch translates from English again
                        // rather than from a translation.
                        reportResponseAfterLanguageChange =
                            it.data.body()?.data?.report
                        showSuccess(it.data.body()?.data?.report)
                    }

                    is ApiState.OnError -> {
                        showError(it.message)
                    }
                }
            }
        }
    }

    /**
     * The loading, report and no-report layouts are exclusive; each state helper shows one of them
     * and hides the others.
     */
    fun showLoading(): FragmentOverViewBinding? {
        return binding?.apply {
            beVisible(clLoadingReport)
            beGone(clReport)
            beGone(clNoReport)
        }
    }

    fun showSuccess(report: String?): FragmentOverViewBinding? {
        return binding?.apply {
            Log.e("ReportTranslation**", "showSuccess---->${report}")
            val markwon = activity?.markwonLibStyling(R.color._617181)
            beGone(clLoadingReport)
            // Any non-empty render, translated text included, is written back through
            // insertInDatabase.
            if (report.isNullOrEmpty().not()) {
                insertInDatabase(report)
                beVisible(clLikeDislike.root)
                beVisible(clReport)
                beGone(clNoReport)

                val modifiedTranscription = report?.replace("\\n", "\n").toString()
                // An empty query renders the whole report through Markwon with nothing
                // highlighted.
                highlightSearchedTextWithMarkWon(tvOverviewDesc, modifiedTranscription, "", markwon)
                translateApi.cancelApiCall()
            } else {
                // A null or empty report hides the rating row and the report block and shows the
                // no-report placeholder.
                beGone(clLikeDislike.root)
                beGone(clReport)
                clNoReport.visible()
            }
        }
    }

    fun showError(message: String?): FragmentOverViewBinding? {
        return binding?.apply {
            // Marks the report tab as empty at once; the layout swap waits 300 ms.
            mTranscriptionViewModel.addIntoStackIfEmpty("Report")
            afterDelay(300) {
                beGone(clLoadingReport)
                beGone(clReport)
                beVisible(clNoReport)
            }
            Log.e("ReportFragment", "Error fetching report: $message")
        }
    }

    /**
     * Reads the visible text view rather than stored data, and any action other than "report"
     * yields an empty string. For example, the text Notes gives Meeting_Report: Notes followed by
     * two newlines.
     */
    private fun getTranscriptionFromDatabase(action: String): String {
        val stringBuilder = StringBuilder()
        if (action == "report") {
            stringBuilder.append("Meeting_Report: ${binding?.tvOverviewDesc?.text}")
            stringBuilder.append("\n\n")
        }
        return stringBuilder.toString()
    }

    private fun insertInDatabase(report: String?) {
        // Keyed by the current record id; a null id is passed through to the view model unchanged.
        mTranscriptionViewModel.updateTranscriptionAudioReport(getIdForReportUpdate(), report)
    }

    fun getIdForReportUpdate(): Int? {
        return mTranscriptionViewModel.presentTranscriptionDataOfRoom.value.id
    }

    override fun onResume() {
        super.onResume()
        // Re-installs the click callback each time the fragment resumes, and registers the
        // keyboard observer again after onStop removed it.
        observeClickListener()
        keyboardVisibilityObserver?.unregister()
        keyboardVisibilityObserver?.register()
    }

    override fun onStop() {
        super.onStop()
        Log.d("onStop**","report")
        // Stops any pending translation, drops the keyboard listener and hides the keyboard before
        // the fragment leaves the screen.
        translateApi.cancelApiCall()
        keyboardVisibilityObserver?.unregister()
        activity?.hideKeyboardNow(binding?.root)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        diarizationBottomSheet?.dismiss()
        // Cleared so that the next view builds a new sheet with listeners bound to the new
        // binding; exportFormatDialog is dismissed but its reference is kept.
        diarizationBottomSheet = null
        exportFormatDialog?.dismiss()
    }
}

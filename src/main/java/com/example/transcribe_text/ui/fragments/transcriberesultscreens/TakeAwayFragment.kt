/*
 * Shows, adds, translates and exports the take-away notes of the current transcription, with
 * `notesList` as the working copy behind the list, the database and the exported text. Each
 * emission of the view model's transcription flow rebuilds `notesList` through `addNote`. Each
 * `addNote` writes the whole list back with `updateDatabase`. A language-change flow runs the
 * notes through `TranslationApi` one at a time and rebuilds the list from the results. The click
 * listener is registered in `onResume`, and the "More_options" action opens a bottom sheet for
 * delete, export, share and copy.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.data.remote.model.ApiResponse
import com.example.transcribe_text.data.remote.translateApi.apicall.TranslationApi
import com.example.transcribe_text.databinding.FragmentTakeAwayBinding
import com.example.transcribe_text.ui.adapter.TakeAwayAdapter
import com.example.transcribe_text.ui.component.bottomsheet.DiarizationBottomSheet
import com.example.transcribe_text.ui.component.dialog.DeleteDialog
import com.example.transcribe_text.ui.component.dialog.ExportFormatDialog
import com.example.transcribe_text.ui.fragments.BaseFragment
import com.example.transcribe_text.utils.PhUtils
import com.example.transcribe_text.utils.beGone
import com.example.transcribe_text.utils.beVisible
import com.example.transcribe_text.utils.isInternetAvailable
import com.example.transcribe_text.utils.extenisons.addTextWatcher
import com.example.transcribe_text.utils.extenisons.applyImeInsets
import com.example.transcribe_text.utils.extenisons.clickListener
import com.example.transcribe_text.utils.extenisons.copyText
import com.example.transcribe_text.utils.extenisons.hideKeyboardNow
import com.example.transcribe_text.utils.extenisons.imageTint
import com.example.transcribe_text.utils.extenisons.launchWithState
import com.example.transcribe_text.utils.extenisons.navOption
import com.example.transcribe_text.utils.extenisons.navigateAfterAttached
import com.example.transcribe_text.utils.extenisons.showIconOfTakeAways
import com.example.transcribe_text.utils.extenisons.toast
import com.example.transcribe_text.utils.permissions.permissionsSto
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

class TakeAwayFragment : BaseFragment<FragmentTakeAwayBinding>(FragmentTakeAwayBinding::inflate) {
    private val takeAwayAdapter by lazy { TakeAwayAdapter() }
    private var currentPosition: Int? = null
    /**
     * One API instance per fragment, so `onStop` can cancel whatever translation call is in
     * flight.
     */
    private val translateApi = TranslationApi()
    /**
     * Both are kept in fields only so `onDestroyView` can dismiss them if they are still open.
     */
    private var diarizationBottomSheet: DiarizationBottomSheet? = null
    private var exportFormatDialog: ExportFormatDialog? = null
    /**
     * This list is the only store the fragment edits: the adapter is given this same reference,
     * export text is built from it, and the database is overwritten with it.
     */
    val notesList: MutableList<String> = mutableListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        fetchTakeAwayNotes()
        textWatcher()
    }

    private fun textWatcher() {
        binding?.apply {
            // The add button starts disabled and grey until the field holds non-blank text.
            updateAskButtonState(false, R.color._838383)
            tvEnterNotes.addTextWatcher { s ->
                if (s.toString().trim().isNotEmpty()) {
                    updateAskButtonState(true, R.color.blue_new)
                } else {
                    updateAskButtonState(false, R.color._838383)
                }
            }
        }
    }

    private fun setupUI() {
        binding?.apply {
            root.applyImeInsets()
            rvTakeAway.adapter = takeAwayAdapter
            icAddNotes.clickListener {
                // Blank input is ignored, but non-blank input is passed to `addNote` untrimmed, so
                // surrounding spaces are stored.
                if (tvEnterNotes.text.toString().trim().isEmpty()) {
                } else {
                    addNote(tvEnterNotes.text.toString())
                }
            }
        }
    }

    /**
     * Returns the tinted view, or null once the binding is gone; the tint is skipped while no
     * activity is attached.
     */
    private fun updateAskButtonState(isEnabled: Boolean, colorResId: Int): ImageView? {
        return binding?.icAddNotes?.apply {
            this.isEnabled = isEnabled
            activity?.let { this.imageTint(it, colorResId) }
        }
    }


    private fun setupClickObservers() {
        // Clears any earlier listener before registering a new one, because this runs on every
        // `onResume`.
        mTranscriptionViewModel.setClickListenerResponse(null)
        mTranscriptionViewModel.setClickListenerResponse {
            currentPosition = it.position
            when {
                // Every click records its position, but only position 4 with the "More_options"
                // button opens the sheet, and only when there are notes.
                it.position == 4 && notesList.isNotEmpty() && it.clickBtn == "More_options" -> showDiarizationBottomSheet()
            }
        }
    }

    private fun fetchTakeAwayNotes() {
        binding?.apply {
            launchWithState(Lifecycle.State.CREATED) {
                // `collectLatest` cancels an unfinished rebuild when a newer value arrives. A
                // rebuild clears the list and re-adds each note, and each `addNote` persists the
                // list. For example, 3 stored notes lead to 3 `updateTakeAwayNotes` calls carrying
                // 1, 2 and 3 notes.
                mTranscriptionViewModel.presentTranscriptionDataOfRoom.collectLatest {
                    if (!it.takeAway.isNullOrEmpty()) {
                        clNoNotes.beGone()
                        notesList.clear()
                        it.takeAway.forEach { note -> addNote(note) }
                    } else {
                        showIconOfTakeAways?.invoke(false)
                        mTranscriptionViewModel.addIntoStackIfEmpty("TakeAway")
                        clNoNotes.beVisible()
                    }
                }
            }

            launchWithState(Lifecycle.State.CREATED) {
                // Plain `collect` lets one translation pass finish before the next request is
                // taken. A request whose `state` is false is ignored.
                mTranscriptionViewModel.translateNowIfLanguageChanges.collect {
                    if (it.state) {
                        translateNotes(notesList, it.languageCode)
                    }
                }
            }
        }
    }

    private fun showDiarizationBottomSheet() {
        activity?.let {
            diarizationBottomSheet = DiarizationBottomSheet(
                activity = it,
                hideTimeStamp = true,
                hideEditing = true,
                hideSearch = true,
                deleteListener = { showDeleteDialog(); Unit },
                exportListener = { openExportFormatBottomSheet(it) },
                shareListener = {
                    PhUtils.sendAnalyticsEvent("transcript_shared")
                    exportFile(activity = it)
                },
                copyListener = {
                    PhUtils.sendAnalyticsEvent("transcript_copied")
                    it.copyText(getTranscriptionText())
                },
            ).apply { show() }
        }
    }

    /**
     * Expression body: returns the binding, or null when the view is gone. Confirming deletion
     * empties the list and persists the empty list.
     */
    fun showDeleteDialog() = binding?.apply {
        activity?.let { activity ->
            DeleteDialog(activity, onItemDelete = {
                clNoNotes.beVisible()
                rvTakeAway.beGone()
                notesList.clear()
                updateDatabase()
            }).show()
        }
    }

    private fun openExportFormatBottomSheet(activity: Activity, format: String = "takeAway") {
        exportFormatDialog = ExportFormatDialog(activity) {
            PhUtils.sendAnalyticsEvent("transcript_exported")
            // On Q and below, storage permission is requested first and the export runs only if it
            // is granted. Newer versions export directly.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                (activity as? AppCompatActivity)?.let { appCompatActivity ->
                    PhUtils.requestPermissions(
                        appCompatActivity, listOf(permissionsSto)
                    ) { isGranted, _, _ ->
                        if (isGranted) exportFile(
                            activity, it, format
                        )
                    }
                }
            } else {
                exportFile(activity, it, format)
            }
        }.apply { show() }
    }


    /**
     * `service` stays null when called from share and comes from the chosen format when called
     * from export.
     */
    private fun exportFile(
        activity: Activity, service: String? = null, format: String = "takeAway",
    ) {
        // Once the view model finishes the export, the callback navigates to the recordings screen
        // with `isFromDiarization` set to true. The `navOption` call takes the save-transcription
        // destination.
        mTranscriptionViewModel.exportFile(
            activity, service, getTranscriptionText(format)) {
                val bundle = Bundle().apply {
                    putBoolean("isFromDiarization", true)
                }
                navigateAfterAttached {
                    findNavController().navigate(
                        resId = R.id.idRecordingsFragment,
                        args = bundle,
                        navOptions = navOption(listOf(R.id.showSaveTranscriptionFragment)),
                    )
                }
            }
    }

    /**
     * An empty note adds nothing. It hides the header icon and pushes "TakeAway" onto the stack
     * instead.
     */
    fun addNote(note: String) {
        binding?.apply {
            if (note.isNotEmpty()) {
                showIconOfTakeAways?.invoke(true)
                mTranscriptionViewModel.removeFromStackIfNotEmpty("TakeAway")
                activity?.hideKeyboardNow(icAddNotes)
                clNoNotes.beGone()
                lottieAnimationView2.beGone()
                rvTakeAway.beVisible()
                tvEnterNotes.text.clear()
                notesList.add(note)
                // Passes the same list reference again rather than a copy.
                takeAwayAdapter.noteItems = notesList
                updateDatabase()
            } else {
                showIconOfTakeAways?.invoke(false)
                mTranscriptionViewModel.addIntoStackIfEmpty("TakeAway")
            }
        }
    }

    private suspend fun translateNotes(
        notes: MutableList<String>,
        languageCode: String,
        notesWithoutTranslationListener: (() -> Unit)? = null,
    ) {
        // Only a definite false aborts; with no activity the check yields null and the translation
        // goes ahead.
        if (activity?.let { it.isInternetAvailable() } == false) {
            toast(getString(R.string.check_internet))
            notesWithoutTranslationListener?.invoke()
            return
        }
        // A single blank note skips translation of the whole list.
        if (notes.isNotEmpty() && notes.all { it.isNotBlank() }) {
            activity?.let {
                translateNotes(it, notes, languageCode) { translatedTexts ->
                    val resultNotes = if (translatedTexts.size == notes.size) translatedTexts else notes.toList()
                    notesList.clear()
                    // Each re-added note persists the list again through `addNote`.
                    resultNotes.filterNotNull()
                        .forEach { note -> addNote(note) }
                }
            }
        } else {
            notesWithoutTranslationListener?.invoke()
        }
    }

    private suspend fun translateNotes(
        activity: Activity,
        notes: MutableList<String>,
        languageCode: String,
        onComplete:(List<String>)->Unit
    )  {
        try {
            // Results are appended in note order, so index i matches note i.
            val translatedTexts = mutableListOf<String>()
            for (note in notes) {
                // Notes are translated one after another; each call's flow is fully collected
                // before the next note starts.
                val response = translateApi.translationApiCall(languageCode, note)

                // A flow error is logged and adds nothing for that note, which leaves the count
                // short. A `FailResponse` adds the original note, so the count still matches.
                response.catch { exception ->
                    Log.d("TranslationError", "Failed: ${exception.message}")
                }.collect { data ->
                    when (data) {
                        is ApiResponse.LoadingResponse -> showLoading()
                        is ApiResponse.SuccessFulResponse -> translatedTexts.add(data.result)
                        is ApiResponse.FailResponse -> translatedTexts.add(note)
                    }
                }
            }

            // Called from the other overload, `notes` is `notesList` itself, so the list is
            // replaced in place only when every note produced a result.
            if (translatedTexts.size == notes.size) {
                notes.clear()
                notes.addAll(translatedTexts.filterNotNull())
            }

            // The raw results go back even when short; the caller decides whether to use them. If
            // an exception is thrown, `onComplete` is never called.
            onComplete(translatedTexts)
        } catch (e: Exception) {
            Log.d("TranslationError", "Exception: ${e.message}")
        }

    }


    private fun showLoading() {
        binding?.apply {
            lottieAnimationView2.beVisible()
            rvTakeAway.beGone()
        }
    }

    /**
     * Only the "takeAway" format yields text, with one note per line and a trailing newline; for
     * example, ["a", "b"] becomes "a\nb\n". Any other format returns an empty string.
     */
    private fun getTranscriptionText(format: String = "takeAway"): String {
        val sb = StringBuilder()
        when {
            format == "takeAway" -> {
                for (note in notesList) {
                    sb.append("$note\n")
                }
            }
        }
        return sb.toString()
    }

    private fun updateDatabase() {
        mTranscriptionViewModel.updateTakeAwayNotes(
            id = getTranscriptionId(), takeAwayNotes = notesList
        )
    }

    /**
     * Reads the flow's current value at call time; the id may be null.
     */
    private fun getTranscriptionId(): Int? {
        return mTranscriptionViewModel.presentTranscriptionDataOfRoom.value.id
    }

    override fun onResume() {
        super.onResume()
        setupClickObservers()
    }


    override fun onStop() {
        super.onStop()
        Log.d("onStop**", "takeaway")
        // Stops an in-flight translation when the screen leaves view, so the loop does not keep
        // calling the API.
        translateApi.cancelApiCall()
        activity?.hideKeyboardNow(binding?.root)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the sheet and dialog so they do not stay open after the view is destroyed.
        diarizationBottomSheet?.dismiss()
        exportFormatDialog?.dismiss()
    }
}

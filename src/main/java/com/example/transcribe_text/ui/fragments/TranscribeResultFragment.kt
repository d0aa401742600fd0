/*
 * Shows a transcription result and works with it: the text is translated into an editable view,
 * the recorded audio plays with a seek bar and time labels, and buttons copy, share, edit,
 * retranslate, fetch a report or summary, and save a PDF. onCreate builds the Translation helper
 * and clears the report and summary caches held in Constraints. onViewCreated then reads the
 * arguments, starts the first translation, builds every dialog and wires the buttons. The fields
 * isTextEdited, editedText and transcribedText decide which text is retranslated and sent to the
 * view model. isFromBackSave and isAlreadySaved decide whether leaving goes straight to the main
 * screen or first through the save alert and PDF flow.
 */
package com.example.transcribe_text.ui.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.data.remote.model.ApiState
import com.example.transcribe_text.databinding.FragmentTranscribeResultBinding
import com.example.transcribe_text.ui.activity.MainActivity
import com.example.transcribe_text.ui.activity.StartingActivity
import com.example.transcribe_text.ui.component.dialog.FileNameDialog
import com.example.transcribe_text.ui.component.dialog.LanguageDialog
import com.example.transcribe_text.ui.component.dialog.ReportDialog
import com.example.transcribe_text.ui.component.dialog.SaveAlertDialog
import com.example.transcribe_text.ui.component.dialog.SummaryDialog
import com.example.transcribe_text.utils.Constraints
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.Translation
import com.example.transcribe_text.utils.downloadFiles.createPdf
import com.example.transcribe_text.utils.downloadFiles.shareText
import com.example.transcribe_text.utils.extenisons.clickListener
import com.example.transcribe_text.utils.extenisons.copyText
import com.example.transcribe_text.utils.extenisons.navigateAfterAttached
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TranscribeResultFragment :
    BaseFragment<FragmentTranscribeResultBinding>(FragmentTranscribeResultBinding::inflate) {
    /**
     * Assigned in onAttach by a hard cast, so the host activity must be a MainActivity or
     * attaching throws ClassCastException. It is the context for Translation, Preferences and all
     * the dialogs.
     */
    private lateinit var mainActivityContext: MainActivity
    /**
     * Collector started by fetchReport. It is cancelled once a result has navigated, when the
     * report or language dialog is dismissed, and when the view or fragment is destroyed, so a
     * stale collector cannot navigate later.
     */
    var reportJob: Job? = null
    /**
     * Collector started by fetchSummary; it is cancelled at the same points as reportJob.
     */
    var summaryJob: Job? = null
    /**
     * Set before the save alert is shown on a back action. A PDF saved while it is true returns to
     * the main screen instead of the my-work screen. A save or an error in that branch resets it.
     */
    var isFromBackSave = false
    /**
     * Set only when a PDF is saved outside the back flow. Once true, back goes to the main screen
     * without asking to save.
     */
    var isAlreadySaved = false
    private lateinit var translation: Translation
    private var languageDialog: LanguageDialog? = null
    private var fileNameDialog: FileNameDialog? = null
    private var saveFileAlert: SaveAlertDialog? = null
    private var reportDialog: ReportDialog? = null
    private var summaryDialog: SummaryDialog? = null
    private var isAlreadyShowed = false


    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. Here
     * that is the main thread, which lets updateSeekBar touch views from its posted runnables.
     */
    private val handler = Handler()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivityContext = context as MainActivity
    }

    private var mediaPlayer: MediaPlayer? = null
    private var isPlaying = false
    private var isEditMode = false
    /**
     * Text shown on first display and sent to report and summary requests. setEdit1 replaces it
     * with the edited text.
     */
    private var transcribedText: String? = ""
    private var editedText: String? = ""
    /**
     * Locale stored when an edit is committed. It becomes the target language when edited text is
     * retranslated.
     */
    private var editedLocale: String? = null
    private var outputFilePath: String? = ""
    /**
     * Only setEdit1 sets this, and nothing here clears it. Because fields outlive the view, a
     * recreated view then shows editedText instead of the argument text.
     */
    private var isTextEdited: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        translation = Translation(mainActivityContext)
        // Must run before onViewCreated reads Preferences.prefsInstance.localeTranscribe with a
        // non-null assertion.
        Preferences.initPrefs(mainActivityContext)
        // onCreate runs once per fragment instance, not on view recreation. A new result therefore
        // starts with empty caches, while returning from the result view screen keeps them.
        Constraints.transcribedRepo = ""
        Constraints.transcribedSum = ""
        Log.e("testOPen", "onCreate: ")
        // Same logic as the on-screen back button. The flag is set first so that choosing to save
        // from the alert sends the saved PDF flow back to the main screen.
        backPress {
            isFromBackSave = true
            when (isAlreadySaved) {
                true -> {
                    navigateAfterAttached {
                        findNavController().navigate(R.id.idMainFragment)
                    }
                }

                else -> {
                    saveFileAlert?.show()
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivityContext.hideBottomNav()
        // Puts the text view into read-only mode with copy and share visible before anything else
        // is configured.
        setEdit()
        summaryDialog = SummaryDialog(mainActivityContext, mainActivityContext) {
            summaryJob?.cancel()
        }
        reportDialog = ReportDialog(mainActivityContext, mainActivityContext) {
            reportJob?.cancel()
        }
        binding?.apply {
            textViewResult.movementMethod = ScrollingMovementMethod()
            // On the first creation the text comes from the "transcribedText" argument. After an
            // edit has been committed, the edited text is reused.
            transcribedText = when (isTextEdited) {
                true -> editedText
                else -> requireArguments().getString("transcribedText")
            }
            Log.e("TAG12", "onViewCreated:1" + transcribedText + " ")
            Log.e("TAG12", "onViewCreated:2" + editedText + " ")
            Log.e("TAG12", "onViewCreated:3" + isTextEdited + " ")
            outputFilePath = requireArguments().getString("outputFilePath")
            // The initial pass always targets "en". Both the text and the stored locale are
            // asserted non-null, so either being null throws here.
            translation.runTranslation(transcribedText!!,
                Preferences.prefsInstance.localeTranscribe!!,
                "en")
            // On a language selection the text is retranslated. Committed edited text goes to
            // editedLocale; otherwise the original text goes to "en". The source locale is read
            // from Preferences when the callback runs. The trailing lambda cancels both fetch
            // collectors.
            languageDialog =
                LanguageDialog(mainActivityContext, onLanguageSelected = {
                    Log.e("TAG123", "onViewCreated:1" + transcribedText + " ")
                    Log.e("TAG123", "onViewCreated:2" + editedText + " ")
                    Log.e("TAG123", "onViewCreated:3" + isTextEdited + " ")
                    Log.e("TAG123", "onViewCreated:loc" + it + " ")
                    if (isTextEdited) {
                        translation.runTranslation(editedText!!,
                            Preferences.prefsInstance.localeTranscribe!!,
                            editedLocale!!)
                    } else {
                        translation.runTranslation(transcribedText!!,
                            Preferences.prefsInstance.localeTranscribe!!,
                            "en")
                    }
                }) {
                    summaryJob?.cancel()
                    reportJob?.cancel()
                }

            // Folder name for saved PDFs is this string followed by "PDF".
            val activityTitle = activity?.getString(R.string.app_name)
            // Runs PDF creation on Dispatchers.IO with the text currently shown, including edits
            // and translation. The back-flow branch ends on the main screen. The other branch ends
            // on the my-work screen and marks the result saved. onAlreadyExist does nothing, so
            // the file name dialog stays open for another name.
            fileNameDialog = FileNameDialog(requireActivity()) { fileName ->
                lifecycleScope.launch(Dispatchers.IO) {
                    when (isFromBackSave) {
                        true -> {
                            activity?.let {
                                it.createPdf(
                                    filename = fileName,
                                    paragraphText = textViewResult.text.toString(),
                                    folderName = "$activityTitle" + "PDF",
                                    onSaved = {
                                        isFromBackSave = false
                                        dismissFileNameDialog()
                                        navigateAfterAttached {
                                            findNavController().navigate(R.id.idMainFragment)
                                        }
                                    },
                                    onAlreadyExist = {}, onError = {
                                        isFromBackSave = false
                                        dismissFileNameDialog()
                                    })
                            }
                        }

                        else -> {
                            activity?.let {
                                it.createPdf(
                                    filename = fileName,
                                    paragraphText = textViewResult.text.toString(),
                                    folderName = "$activityTitle" + "PDF",
                                    onSaved = {
                                        isAlreadySaved = true
                                        dismissFileNameDialog()
                                        lifecycleScope.launch(Dispatchers.Main) {
                                            val bundle = Bundle()
                                            // Tells the my-work destination to show its header and
                                            // bottom navigation.
                                            bundle.putBoolean("showHeaderAndBottomNav", true)
                                            navigateAfterAttached {
                                                findNavController().navigate(R.id.idMyWorkFragment,
                                                    bundle)
                                            }
                                        }
                                    },
                                    onAlreadyExist = {}, onError = {
                                        dismissFileNameDialog()
                                    })
                            }
                        }
                    }
                }
            }

            // The first action discards the result and returns to the main screen. The second
            // opens the file name dialog; isFromBackSave is already true by then, so a successful
            // save also ends on the main screen.
            saveFileAlert = SaveAlertDialog(mainActivityContext, {
                dismissSaveFileAlert()
                navigateAfterAttached {
                    findNavController().navigate(R.id.idMainFragment)
                }
            }, {
                fileNameDialog?.show()
                dismissSaveFileAlert()
            })
            // With no cached report, the loading dialog is shown and a request starts. Otherwise
            // the cached text opens directly in the shared result view, with isReport true
            // selecting the report mode.
            reportButton.clickListener {
                Log.e("Tagtest", "onViewCreated: text == " + Constraints.transcribedRepo)
                if (Constraints.transcribedRepo.isNullOrBlank()) {
                    reportDialog?.show()
                    fetchReport()
                } else {
                    val bundle = Bundle()
                    bundle.putString("resultText", Constraints.transcribedRepo)
                    bundle.putBoolean("isReport", true)
                    navigateAfterAttached {
                        findNavController().navigate(R.id.idTranscribeResultViewFragment, bundle)
                    }
                }
            }
            // Same pattern as the report button, using the summary cache and isReport false.
            summaryButton.clickListener {
                if (Constraints.transcribedSum.isNullOrBlank()) {
                    summaryDialog?.show()
                    fetchSummary()
                } else {
                    val bundle = Bundle()
                    bundle.putString("resultText", Constraints.transcribedSum)
                    bundle.putBoolean("isReport", false)
                    navigateAfterAttached {
                        findNavController().navigate(R.id.idTranscribeResultViewFragment, bundle)
                    }
                }
            }
            backPress.clickListener {
                isFromBackSave = true
                when (isAlreadySaved) {
                    true -> {
                        navigateAfterAttached {
                            findNavController().navigate(R.id.idMainFragment)
                        }
                    }

                    else -> {
                        saveFileAlert?.show()
                    }
                }
            }

            playPauseButton.clickListener {
                onPlayPauseButtonClick()
            }

            forwardButton.clickListener {
                onForwardButtonClick()
            }
            backwardButton.clickListener {
                onBackwardButtonClick()
            }
            copyButton.clickListener {
                requireContext().copyText(textViewResult.text.toString())
            }
            shareButton.clickListener {
                requireContext().shareText(textViewResult.text.toString())
            }

            // Toggles edit mode. Entering hides copy and share, makes the text focusable with the
            // cursor at the end, and shows the save icon. Leaving goes through setEdit1, which
            // commits the text.
            editButton.setOnClickListener {
                if (isEditMode) {
                    setEdit1()
                } else {
                    copyButton.visibility = View.GONE
                    shareButton.visibility = View.GONE
                    textViewResult.isClickable = true
                    textViewResult.isFocusable = true
                    textViewResult.isFocusableInTouchMode = true
                    textViewResult.requestFocus()
                    textViewResult.setSelection(textViewResult.text.length)
                    textViewResult.isCursorVisible = true
                    editButton.setImageResource(R.drawable.prime_save)
                    isEditMode = true
                }
            }
            lanIcon.clickListener {
                languageDialog?.show()
            }
            downloadButton.clickListener {

            }

            // The player is prepared synchronously from outputFilePath. If setDataSource or
            // prepare throws, the exception is caught and setup continues with the same player.
            mediaPlayer = MediaPlayer()
            try {
                mediaPlayer?.setDataSource(outputFilePath)
                mediaPlayer?.prepare()
                // Resets the play state and icon when playback reaches the end, so the next tap
                // starts playback again.
                mediaPlayer?.setOnCompletionListener {
                    isPlaying = false
                    playPauseButton.setBackgroundResource(R.drawable.play_circle)
                }
            } catch (ex: Exception) {
            }
            // Both seek bar progress and seekTo use milliseconds, so progress values map directly
            // to positions. Without a player the max is 0.
            seekBar.max = mediaPlayer?.duration ?: 0
            // updateSeekBar, called next, overwrites this raw value with the formatted time.
            textViewTotalTime.text = "${mediaPlayer?.duration}"
            // Starts a loop that repeats once a second for as long as a binding exists.
            updateSeekBar()
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Only user drags seek. The programmatic progress updates from updateSeekBar
                    // arrive with fromUser false and do not feed back into the player.
                    if (fromUser) {
                        mediaPlayer?.seekTo(progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                }
            })
        }
        // Every translation result, initial or from a language change, replaces the text view's
        // content. The binding is accessed null-safely because a result can arrive after the view
        // is gone.
        translation.translationComplete = object : Translation.TranslationComplete {
            override fun translationCompleted(translation: String, language: String) {
                binding?.textViewResult?.setText(Editable.Factory.getInstance()
                    .newEditable(translation))
            }
        }

    }

    /**
     * isPlaying tracks the player state. The completion listener and onPause also set it back to
     * false.
     */
    private fun onPlayPauseButtonClick() {
        if (isPlaying) {
            // Pause the playback
            mediaPlayer?.pause()
            binding?.playPauseButton?.setBackgroundResource(R.drawable.play_circle)
            isPlaying = false
        } else {
            // Start or resume the playback
            binding?.playPauseButton?.setBackgroundResource(R.drawable.pause_circle)
            mediaPlayer?.start()
            isPlaying = true
        }
    }

    private fun onForwardButtonClick() {
        val currentPosition = mediaPlayer?.currentPosition ?: 0
        // Jumps 10000 ms ahead; for example, 25000 becomes 35000.
        mediaPlayer?.seekTo(currentPosition + 10000)
    }

    private fun onBackwardButtonClick() {
        val currentPosition = mediaPlayer?.currentPosition ?: 0
        // Jumps 10000 ms back; for example, 25000 becomes 15000.
        mediaPlayer?.seekTo(currentPosition - 10000)
    }

    /**
     * Each call posts the next one 1000 ms later. When binding is null it neither updates nor
     * posts again, which ends the chain. After the player is released and set to null, positions
     * read as 0.
     */
    private fun updateSeekBar() {
        binding?.let {
            val currentPosition = mediaPlayer?.currentPosition ?: 0
            binding?.seekBar?.progress = currentPosition
            handler.postDelayed({ updateSeekBar() }, 1000)
            // Update texts
            val totalDuration = mediaPlayer?.duration ?: 0
            // For example, a total of 90000 and a current position of 30000 give 60000, shown as
            // "01:00".
            val remainingDuration = totalDuration - currentPosition

            it.textViewTotalTime.text = formatTime(totalDuration)
            it.textViewRemainingTime.text = formatTime(remainingDuration)
        }

    }

    /**
     * Splits milliseconds into whole minutes and leftover seconds; for example, 125000 ms gives 2
     * minutes and 125 - 120 = 5 seconds, so "02:05". Values of 100 minutes or more print with
     * three or more digits.
     */
    private fun formatTime(milliseconds: Int): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds.toLong())
        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds.toLong()) - TimeUnit.MINUTES.toSeconds(
            minutes)
        return String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * Releases the player here as well as in onDestroyView. The null-safe calls make a second
     * release a no-op once the reference is null.
     */
    override fun onDestroy() {
        super.onDestroy()
        summaryJob?.cancel()
        reportJob?.cancel()
        dismissAllDialogs()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * The player is released with the view and rebuilt by the next onViewCreated. Both collectors
     * are stopped so no navigation is attempted without a view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        summaryJob?.cancel()
        reportJob?.cancel()
        dismissFileNameDialog()
        mediaPlayer?.pause()
        mediaPlayer?.release()
        mediaPlayer = null
        StartingActivity.isReceivedFromOtherApp = false
    }

    /**
     * Dismisses only when the dialog exists and is showing.
     */
    private fun dismissFileNameDialog() {
        if (fileNameDialog?.isShowing == true) {
            fileNameDialog?.dismiss()
        }
    }

    private fun dismissSaveFileAlert() {
        if (saveFileAlert?.isShowing == true) {
            saveFileAlert?.dismiss()
        }
    }

    /**
     * Pauses when the screen leaves the foreground and resets the icon, so the button and
     * isPlaying still match the player on return.
     */
    override fun onPause() {
        super.onPause()
        if (isPlaying) {
            mediaPlayer?.pause()
            binding?.playPauseButton?.setBackgroundResource(R.drawable.play_circle)
            isPlaying = false
        }
    }

    /**
     * Cancels any earlier collector and acts only on non-blank text. The collector is started
     * before the request is issued. Success and error both store their text in
     * Constraints.transcribedSum, so the next tap on summary opens that text without a new
     * request. The job cancels itself after navigating; Loading is ignored.
     */
    private fun fetchSummary() {
        summaryJob?.cancel()
        transcribedText?.takeIf { it.isNotBlank() }?.let {
            summaryJob = lifecycleScope.launch {
                mTranscriptionViewModel.summaryApiState.collectLatest {
                    when (it) {
                        is ApiState.Loading -> {
                        }

                        is ApiState.OnSuccess -> {
                            dismissDialog()
                            Constraints.transcribedSum = it.data.body()?.data?.summary ?: ""
                            val bundle = Bundle()
                            bundle.putString("resultText", Constraints.transcribedSum)
                            bundle.putBoolean("isReport", false)
                            navigateAfterAttached {
                                findNavController().navigate(R.id.idTranscribeResultViewFragment,
                                    bundle)
                            }
                            summaryJob?.cancel()
                        }

                        is ApiState.OnError -> {
                            dismissDialog()
                            Constraints.transcribedSum = it.message
                            val bundle = Bundle()
                            bundle.putString("resultText", Constraints.transcribedSum)
                            bundle.putBoolean("isReport", false)
                            navigateAfterAttached {
                                findNavController().navigate(R.id.idTranscribeResultViewFragment,
                                    bundle)
                            }
                            summaryJob?.cancel()
                        }
                    }
                }
            }
            // Falls back to "en" when no transcription locale is stored.
            mTranscriptionViewModel.fetchSummaryAndReport(it, (Preferences.prefsInstance.localeTranscribe
                ?: "en"))
        }
    }

    /**
     * Same flow as fetchSummary, but for the report: it uses reportApiState, fetchReport and the
     * Constraints.transcribedRepo cache, and opens the result view with isReport true.
     */
    private fun fetchReport() {
        reportJob?.cancel()
        transcribedText?.takeIf { it.isNotBlank() }?.let {
            reportJob = lifecycleScope.launch {
                mTranscriptionViewModel.reportApiState.collectLatest {
                    when (it) {
                        is ApiState.Loading -> {
                        }

                        is ApiState.OnSuccess -> {
                            dismissDialog()
                            Constraints.transcribedRepo = it.data.body()?.data?.report ?: ""
                            val bundle = Bundle()
                            bundle.putString("resultText", Constraints.transcribedRepo)
                            bundle.putBoolean("isReport", true)
                            navigateAfterAttached {
                                findNavController().navigate(R.id.idTranscribeResultViewFragment,
                                    bundle)
                            }
                            reportJob?.cancel()
                        }

                        is ApiState.OnError -> {
                            dismissDialog()
                            Constraints.transcribedRepo = it.message
                            val bundle = Bundle()
                            bundle.putString("resultText", Constraints.transcribedRepo)
                            bundle.putBoolean("isReport", true)
                            navigateAfterAttached {
                                findNavController().navigate(R.id.idTranscribeResultViewFragment,
                                    bundle)
                            }
                            reportJob?.cancel()
                        }
                    }
                }
            }
            mTranscriptionViewModel.fetchReport(it, (Preferences.prefsInstance.localeTranscribe
                ?: "en"))
        }
    }


    /**
     * Closes whichever loading dialog is open once a report or summary result arrives.
     */
    fun dismissDialog() {
        when (reportDialog?.isShowing == true) {
            true -> {
                reportDialog?.dismiss()
            }

            else -> {}
        }
        when (summaryDialog?.isShowing == true) {
            true -> {
                summaryDialog?.dismiss()
            }

            else -> {}
        }
    }

    /**
     * Dismisses every dialog that is showing. It runs in onDestroy so no dialog outlives the
     * fragment.
     */
    private fun dismissAllDialogs() {
        when (languageDialog?.isShowing == true) {
            true -> {
                languageDialog?.dismiss()
            }

            else -> {}
        }

        when (fileNameDialog?.isShowing == true) {
            true -> {
                fileNameDialog?.dismiss()
            }

            else -> {}
        }
        when (saveFileAlert?.isShowing == true) {
            true -> {
                saveFileAlert?.dismiss()
            }

            else -> {}
        }
        when (reportDialog?.isShowing == true) {
            true -> {
                reportDialog?.dismiss()
            }

            else -> {}
        }
        when (summaryDialog?.isShowing == true) {
            true -> {
                summaryDialog?.dismiss()
            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e("testOPen", "onres: ")

    }

    /**
     * Initial read-only state. Unlike setEdit1, it neither sets isTextEdited nor captures any
     * text.
     */
    private fun setEdit() {
        binding?.apply {
            copyButton.visibility = View.VISIBLE
            shareButton.visibility = View.VISIBLE
            textViewResult.clearFocus()
            textViewResult.isCursorVisible = false
            editButton.setImageResource(R.drawable.edit_square)
            isEditMode = false
            textViewResult.isClickable = false
            textViewResult.isFocusable = false
            textViewResult.isFocusableInTouchMode = false
            textViewResult.requestFocus()
            textViewResult.setSelection(textViewResult.text.length)
        }
    }

    /**
     * Commits an edit. The current text becomes editedText and transcribedText, so later
     * translations, reports and summaries use it, and the current locale is stored as the target
     * for retranslating it.
     */
    private fun setEdit1() {
        binding?.apply {
            isTextEdited = true
            copyButton.visibility = View.VISIBLE
            shareButton.visibility = View.VISIBLE
            textViewResult.clearFocus()
            textViewResult.isCursorVisible = false
            editButton.setImageResource(R.drawable.edit_square)
            isEditMode = false
            textViewResult.isClickable = false
            textViewResult.isFocusable = false
            textViewResult.isFocusableInTouchMode = false
            textViewResult.requestFocus()
            textViewResult.setSelection(textViewResult.text.length)
            editedText = textViewResult.text.toString()
            editedLocale = Preferences.prefsInstance.localeTranscribe
            transcribedText = editedText
            // Edited text invalidates any cached report and summary
            Constraints.transcribedRepo = ""
            Constraints.transcribedSum = ""
        }
    }

}

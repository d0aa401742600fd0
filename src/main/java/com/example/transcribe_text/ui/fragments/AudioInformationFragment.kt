/*
 * Shows details of one audio file and lets the user send it for transcription, then saves the
 * result and opens the saved-transcription screen. The file comes either from a URI shared by
 * another app and held on StartingActivity, or from the "audioPath" argument. displayAudioInfo
 * reads the file off the main thread and fills the detail views, keeping both buttons disabled
 * until it finishes. A transcribe click checks connectivity and purchase state, then either opens
 * the result screen directly for recordings or asks the view model to upload. The view model's API
 * state flow drives the processing dialog and, on success, one database insert followed by
 * navigation.
 */
package com.example.transcribe_text.ui.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.data.remote.deepgram.model.Alternative
import com.example.transcribe_text.data.remote.model.ApiState
import com.example.transcribe_text.databinding.FragmentAudioInformationBinding
import com.example.transcribe_text.ui.activity.MainActivity
import com.example.transcribe_text.ui.activity.StartingActivity
import com.example.transcribe_text.ui.component.dialog.GoBackDialog
import com.example.transcribe_text.ui.component.dialog.ProcessingDialog
import com.example.transcribe_text.utils.AudioInfo
import com.example.transcribe_text.utils.ContextUtils
import com.example.transcribe_text.utils.FileInformation
import com.example.transcribe_text.utils.PhUtils
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.afterDelay
import com.example.transcribe_text.utils.beGone
import com.example.transcribe_text.utils.beVisible
import com.example.transcribe_text.utils.createDuplicateFileInCache
import com.example.transcribe_text.utils.createDuplicateRecordFileInCache
import com.example.transcribe_text.utils.extenisons.clickListener
import com.example.transcribe_text.utils.extenisons.loge
import com.example.transcribe_text.utils.extenisons.navigateAfterAttached
import com.example.transcribe_text.utils.extenisons.toast
import com.example.transcribe_text.utils.isInternetAvailable
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class AudioInformationFragment : BaseFragment<FragmentAudioInformationBinding>(
    FragmentAudioInformationBinding::inflate
) {
    /**
     * Shown on Loading and dismissed on error, after a success, or when the view is destroyed;
     * cancelling it clears the view model's upload job.
     */
    var processingDialog: ProcessingDialog? = null
    private var goBackDialog: GoBackDialog? = null
    private var outputFilePath: String? = null

    private var displayJob: Job? = null

    /**
     * Guards against a success state being handled twice, which would insert a second row; reset
     * in onViewCreated so each new view can save once.
     */
    private var isInsertedIntoDatabaseOnce: Boolean = false

    /**
     * Duration in minutes set by getDurationOfAudioInMints, for example 90 seconds gives 1.5; in
     * this class it is only logged.
     */
    private var currentAudioDuration: Double? = null
    private lateinit var mainActivityContext: MainActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is any other activity, and later code needs MainActivity for
        // the bottom nav, the dialogs and URI permission.
        mainActivityContext = context as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back shows the confirmation dialog instead of leaving; before onViewCreated builds the
        // dialog, the null-safe call does nothing.
        backPress {
            goBackDialog?.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset per view because the fragment instance can outlive its view, for example while it
        // sits on the back stack.
        currentAudioDuration = null
        isInsertedIntoDatabaseOnce = false
        mainActivityContext.hideBottomNav()

        initializeDialogs()
        setupUI()
        setupObservers()
    }

    private fun initializeDialogs() {
        processingDialog = ProcessingDialog(
            activity = mainActivityContext,
            mainActivityContext = mainActivityContext,
            title = getString(R.string.uploading),
            description = R.string.please_wait_your_transcription_is_under_process,
            onCancel = {
                mTranscriptionViewModel.clearUploadJob()
            })
        // Cancel leaves the screen and clears the shared-intent flag, so getAudioFile uses the
        // argument path next time; save only closes the dialog and keeps the user here.
        goBackDialog = GoBackDialog(
            mainActivityContext,
            onCancelClick = {
                findNavController().popBackStack()
                StartingActivity.isReceivedFromOtherApp = false
            },
            onSaveClick = {
                goBackDialog?.dismiss()
            }
        )
    }

    private fun setupUI() {
        binding?.let { binding ->
            outputFilePath = arguments?.getString("audioPath")
            val isFromRec = arguments?.getBoolean("isFromRec") ?: false

            displayAudioInfo()

            binding.transcribeButton.clickListener {
                handleTranscribeClick(isFromRec)
            }

            binding.closeButton.clickListener {
                goBackDialog?.show()
            }
        }
    }

    private fun displayAudioInfo() {
        // Cancels an earlier load so two coroutines never write the same views.
        displayJob?.cancel()
        displayJob = lifecycleScope.launch {
            binding?.let { binding ->
                binding.progress.beVisible()
                binding.ConDetail.beGone()
                // Buttons stay off until loading ends so transcribe can't run before the file is
                // known; the finally block turns them back on even after an error or cancellation.
                binding.closeButton.isEnabled = false
                binding.transcribeButton.isEnabled = false

                try {
                    // Resolving the file and reading its metadata run on the IO dispatcher; a null
                    // file skips the view updates and leaves the detail panel hidden.
                    withContext(Dispatchers.IO) { getAudioFile() }?.let { audioFile ->
                        if (audioFile.exists()) {
                            val audioInfo = withContext(Dispatchers.IO) {
                                FileInformation.getAudioInformation(audioFile)
                            }
                            getDurationOfAudioInMints(audioInfo)
                            binding.textViewAudioSize.text = audioInfo.audioSize
                            binding.textViewAudioDuration.text = audioInfo.audioDuration
                            binding.textViewAudioName.text =
                                audioInfo.audioName.substringBeforeLast(".")
                            binding.textViewAudioArtist.text =
                                audioInfo.artist ?: "Null"
                            binding.textViewAudioBitRate.text = audioInfo.bitRate ?: "Null"
                            binding.ConDetail.beVisible()
                        } else {
                            loge("Audio file not found at path: ${audioFile.path}")
                        }
                    }
                } catch (e: Exception) {
                    // Cancellation is swallowed silently; other errors are logged
                    if (e !is CancellationException) {
                        loge("Error displaying audio information: ${e.message}")
                        e.printStackTrace()
                    }
                } finally {
                    binding.progress.beGone()
                    binding.closeButton.isEnabled = true
                    binding.transcribeButton.isEnabled = true
                }
            }
        }
    }

    private fun getDurationOfAudioInMints(audioInfo: AudioInfo) {
        // Expects an "H:M:S" string with at least three parts; non-numeric parts count as zero.
        // For "01:02:30": 3600000 + 120000 + 30000 = 3750000 ms, divided by 60000 gives 62.5
        // minutes.
        val durationParts = audioInfo.audioDuration.split(":")
        val hours = durationParts[0].toLongOrNull() ?: 0
        val minutes = durationParts[1].toLongOrNull() ?: 0
        val seconds = durationParts[2].toLongOrNull() ?: 0
        val totalMillis = (hours * 60 * 60 * 1000) + (minutes * 60 * 1000) + (seconds * 1000)
        val totalDurationInMinutes = totalMillis.toDouble() / (60 * 1000)

        currentAudioDuration = totalDurationInMinutes
        Log.d("getDurationOfAudioInMints**", "getDurationOfAudioInMints: $totalDurationInMinutes")
        Log.d("getDurationOfAudioInMints**", "currentAudioDuration: ${currentAudioDuration}")
    }

    suspend fun getAudioFile(): File? {
        // Shared-file branch: grants this app's own package read access to StartingActivity.uriR,
        // then turns the URI into a File through FileInformation.uriToFile; it relies on uriR
        // being set.
        return if (StartingActivity.isReceivedFromOtherApp == true) {
            mainActivityContext.grantUriPermission(
                mainActivityContext.packageName,
                StartingActivity.uriR,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            val rUri = StartingActivity.uriR!!
            val path = FileInformation.uriToFile(mainActivityContext, rUri)
            File(path.toString())
        } else {
            // Otherwise the "audioPath" argument is used; a missing path is logged and yields
            // null.
            outputFilePath?.let { File(it) } ?: run {
                loge("No audio path provided")
                null
            }
        }
    }

    private fun handleTranscribeClick(isFromRec: Boolean) {
        // Check internet connectivity
        activity?.let { ctx ->
            if (!ctx.isInternetAvailable()) {
                val message = mainActivityContext.getString(R.string.check_internet)
                toast(message)
                return
            }
        }
        // Check premium offer
        if (!PhUtils.hasActivePurchase()) {
            PhUtils.showPremiumOffering(
                requireActivity(), "unlimited_transcription"
            )
            return
        }

        // Recordings skip the upload; the result screen receives the path under "outputFilePath".
        if (isFromRec) {
            navigateToResult(outputFilePath)
        } else {
            lifecycleScope.launch {
                val audioFile = getAudioFile()
                // The file is resolved again at click time rather than reusing the one displayed.
                if (audioFile != null && audioFile.exists()) {
                    callRetrofit(audioFile.path)
                } else {
                    val message = mainActivityContext.getString(R.string.no_file_exist)
                    toast(message)
                }
            }
        }
    }

    private fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view's scope, so collection stops when the view is destroyed.
            // collectLatest cannot cancel the success work, since handleTranscriptionSuccess
            // starts its own coroutine in the fragment scope.
            mTranscriptionViewModel.preRecordTranscriptionApiState.collectLatest { state ->
                when (state) {
                    is ApiState.Loading -> processingDialog?.show()
                    is ApiState.OnSuccess -> handleTranscriptionSuccess(state)
                    is ApiState.OnError -> processingDialog?.dismiss()
                }
            }
        }
    }

    fun handleTranscriptionSuccess(state: ApiState.OnSuccess<Alternative>) {
        // The random id is used both as the row id and as the argument of the next screen, which
        // loads the saved transcription with it.
        val roomDataBaseId = Random.nextInt()
        if (isInsertedIntoDatabaseOnce) return
        isInsertedIntoDatabaseOnce = true

        val isFromDownloading = arguments?.getBoolean("fromDownloading") == true
        // Built from the displayed name: text before the first dot, underscores turned to spaces,
        // so "my_talk" becomes "my talk".
        val text = binding?.textViewAudioName?.text.toString().substringBefore(".").replace("_", " ")
        val languageSymbol = Preferences.getPrefsInstance().getLocale()
        val startedTime = System.currentTimeMillis()

        lifecycleScope.launch {
            // The stored audio path is whatever storeFileInAppCache returns, which is null when
            // the fragment is detached.
            val fileAdded = storeFileInAppCache(outputFilePath)
            val (speakerPairs, transcript) = state.data.let { data ->
                if (data.words.isEmpty() && data.transcript.trim().isNotEmpty()) {
                    null to data.transcript
                } else {
                    mTranscriptionViewModel.groupBySpeaker(listOf(data)) to null
                }
            }

            Log.d("handleTranscriptionSuccess**", speakerPairs?.toString() ?: transcript.toString())

            mTranscriptionViewModel.insertInitialTranscriptionAudio(
                id = roomDataBaseId,
                audioName = text,
                audioPath = fileAdded,
                startedTime = startedTime,
                languageCode = languageSymbol,
                completeParagraph = transcript,
                isFromDownloading = isFromDownloading,
                transcription = speakerPairs,
            )

            Log.d("currentAudioDuration**", "$currentAudioDuration")
            // The dialog is dismissed and navigation starts 150 ms after the insert call is made.
            afterDelay(150) {
                processingDialog?.dismiss()
                navigateAfterAttached {
                    // getBackStackEntry throws when the destination is absent, and runCatching
                    // turns that into a check. If the YouTube note screen is on the stack it is
                    // popped inclusively along with this one; otherwise only this screen is
                    // popped.
                    val popTarget = if (runCatching {
                            findNavController().getBackStackEntry(R.id.youtubeNoteFragment)
                        }.isSuccess) R.id.youtubeNoteFragment else R.id.idAudioInformationFragment
                    val navBuilder = NavOptions.Builder()
                        .setPopUpTo(popTarget, true)
                    (activity as? AppCompatActivity)?.let {
                        PhUtils.showHappyMomentOnNextActivity(it, 500)
                    }
                    // navigate throws when the current destination has no such action; that
                    // failure is ignored and the user stays here.
                    try {
                        findNavController().navigate(
                            AudioInformationFragmentDirections.actionIdAudioInformationFragmentToShowSaveTranscriptionFragment(
                                roomDataBaseId
                            ), navBuilder.build()
                        )
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }

    private suspend fun storeFileInAppCache(path: String?): String? {
        return if (path?.startsWith("content://") != true) {
            activity?.let {
                val file = it.createDuplicateRecordFileInCache(
                    path, getString(R.string.app_name), binding?.textViewAudioName?.text.toString()
                )
                file?.path
            }
        } else {
            activity?.let {
                val file = it.createDuplicateFileInCache(
                    path, getString(R.string.app_name), binding?.textViewAudioName?.text.toString()
                )
                file?.path
            }
        }
    }

    private fun callRetrofit(audioFilePath: String) {
        // Starts the upload with the displayed name and the language symbol mapped from the saved
        // locale; the outcome comes back through preRecordTranscriptionApiState.
        mTranscriptionViewModel.uploadFileRepository(
            activity,
            binding?.textViewAudioName?.text.toString(),
            language = activity?.resources?.let {
                ContextUtils.getSymbolByLanguageCode(it, Preferences.getPrefsInstance().getLocale())
            },
            audioFilePath
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The display job writes to binding views, so it is cancelled with the view.
        displayJob?.cancel()
        if (processingDialog?.isShowing == true) {
            processingDialog?.dismiss()
        }
        if (goBackDialog?.isShowing == true) {
            goBackDialog?.dismiss()
        }
    }

    private fun navigateToResult(filePath: String?) {
        navigateAfterAttached {
            // Navigates by destination id rather than a generated action, passing the path in a
            // plain bundle.
            findNavController().navigate(
                R.id.idTranscribeResultFragment, Bundle().apply {
                    putString("outputFilePath", filePath)
                }
            )
        }
    }
}

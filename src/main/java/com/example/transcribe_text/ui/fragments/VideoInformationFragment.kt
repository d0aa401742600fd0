/*
 * Shows the media details of the video named by the "videoPath" argument, extracts its audio on
 * request, and opens the audio information screen with the resulting file. Metadata loads on the
 * IO dispatcher in a cancellable job while both buttons are disabled. Conversion runs on IO
 * through AudioExtractorFromVideoNew, and its conversionStatus LiveData, observed on the view
 * lifecycle, drives the toast or the navigation. A successful result navigates only while the
 * fragment is resumed, and onResume replays it otherwise. The processing dialog's cancel and
 * onDestroyView both call AudioExtractorFromVideoNew.setCancelAudioExtractionProcess(true).
 */
package com.example.transcribe_text.ui.fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.FragmentVideoInformationBinding
import com.example.transcribe_text.ui.activity.MainActivity
import com.example.transcribe_text.ui.activity.StartingActivity
import com.example.transcribe_text.ui.component.dialog.GoBackDialog
import com.example.transcribe_text.ui.component.dialog.ProcessingDialog
import com.example.transcribe_text.utils.FileInformation
import com.example.transcribe_text.utils.audioextractor.AudioExtraction
import com.example.transcribe_text.utils.audioextractor.AudioExtractorFromVideoNew
import com.example.transcribe_text.utils.beGone
import com.example.transcribe_text.utils.beVisible
import com.example.transcribe_text.utils.createWavFile
import com.example.transcribe_text.utils.extenisons.clickListener
import com.example.transcribe_text.utils.extenisons.loge
import com.example.transcribe_text.utils.extenisons.navigateAfterAttached
import com.example.transcribe_text.utils.extenisons.toast
import com.example.transcribe_text.utils.getRealPathFromURI
import java.util.concurrent.CancellationException
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoInformationFragment : BaseFragment<FragmentVideoInformationBinding>(FragmentVideoInformationBinding::inflate) {
    /**
     * Set in onAttach by casting the context, so the host must be a MainActivity or the cast
     * throws; it must not be read before onAttach.
     */
    private lateinit var mainActivityContext: MainActivity
    /**
     * Belongs to the fragment rather than the view, so its last conversionStatus value is kept
     * when the view is recreated and is read again in onResume.
     */
    private val audioExtractor = AudioExtractorFromVideoNew()
    private var displayJob: Job? = null
    private var goBackDialog: GoBackDialog? = null
    private var processingDialog: ProcessingDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivityContext = context as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // goBackDialog is only built in onViewCreated, so a back press before that does nothing.
        backPress {
            goBackDialog?.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainActivityContext.hideBottomNav()
        // Uses viewLifecycleOwner, so the observer is removed with the view; a new view gets the
        // last stored result as soon as its observer becomes active.
        observeAudioExtractionProcess()

        binding?.let {
            initializeViews(it, arguments?.getString("videoPath"))
        }

        // Cancel leaves the screen and clears StartingActivity.isReceivedFromOtherApp, while save
        // only closes the dialog.
        goBackDialog = GoBackDialog(mainActivityContext, onCancelClick = {
            findNavController().navigateUp()
            StartingActivity.isReceivedFromOtherApp = false
        }, onSaveClick = {
            goBackDialog?.dismiss()
        })

        processingDialog = ProcessingDialog(
            mainActivityContext, mainActivityContext,
            getString(R.string.processing_video),
            R.string.please_wait_your_video,
            onCancel = {
                AudioExtractorFromVideoNew.setCancelAudioExtractionProcess(true)
            }
        )

        binding?.apply {
            convertButton.clickListener {
                startConversion(arguments?.getString("videoPath"))
            }

            closeButton.clickListener {
                findNavController().popBackStack()
            }
        }
    }

    private fun initializeViews(
        viewBinding: FragmentVideoInformationBinding,
        outputFilePath: String?
    ) {
        if (outputFilePath == null) return

        // Cancels any earlier load so that only one job writes to these views.
        displayJob?.cancel()
        displayJob = lifecycleScope.launch {
            beVisible(viewBinding.progress)
            viewBinding.apply {
                closeButton.isEnabled = false
                convertButton.isEnabled = false
            }
            try {
                withContext(Dispatchers.IO) {
                    FileInformation.getMediaInformation(requireActivity(), outputFilePath)
                }.let { audioInfo ->
                    viewBinding.apply {
                        textViewVideoSize.text = audioInfo.audioSize
                        textViewVideoDuration.text = audioInfo.audioDuration
                        textViewVideoName.text = audioInfo.audioName
                        // A missing artist or bit rate is shown as the literal text "Null".
                        textViewVideoArtist.text = audioInfo.artist ?: "Null"
                        textViewVideoBitRate.text = audioInfo.bitRate ?: "Null"
                    }
                }
            } catch (e: Exception) {
                // A cancelled load is not logged; any other failure leaves the fields unset and is
                // only logged.
                if (e !is CancellationException) {
                    loge("Error displaying media information: ${e.message}")
                    e.printStackTrace()
                }
            } finally {
                // Runs on success, failure and cancellation alike, so the buttons are always
                // enabled again once the job ends.
                beGone(viewBinding.progress)
                viewBinding.apply {
                    closeButton.isEnabled = true
                    convertButton.isEnabled = true
                }
            }
        }
    }

    private fun dismissDialog() {
        if (processingDialog?.isShowing == true) {
            processingDialog?.dismiss()
        }
        if (goBackDialog?.isShowing == true) {
            goBackDialog?.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        displayJob?.cancel()
        dismissDialog()
        // Signals any running extraction to stop, because its result could no longer be shown.
        AudioExtractorFromVideoNew.setCancelAudioExtractionProcess(true)
    }

    private fun observeAudioExtractionProcess() {
        audioExtractor.conversionStatus.observe(viewLifecycleOwner) { result ->
            nextProcessAfterConversionOfVideo(result)
        }
    }

    /**
     * The progress callback is only logged; the dialog shown here is dismissed on failure or
     * before navigation.
     */
    private fun startConversion(fileUri: String?) {
        processingDialog?.show()
        lifecycleScope.launch(Dispatchers.IO) {
            audioExtractor.genVideoUsingMuxer(
                getVideoPath(fileUri), getOutputPath(), -1, -1, true, false
            ) { progress ->
                Log.e("conversionProgess**", "${progress.toInt()}")
            }
        }
    }

    /**
     * Returns null if the argument is null or the fragment is detached, and that null is passed on
     * to the extractor.
     */
    private fun getVideoPath(fileUri: String?): String? {
        return fileUri?.let { path ->
            Uri.parse(path)?.let { uri ->
                activity?.let { fragmentActivity ->
                    getRealPathFromURI(fragmentActivity, uri)
                }
            }
        }
    }

    private fun getOutputPath(): String? {
        // Random.nextInt can be negative, and createWavFile adds ".mp3", giving a name such as
        // "audio_-42.mp3.mp3".
        return activity?.let { fragmentActivity ->
            fragmentActivity.createWavFile(
                "Speech Video To Audio",
                "audio_${Random.nextInt()}.mp3"
            )
        }?.path
    }

    private fun nextProcessAfterConversionOfVideo(result: AudioExtraction) {
        Log.e("MyAudio**", "result:$result")
        // A successful result with a null filePath does nothing, so the processing dialog stays
        // open.
        when (result.isSuccessful) {
            true -> {
                result.filePath?.let { filePath ->
                    Log.e("MyAudio**", "result file path:$filePath")
                    navigateToNextFragment(filePath)
                }
            }

            // On failure the user gets a toast and the dialog closes, but the screen stays so
            // conversion can be retried.
            false -> {
                val errorMsg = getString(R.string.unable_to_convert_file)
                toast(errorMsg)
                processingDialog?.dismiss()
            }
        }
    }

    override fun onResume() {
        // A result that arrived while the fragment was not resumed is skipped by
        // navigateToNextFragment, so the latest successful value is replayed here.
        super.onResume()
        // Failures are not replayed, so the error toast is not shown again when the screen
        // resumes.
        audioExtractor.conversionStatus.value?.takeIf { it.isSuccessful }?.let { status ->
            nextProcessAfterConversionOfVideo(status)
        }
    }

    private fun navigateToNextFragment(filePath: String) {
        Log.e("MyAudio**", "isResumed:$isResumed")
        if (isResumed) {
            // Cancelling the whole lifecycleScope also stops displayJob and the conversion
            // coroutine before the screen is left.
            lifecycleScope.cancel()
            dismissDialog()
            // Remove this screen from the back stack once the audio screen opens
            val options = NavOptions.Builder().setPopUpTo(R.id.idVideoInformationFragment, true)
                .build()
            // The file path and the "video" source are passed as arguments to
            // idAudioInformationFragment.
            val bundle = Bundle().apply {
                putString("audioPath", filePath)
                putString("selectedOption", "video")
            }
            navigateAfterAttached {
                findNavController().navigate(R.id.idAudioInformationFragment, bundle, options)
            }
        }
    }
}

/*
 * Shows details of a chosen media file and, when the transcribe button is pressed, either forwards
 * a recorded file's path straight to the transcription result screen or uploads the file as
 * multipart to a Retrofit service. For an upload, the returned body is written to a WAV file in
 * the cache and its path is passed on to the audio information screen. The file comes from the URI
 * in StartingActivity when isReceivedFromOtherApp is true, otherwise from the "videoPath"
 * argument. onAttach must set mainActivityContext before anything else runs, and the call field is
 * shared between the upload, the processing dialog's cancel action and onDestroyView.
 */
package com.example.transcribe_text.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.activity.MainActivity
import com.example.transcribe_text.activity.StartingActivity
import com.example.transcribe_text.ads.NativeAdsManager
import com.example.transcribe_text.api.RetrofitClientPronunciationTranslation
import com.example.transcribe_text.databinding.FragmentVideoInformationBinding
import com.example.transcribe_text.dialog.GoBackDialog
import com.example.transcribe_text.dialog.ProcessingDialog
import com.example.transcribe_text.extenisons.clickListener
import com.example.transcribe_text.extenisons.loge
import com.example.transcribe_text.extenisons.toast
import com.example.transcribe_text.remoteconfig.RemoteViewModel
import com.example.transcribe_text.utils.FileInformation
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.isInternetAvailable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream

class VideoInformationFragment :
    BaseFragment<FragmentVideoInformationBinding>(FragmentVideoInformationBinding::inflate) {

    /**
     * Filled from the "videoPath" argument in onViewCreated, then either uploaded or forwarded
     * under "outputFilePath" for recordings.
     */
    var outputFilePath: String? = null
    /**
     * Assigned in onAttach by a cast, so a host activity other than MainActivity throws
     * ClassCastException there.
     */
    private lateinit var mainActivityContext: MainActivity

    private val remoteViewModel: RemoteViewModel by viewModel()
    private var goBackDialog: GoBackDialog? = null
    private var processingDialog: ProcessingDialog? = null
    /**
     * Holds the in-flight upload so the processing dialog's cancel action and onDestroyView can
     * cancel it.
     */
    private var call: Call<ResponseBody>? = null

    /**
     * Sends the file as a form part named "video_file" and enqueues it asynchronously; if the file
     * is missing, it only logs and sends nothing.
     */
    private fun callRetrofit(videoFile: File) {

        if (videoFile.exists()) {
            val requestFile = RequestBody.create(MediaType.parse("file"), videoFile)
            val body =
                MultipartBody.Part.createFormData("video_file", videoFile.name, requestFile)

            val service = RetrofitClientPronunciationTranslation.imageProcessingServiceExt
            call = service.uploadVideo(body)

            // Retrofit on Android delivers these callbacks on the main thread, so they can
            // navigate and dismiss dialogs directly.
            call?.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    if (response.isSuccessful) {
                        loge("accuracy: response message successful")

                        // A successful response with a null body does nothing here, so neither
                        // navigation nor dismissal happens.
                        response.body()?.let { body ->
                            val audioFile = saveFileFromResponse(body)
                            passAudToNext(audioFile)
                            dismissDialog()
                        }

                    } else {
                        dismissDialog()
                        // string() reads the whole error stream; "Unknown error" is used when
                        // there is no error body.
                        val errorBody = response.errorBody()?.string() ?: "Unknown error"
                        loge("accuracy: response error message ${response.message()}")
                        loge("accuracy: response error body $errorBody")
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    dismissDialog()
                    loge("failed due to: ${t.message}")
                    // A cancel from the processing dialog or onDestroyView also arrives here, and
                    // isCanceled keeps the connectivity toast from showing in that case.
                    if (!call.isCanceled) {
                        toast(mainActivityContext.getString(R.string.check_internet))
                    }

                }
            })
        } else {
            loge("Audio file does not exist at: $videoFile")
        }
    }

    /**
     * All three gates must pass before the ad loads: the remote config flag, a network connection,
     * and no purchase.
     */
    private fun checkIfAdAllowed() {
        if (remoteViewModel.getRemoteConfig(mainActivityContext).nativeInfo.isShow) {
            if (mainActivityContext.isInternetAvailable()) {
                if (!Preferences.prefsInstance.isPurchased) {
                    showNative()
                }
            }
        }
    }

    /**
     * Passes the absolute path under the key "audioPath" to idAudioInformationFragment; a missing
     * file is only logged.
     */
    private fun passAudToNext(audioFile: File) {
        if (audioFile.exists()) {

            loge("Sending audio file: ${audioFile.absolutePath}, size: ${audioFile.length()} bytes")

            val bundle = Bundle()
            bundle.putString("audioPath", audioFile.absolutePath.toString())
            findNavController().navigate(R.id.idAudioInformationFragment, bundle)

        } else {
            loge("Audio file does not exist at: $audioFile")
        }
    }

    /**
     * Every call writes to the same cache path, so each response overwrites the previous
     * audio.wav.
     */
    private fun saveFileFromResponse(response: ResponseBody): File {
        // Save the audio file to a specific location
        val filePath = requireContext().cacheDir.absolutePath + "/audio.wav"
        val file = File(filePath)
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        val responseStream = response.byteStream()
        // Create a FileOutputStream to write the content to a file
        val fileOutputStream = FileOutputStream(file)
        // use closes both streams even if copyTo throws, with the inner output stream closed
        // first.
        responseStream.use { inputStream ->
            fileOutputStream.use { outputStream ->
                // Copy data from input stream to output stream
                inputStream.copyTo(outputStream)
            }
        }
        return file

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept as MainActivity because later code calls its own methods, such as hideBottomNav.
        mainActivityContext = context as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // goBackDialog is null until onViewCreated creates it, so an earlier back press shows
        // nothing.
        backPress {
            goBackDialog?.show()
        }
    }

    override fun onDestroyView() {
        // The call is cancelled before the view goes away, so its callbacks land in onFailure with
        // isCanceled set and no toast is shown.
        call?.cancel()
        super.onDestroyView()
        dismissDialog()

    }

    private fun showNative() {
        // binding is null once the view is gone, which skips the ad entirely; the shimmer is made
        // visible so it shows while the ad loads.
        binding?.let {
            it.adLayout.root.visibility = View.VISIBLE
            it.adLayout.shimmerContainerSmall.visibility = View.VISIBLE
            NativeAdsManager.loadAndShowNativeAd(
                mainActivityContext,
                it.adLayout.shimmerContainerSmall,
                getString(R.string.nativeInfo),
                R.layout.native_small,
                it.adLayout.nativeAdFrame
            ) {
                // Do nothing
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        mainActivityContext.hideBottomNav()

        // The first action navigates up and clears the shared-file flag so later screens fall back
        // to their arguments; the second only closes the dialog.
        goBackDialog = GoBackDialog(mainActivityContext,
            {
                findNavController().navigateUp()
                StartingActivity.isReceivedFromOtherApp = false
            },
            {
                goBackDialog?.dismiss()
            }
        )

        processingDialog = ProcessingDialog(mainActivityContext, mainActivityContext,
            {
                call?.cancel()
            }
        )

        binding?.let { binding ->
            outputFilePath = arguments?.getString("videoPath")
            // fromRec is null when there are no arguments, and only an explicit true picks the
            // direct-navigation path below.
            val fromRec = arguments?.getBoolean("isFromRec")

            if (StartingActivity.isReceivedFromOtherApp == true) {

                mainActivityContext.grantUriPermission(
                    mainActivityContext.packageName,
                    StartingActivity.uriR,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )

                // The !! throws NullPointerException if the flag is set but uriR is null.
                val uri = StartingActivity.uriR!!
                val filePath = FileInformation.uriToFile(mainActivityContext, uri)
                val file = File(filePath.toString())
                // File(null.toString()) would point at a path named "null", so filePath is checked
                // for null as well as existence.
                if (filePath != null && file.exists()) {
                    val audioInformation = FileInformation.getAudioInformation(file)
                    val size = audioInformation.audioSize
                    val duration = audioInformation.audioDuration
                    val name = audioInformation.audioName
                    binding.textViewDuration.text = "$size"
                    binding.textViewAudioName.text = "$duration"
                    binding.textViewAudioNameH.text = name.toString()
                } else {
                    loge("Audio file not found")
                    Log.e("TAG", "Audio file not found")
                }

            } else {
                outputFilePath?.let { audioPath ->
                    loge("output file path: $audioPath")
                    // Create file and check if it exists
                    val audioFile = File(audioPath)
                    loge("Checking if file exists at path: $audioPath")

                    if (audioFile.exists()) {
                        val audioInformation = FileInformation.getAudioInformation(audioFile)
                        val size = audioInformation.audioSize
                        val duration = audioInformation.audioDuration
                        val name = audioInformation.audioName
                        binding.textViewDuration.text = "$size"
                        binding.textViewAudioName.text = "$duration"
                        binding.textViewAudioNameH.text = name.toString()
                    } else {
                        loge("Audio file not found")
                        Log.e("TAG", "Audio file not found")
                    }
                } ?: run {
                    loge("No audio path provided")
                    Log.e("TAG", "No audio path provided")
                }
            }
            // Order of checks: connectivity first, then recording, then shared URI, then the
            // argument path. For example, a recording that also has the shared flag set still
            // takes the first branch.
            binding.transcribeButton.clickListener {
                if (requireActivity().isInternetAvailable()) {
                    if (fromRec == true) {
                        val bundle = Bundle()
                        // Recordings skip the upload entirely; only the path is forwarded to the
                        // result screen.
                        bundle.putString("outputFilePath", outputFilePath)
                        findNavController().navigate(
                            R.id.idTranscribeResultFragment,
                            bundle
                        )
                    } else if (StartingActivity.isReceivedFromOtherApp == true) {
                        mainActivityContext.grantUriPermission(
                            mainActivityContext.packageName,
                            StartingActivity.uriR,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )

                        val uri = StartingActivity.uriR!!
                        // The upload uses uriToFileVideo, while the details above came from
                        // uriToFile.
                        val filePath = FileInformation.uriToFileVideo(mainActivityContext, uri)
                        val file = File(filePath.toString())
                        if (file.exists()) {
                            // The dialog is shown before the call starts so that the callbacks'
                            // dismissDialog has something to close.
                            processingDialog?.show()
                            callRetrofit(file)
                        } else {
                            toast(mainActivityContext.getString(R.string.no_file_exist))
                        }
                    } else {
                        // A null outputFilePath becomes the path "null", which normally fails
                        // exists() and leads to the toast.
                        val file = File(outputFilePath.toString())
                        if (file.exists()) {
                            processingDialog?.show()
                            callRetrofit(file)
                        } else {
                            toast(mainActivityContext.getString(R.string.no_file_exist))
                        }
                    }
                } else {
                    toast(mainActivityContext.getString(R.string.check_internet))
                }
            }
        }

        // Runs on every view creation, so the ad is requested again each time the view is rebuilt.
        checkIfAdAllowed()

    }

    /**
     * Guards with isShowing on both dialogs; it is called from the upload callbacks and from
     * onDestroyView.
     */
    fun dismissDialog() {
        if (processingDialog?.isShowing==true) {
            processingDialog?.dismiss()
        }
        if (goBackDialog?.isShowing==true) {
            goBackDialog?.dismiss()
        }
    }

}

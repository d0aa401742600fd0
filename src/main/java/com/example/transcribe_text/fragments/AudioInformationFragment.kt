/*
 * Shows the metadata of one audio file and sends that file off for transcription, then opens the
 * result screen with what comes back. onViewCreated finds the file either from the shared URI kept
 * in StartingActivity's static fields or from the "audioPath" argument, fills the info text views,
 * and wires the transcribe and close buttons. The transcribe button either navigates straight on
 * for recordings or calls callRetrofit, which uploads the file as multipart and passes the text,
 * report and summary forward. The shared call field lets the processing dialog cancel the running
 * upload, and dismissDialog closes both dialogs when a request ends or the view goes away.
 */
package com.example.transcribe_text.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.activity.MainActivity
import com.example.transcribe_text.activity.StartingActivity
import com.example.transcribe_text.ads.NativeAdsManager
import com.example.transcribe_text.api.ApiResponse
import com.example.transcribe_text.api.RetrofitClientPronunciationTranslation
import com.example.transcribe_text.databinding.FragmentAudioInformationBinding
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
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.IOException

/**
 * A single file-level client, so every clearMedia call reuses the same connection pool and threads
 * instead of building a new client each time.
 */
private val clearMediaClient = OkHttpClient()

class AudioInformationFragment :
    BaseFragment<FragmentAudioInformationBinding>(FragmentAudioInformationBinding::inflate) {

    private val remoteViewModel: RemoteViewModel by viewModel()
    // Read from the "audioPath" argument in onViewCreated and later forwarded as "outputFilePath"
    // to the result screen, even on the shared-file path where it may be null.
    var outputFilePath: String? = null
    // Replaced on each upload; kept so the processing dialog's cancel action can stop the request
    // that is in flight.
    private var call: Call<ApiResponse>? = null
    // The cast in onAttach means the host must be MainActivity; any other host throws
    // ClassCastException there.
    private lateinit var mainActivityContext: MainActivity

    private var processingDialog: ProcessingDialog? = null
    private var goBackDialog: GoBackDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivityContext = context as MainActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivityContext.hideBottomNav()
        // The confirm action navigates up and clears the shared-file flag, so a later visit reads
        // its own arguments instead of the old URI; the other action only closes the dialog.
        goBackDialog = GoBackDialog(mainActivityContext, {
            findNavController().navigateUp()
            StartingActivity.isReceivedFromOtherApp = false
        }, {
           goBackDialog?.dismiss()
        })
        // Cancelling the Retrofit call makes it report through onFailure, which closes the
        // dialogs.
        processingDialog =
            ProcessingDialog(mainActivityContext, mainActivityContext, {
                call?.cancel()
            })

        binding?.run {
            outputFilePath = arguments?.getString("audioPath")
            // Null when no arguments are set; the later == true test treats null the same as
            // false.
            val isFromRec = arguments?.getBoolean("isFromRec")

            // The shared-file flag wins over the audioPath argument when both are present.
            if (StartingActivity.isReceivedFromOtherApp == true) {
                mainActivityContext.grantUriPermission(
                    mainActivityContext.packageName,
                    StartingActivity.uriR,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                // uriR!! throws if the flag is set while the URI is null. A null result from
                // uriToFile becomes the text "null" through toString, so the fileInfo null check
                // is what rejects it.
                val fileInfo = FileInformation.uriToFile(mainActivityContext, StartingActivity.uriR!!)
                val file=File(fileInfo.toString())
                if (fileInfo != null && file.exists()) {
                    val metadata = FileInformation.getAudioInformation(file)
                    val audioSize = metadata.audioSize
                    val audioDuration = metadata.audioDuration
                    val audioName = metadata.audioName
                    val artist = metadata.artist
                    val bitRate = metadata.bitRate

                    // String templates are used, so a null metadata field shows up as the text
                    // "null".
                    binding?.textViewAudioSize?.text = "$audioSize"
                    binding?.textViewAudioDuration?.text = "$audioDuration"
                    binding?.textViewAudioName?.text = "$audioName"
                    binding?.textViewAudioArtist?.text = "$artist"
                    binding?.textViewAudioBitRate?.text = "$bitRate"
                } else {
                    loge("Audio file not found")
                    Log.e("TAG", "Audio file not found")
                }
            } else {
                // With no path the views are left untouched and the case is only logged.
                if (outputFilePath != null) {
                    loge("output file path: $outputFilePath")
                    val file = File(outputFilePath!!)
                    loge("Checking if file exists at path: $outputFilePath")
                    if (file.exists()) {
                        val metadata = FileInformation.getAudioInformation(file)
                        val audioSize = metadata.audioSize
                        val audioDuration = metadata.audioDuration
                        val audioName = metadata.audioName
                        val artist = metadata.artist
                        val bitRate = metadata.bitRate

                        binding?.textViewAudioSize?.text = "$audioSize"
                        binding?.textViewAudioDuration?.text = "$audioDuration"
                        binding?.textViewAudioName?.text = "$audioName"
                        binding?.textViewAudioArtist?.text = "$artist"
                        binding?.textViewAudioBitRate?.text = "$bitRate"
                    } else {
                        loge("Audio file not found")
                        Log.e("TAG", "Audio file not found")
                    }
                } else {
                    loge("No audio path provided")
                    Log.e("TAG", "No audio path provided")
                }
            }


            // Connectivity is checked first, so no dialog opens and no upload starts while
            // offline.
            transcribeButton.clickListener {
                val isConnected = isInternetAvailable(requireActivity())
                if (!isConnected) {
                    toast(this@AudioInformationFragment, mainActivityContext.getString(R.string.check_internet))
                    return@clickListener
                }
                // Recordings skip the upload; the result screen gets only the file path.
                if (isFromRec == true) {
                    val bundle = Bundle()
                    bundle.putString("outputFilePath", outputFilePath)
                    findNavController().navigate(
                        R.id.idTranscribeResultFragment,
                        bundle
                    )
                } else {
                    if (StartingActivity.isReceivedFromOtherApp == true) {
                        mainActivityContext.grantUriPermission(
                            mainActivityContext.packageName,
                            StartingActivity.uriR,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                        // The URI is resolved again on click rather than reusing the file found
                        // for the display above.
                        val fileInfo = FileInformation.uriToFile(mainActivityContext, StartingActivity.uriR!!)
                        val audioFile=File(fileInfo.toString())
                        if (audioFile.exists()) {
                            processingDialog?.show()
                            callRetrofit(audioFile)
                        } else {
                            toast(this@AudioInformationFragment, mainActivityContext.getString(R.string.no_file_exist))
                        }
                    } else {
                        // toString turns a null path into the text "null", which then falls
                        // through to the exists() test instead of throwing.
                        val file = File(outputFilePath.toString())
                        if (file.exists()) {
                            processingDialog?.show()
                            callRetrofit(file)
                        } else {
                            toast(this@AudioInformationFragment, mainActivityContext.getString(R.string.no_file_exist))
                        }
                    }

                }
            }

            closeButton.clickListener {
                goBackDialog?.show()
            }

        }

        checkIfAdAllowed()
    }

    // Builds a multipart upload from the file and enqueues it; the response arrives asynchronously
    // and decides whether to navigate, toast or just close the dialog.
    private fun callRetrofit(audioFile: File) {
        if (audioFile.exists()) {
            // The whole file becomes the body with a wildcard audio type, then is wrapped as the
            // form part named "audio" under the file's own name.
            val requestFile = RequestBody.create(
                MediaType.parse("audio/*"),
                audioFile
            )

            val body = MultipartBody.Part.createFormData(
                "audio",
                audioFile.name,
                requestFile
            )

            val service = RetrofitClientPronunciationTranslation.imageProcessingService
            // Stored in the field so the processing dialog can cancel this exact request.
            call = service.uploadFile(body)
            call?.enqueue(object : Callback<ApiResponse> {
                override fun onResponse(
                    call: Call<ApiResponse>, response: Response<ApiResponse>
                ) {
                    // A successful response with a null body only closes the dialog: no
                    // navigation, no toast and no clearMedia.
                    if (response.isSuccessful) {
                        dismissDialog()
                        loge("accuracy: response message success full")
                        response.body()?.let { apiResponse ->
                            val transcribedText = apiResponse.transcribe_text
                            // Only a non-empty transcription leads to the result screen; an empty
                            // one shows a toast instead.
                            if (transcribedText.isNotEmpty()) {
                                val report = apiResponse.report
                                val fullSummary = apiResponse.summary
                                dismissDialog()
                                val bundle = Bundle()
                                bundle.putString("transcribedText", transcribedText)
                                bundle.putString("report", report)
                                bundle.putString("fullSummary", fullSummary)
                                bundle.putString("outputFilePath", outputFilePath)
                                // The callback can arrive after the fragment has been detached;
                                // without this check findNavController would throw.
                                if (isAdded) {
                                    findNavController().navigate(
                                        R.id.idTranscribeResultFragment, bundle
                                    )
                                }

                            } else {
                                toast(this@AudioInformationFragment, "Empty Audio File")

                            }
                            // Runs for every non-null successful body, whether the transcription
                            // was empty or not.
                            clearMedia()


                        }
                    } else {
                        // Non-2xx responses show the same "Empty Audio File" toast as an empty
                        // transcription.
                        dismissDialog()
                        toast(this@AudioInformationFragment, "Empty Audio File")
                        loge("accuracy: response message ${response.message()}")
                        loge("accuracy: response error body ${response.errorBody()}")
                    }
                }

                override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                    // Network errors and cancellations are only logged; the user sees the dialog
                    // close and nothing else.
                    dismissDialog()
                    loge("failed due to: ${t.message}")
                }
            })
        } else {
            loge("Audio file does not exist at: $audioFile")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialogs were built with the activity as context, so they are closed here to keep
        // them from outliving the view.
        dismissDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        // Back presses open the same confirmation as the close button instead of leaving at once.
        backPress {
            goBackDialog?.show()
        }
    }

    // The native ad loads only when all three hold: remote config enables it, the device is
    // online, and no purchase is recorded.
    private fun checkIfAdAllowed() {
        val remoteConfig = remoteViewModel.getRemoteConfig(mainActivityContext)
        if (remoteConfig.nativeInfo.isShow) {
            if (isInternetAvailable(mainActivityContext) && !Preferences.prefsInstance.isPurchased) {
                showNative()
            }
        }
    }

    // Each dialog is checked for isShowing first, so this can be called from either network
    // callback and from onDestroyView without tracking extra state.
    fun dismissDialog() {
        if (processingDialog?.isShowing == true) {
            processingDialog?.dismiss()
        }
        if (goBackDialog?.isShowing == true) {
            goBackDialog?.dismiss()
        }
    }

    // Fire-and-forget GET sent after a transcription; failures are ignored and the response is
    // closed only to release its connection.
    private fun clearMedia() {
        val client = clearMediaClient
        val request = Request.Builder().url("https://203.0.113.10:46722/clear_media/").build()
        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                response.close()
            }
        })
    }

    // The ad container and its shimmer are made visible before loading starts; the completion
    // callback does nothing.
    private fun showNative() = binding?.run {
        adLayout.root.isVisible = true
        adLayout.shimmerContainerSmall.isVisible = true


        NativeAdsManager.loadAndShowNativeAd(
            context = mainActivityContext,
            shimmerLayout = adLayout.shimmerContainerSmall,
            nativeId = getString(R.string.nativeInfo),
            nativeRes = R.layout.native_small,
            placeholder = adLayout.nativeAdFrame, callback = {}
        )
    }
}

/*
 * Home screen that starts a transcription from an audio file, a video file, a pasted URL or a live
 * recording, and lists up to three recent named transcriptions. onViewCreated asks
 * mTranscriptionViewModel to load every transcription, then collects allTranscriptionsState to
 * show or hide the recent-notes section and fill the adapter. Every entry point first checks
 * whether the loading animation is visible and ignores the tap while it is. Most entry points also
 * require an active purchase through PhUtils; without one they show the premium offering tagged
 * with a source string. Picker results are processed in lifecycleScope, with the loader shown
 * during the work and hidden in a finally block.
 */
package com.example.transcribe_text.ui.fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionAudio
import com.example.transcribe_text.data.remote.model.ApiState
import com.example.transcribe_text.databinding.FragmentMainBinding
import com.example.transcribe_text.ui.activity.MainActivity
import com.example.transcribe_text.ui.adapter.OnItemClickListener
import com.example.transcribe_text.ui.adapter.RecentTranscriptionNotesAdapter
import com.example.transcribe_text.ui.component.dialog.UserInfoDialog
import com.example.transcribe_text.utils.FileInformation
import com.example.transcribe_text.utils.PhUtils
import com.example.transcribe_text.utils.RecordTranscribeLimit
import com.example.transcribe_text.utils.beGone
import com.example.transcribe_text.utils.beVisible
import com.example.transcribe_text.utils.deleteCache
import com.example.transcribe_text.utils.extenisons.clickListener
import com.example.transcribe_text.utils.extenisons.clickListenerNew
import com.example.transcribe_text.utils.extenisons.loge
import com.example.transcribe_text.utils.extenisons.navigateAfterAttached
import com.example.transcribe_text.utils.permissions.permissionsAud
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainFragment : BaseFragment<FragmentMainBinding>(FragmentMainBinding::inflate),
    OnItemClickListener {
    /**
     * Built in onViewCreated and kept here so the dialog's own callbacks can dismiss it.
     */
    private var userInfoDialog: UserInfoDialog? = null
    /**
     * Assigned in onAttach, which runs before onViewCreated reads it; a host that is not a
     * MainActivity makes the cast throw ClassCastException.
     */
    private lateinit var containerActivity: MainActivity
    /**
     * Created on first use with this fragment as the click listener, so taps on recent notes
     * arrive in onItemClick.
     */
    val mRecentTranscriptionNotesAdapter by lazy {
        RecentTranscriptionNotesAdapter(this@MainFragment)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        containerActivity = context as MainActivity
    }

    override fun onStart() {
        super.onStart()
        // Applied on every onStart, so the status bar colour is set again each time the fragment
        // becomes visible.
        activity?.window?.statusBarColor = activity?.getColor(R.color.app_bg_color)!!
    }

    /**
     * Registered as a field initializer because the Activity Result API only accepts registrations
     * before the fragment is created.
     */
    private val audioPicker =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                lifecycleScope.launch {
                    binding?.loadingLottie?.beVisible()
                    try {
                        // Turns the picked content URI into a File; a null result or a file that
                        // does not exist falls through to the log branch.
                        val file = FileInformation.uriToFile(requireContext(), uri)
                        if (file != null && file.exists()) {
                            val filePath = file.absolutePath

                            // The purchase is checked again after the picker returns; without one
                            // the offering is shown and the coroutine returns early, while finally
                            // still hides the loader.
                            if (!PhUtils.hasActivePurchase()) {
                                PhUtils.showPremiumOffering(
                                    requireActivity(),
                                    "audio_file_import"
                                )
                                return@launch
                            }
                            val audioDetails = FileInformation.getAudioInformation(file)
                            // Indexes 0 to 2 assume three colon-separated parts, so "00:04:30"
                            // yields 0, 4 and 30; a string with fewer parts throws, and the catch
                            // below logs it.
                            val durationParts = audioDetails.audioDuration.split(":")

                            val hours = durationParts[0].toLongOrNull()
                            val minutes = durationParts[1].toLongOrNull()
                            val seconds = durationParts[2].toLongOrNull()
                            // The destination receives the absolute path of the copied file and
                            // the option "audio" under these keys.
                            val bundle = bundleOf(
                                "audioPath" to filePath,
                                "selectedOption" to "audio"
                            )
                            PhUtils.sendAnalyticsEvent("audio_file_imported")
                            navigateAfterAttached {
                                findNavController().navigate(
                                    R.id.idAudioInformationFragment,
                                    bundle
                                )
                            }
                        } else {
                            loge("No audio file found")
                        }
                    } catch (e: Exception) {
                        // Any failure in copying, reading details or splitting the duration ends
                        // here, and the loader is still hidden in finally.
                        loge("Error processing audio file: ${e.message}")
                        e.printStackTrace()
                    } finally {
                        binding?.loadingLottie?.beGone()
                    }
                }
            } else {
                loge("No audio is selected")
            }
        }

    private val videoPicker =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->

            if (uri != null) {
                // Unlike the audio path, this path does no file conversion: the raw URI goes
                // straight to moveToVid after the purchase check.
                lifecycleScope.launch {
                    binding?.loadingLottie?.beVisible()
                    Log.d("moveToVid**", "beVisible: ")
                    try {
                        if (!PhUtils.hasActivePurchase()) {
                            PhUtils.showPremiumOffering(
                                requireActivity(),
                                "video_file_import"
                            )
                        } else {
                            PhUtils.sendAnalyticsEvent("video_file_imported")
                            moveToVid(uri)
                        }
                    } catch (e: Exception) {
                        loge("Error processing audio file: ${e.message}")
                        e.printStackTrace()
                    } finally {
                        Log.d("moveToVid**", "beGone: ")
                        binding?.loadingLottie?.beGone()
                    }
                }
            } else {
                loge("No video selected")
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back on this screen finishes the hosting activity instead of returning to a previous
        // destination.
        backPress {
            requireActivity().finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PhUtils.sendAnalyticsEvent("home_screen_viewed")

        // Starts the load before the observer below begins collecting; results reach the UI only
        // through allTranscriptionsState.
        mTranscriptionViewModel.getAllTranscriptionAudios()

        containerActivity.showBottomNav()
        containerActivity.showSelectedHome()

        binding?.let { binding ->
            initializeRecyclerView(binding)
        }
        binding?.let { binding ->
            initializeFragmentObserver(binding)
        }
        // Cache deletion runs every time the view is created, whenever an activity is attached.
        activity?.let { deleteCache(it) }

        // A new dialog is built on each view creation; continuing shows the premium offering
        // tagged user_info_dialog, then dismisses the dialog.
        userInfoDialog = UserInfoDialog(
            containerActivity,
            onCancelClick = {
                userInfoDialog?.dismiss()
            },
            onContClick = {
                PhUtils.showPremiumOffering(requireActivity(), "user_info_dialog")
                userInfoDialog?.dismiss()
            }
        )

        initializeClickListener()
    }


    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so the premium icon disappears once a purchase becomes
        // active.
        binding?.let { updatePremiumUI(it) }
    }

    private fun updatePremiumUI(binding: FragmentMainBinding) {
        binding.icPremium.visibility = if (PhUtils.hasActivePurchase()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun initializeClickListener() {
        binding?.let {
            it.icPremium.clickListenerNew {
                // Every click handler repeats this guard, so no picker, navigation or offering
                // starts while a picked file is still being processed.
                val isLoadingVisible =
                    binding?.loadingLottie?.visibility == View.VISIBLE

                if (isLoadingVisible) return@clickListenerNew

                PhUtils.showPremiumOffering(
                    requireActivity(),
                    "home_toolbar_premium"
                )
            }
            it.icSetting.clickListenerNew {

                val isLoadingVisible =
                    binding?.loadingLottie?.visibility == View.VISIBLE

                if (isLoadingVisible) return@clickListenerNew
                findNavController().navigate(R.id.idSettingFragment)
            }

            it.tvViewAll.clickListenerNew {


                val isLoadingVisible =
                    binding?.loadingLottie?.visibility == View.VISIBLE

                if (isLoadingVisible) return@clickListenerNew
                navigateAfterAttached {
                    findNavController().navigate(MainFragmentDirections.actionIdMainFragmentToIdRecordingsFragment())
                }
            }
            it.cardViewPickAFile.clickListenerNew {
                val isLoadingVisible =
                    binding?.loadingLottie?.visibility == View.VISIBLE

                if (isLoadingVisible) return@clickListenerNew

                if (PhUtils.hasActivePurchase()) {
                    PhUtils.ignoreNextAppStart()
                    audioPicker.launch("audio/*")
                } else {
                    PhUtils.showPremiumOffering(
                        requireActivity(),
                        "audio_file_import"
                    )
                }
            }
            it.cardViewVideo.clickListenerNew {
                val isLoadingVisible =
                    binding?.loadingLottie?.visibility == View.VISIBLE

                if (isLoadingVisible) return@clickListenerNew

                if (PhUtils.hasActivePurchase()) {
                    PhUtils.ignoreNextAppStart()
                    videoPicker.launch("video/*")
                } else {
                    PhUtils.showPremiumOffering(
                        requireActivity(),
                        "video_file_import"
                    )
                }
            }
            it.clUrlPaste.clickListenerNew {
                val isLoadingVisible =
                    binding?.loadingLottie?.visibility == View.VISIBLE

                if (isLoadingVisible) return@clickListenerNew
                if (PhUtils.hasActivePurchase()) {

                    navigateAfterAttached {
                        findNavController().navigate(MainFragmentDirections.actionIdMainFragmentToYoutubeNoteFragment())
                    }
                } else {
                    PhUtils.showPremiumOffering(
                        requireActivity(),
                        "url_import"
                    )
                }
            }
            // This entry does not check the purchase itself; RecordTranscribeLimit receives the
            // activity and source, and navigation happens only through the callback passed to it.
            it.clSpeechToText.clickListener {
                val isLoadingVisible =
                    binding?.loadingLottie?.visibility == View.VISIBLE

                if (isLoadingVisible) return@clickListener
                RecordTranscribeLimit.handleRecordTranscribeAccess(
                    requireActivity(),
                    source = "record_transcribe",
                    navigateCallback = {
                        navigateToRecordScreen()
                    }
                )
            }
        }

    }

    /**
     * Passes the URI as a string under videoPath; it is called from videoPicker after the purchase
     * check.
     */
    fun moveToVid(videoPath: Uri) {
        Log.d("moveToVid**", "moveToVid: ")
        val bundle = bundleOf("videoPath" to videoPath.toString())
        navigateAfterAttached {
            findNavController().navigate(R.id.idVideoInformationFragment, bundle)
        }
    }

    private fun initializeRecyclerView(binding: FragmentMainBinding) {
        binding.rvNotes.adapter = mRecentTranscriptionNotesAdapter

    }

    private fun initializeFragmentObserver(binding: FragmentMainBinding) {

        // Collecting in the view lifecycle scope cancels the collection when the view is
        // destroyed, so the captured binding is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            mTranscriptionViewModel.allTranscriptionsState
                .collect {
                    when (it) {
                        is ApiState.Loading -> {
                            withContext(Dispatchers.Main){
                                binding.clNotes.beGone()
                                binding.rvNotes.beGone()
                            }
                        }

                        is ApiState.OnSuccess -> {
                            withContext(Dispatchers.Main){
                                // An empty success list changes nothing, so the sections stay as
                                // the previous state left them, hidden if Loading came first.
                                if (it.data.isNotEmpty()) {
                                    binding.clNotes
                                        .beVisible()
                                    binding.rvNotes.beVisible()
                                    // The count uses the full list, including blank-named entries,
                                    // while the adapter shows at most three; for example, 4 items
                                    // show View All and 3 hide it.
                                    if (it.data.size > 3) {
                                        binding.tvViewAll.beVisible()
                                    } else {
                                        binding.tvViewAll.beGone()
                                    }

                                    // Three most recent notes that have a non-blank name
                                    mRecentTranscriptionNotesAdapter.mRecordingList = (
                                        it.data.filter { audio -> !audio.audioName?.trim().isNullOrEmpty() }
                                            .sortedByDescending { audio -> audio.timestamp }.take(3)
                                            .toMutableList()
                                    )
                                }
                            }

                        }

                        is ApiState.OnError -> {
                            withContext(Dispatchers.Main){
                                binding.clNotes.beGone()
                                binding.rvNotes.beGone()
                            }

                        }
                    }
                }
        }
    }

    override fun onItemClick(transcriptionAudio: TranscriptionAudio) {
        val audioId = transcriptionAudio.id

        // Entries without an id ignore the tap, because the navigation action needs a non-null id.
        if (audioId != null) {
            PhUtils.sendAnalyticsEvent("recent_transcript_opened")
            navigateAfterAttached {
                findNavController().navigate(
                    MainFragmentDirections.actionIdMainFragmentToShowSaveTranscriptionFragment(
                        audioId
                    )
                )
            }
        }
    }

    private fun navigateToRecordScreen() {
        // Returns silently when the fragment is detached or its host is not an AppCompatActivity.
        val activity = activity as? AppCompatActivity ?: return

        // Requests the audio permission and navigates to the record options only when every
        // requested permission is granted; a denial leaves the user on this screen.
        PhUtils.requestPermissions(
            activity,
            listOf(permissionsAud)
        ) { allGranted, _, _ ->
            if (allGranted) {
                navigateAfterAttached {
                    findNavController().navigate(R.id.recordOptionFragment)
                }
            }
        }
    }

}

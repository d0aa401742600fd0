/*
 * Drives a live recording screen that records audio and shows its transcription by speaker as it
 * arrives. A placeholder transcription row is inserted when the fragment is created. Once internet
 * is available and audio permission is granted, the fragment creates a WAV file and an
 * AudioWaveRecorder and attaches callbacks for state, elapsed time, amplitude, transcript results
 * and connection errors. Boolean flags track preparing, recording and paused; the start button
 * cycles through them. Stop saves the row and opens the save screen. Back press or destroy
 * discards the recording, and network loss force-pauses it.
 */
package com.example.transcribe_text.ui.fragments.recordingscreens

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.data.remote.deepgram.model.Alternative
import com.example.transcribe_text.data.remote.model.ResultOfRecording
import com.example.transcribe_text.databinding.FragmentRecordScreenNewBinding
import com.example.transcribe_text.ui.adapter.TranscriptionServiceAdapter
import com.example.transcribe_text.ui.component.dialog.AlterRecordingDialog
import com.example.transcribe_text.ui.fragments.BaseFragment
import com.example.transcribe_text.utils.PhUtils
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.afterDelay
import com.example.transcribe_text.utils.createWavFile
import com.example.transcribe_text.utils.currentTime
import com.example.transcribe_text.utils.isInternetAvailable
import com.example.transcribe_text.utils.extenisons.clickListener
import com.example.transcribe_text.utils.extenisons.deleteFileNow
import com.example.transcribe_text.utils.extenisons.formatTime
import com.example.transcribe_text.utils.extenisons.getTranscriptionLength
import com.example.transcribe_text.utils.extenisons.gone
import com.example.transcribe_text.utils.extenisons.hideKeyboardNow
import com.example.transcribe_text.utils.extenisons.navOption
import com.example.transcribe_text.utils.extenisons.navigateAfterAttached
import com.example.transcribe_text.utils.extenisons.registerNetworkCallbacks
import com.example.transcribe_text.utils.extenisons.showKeyboardNow
import com.example.transcribe_text.utils.extenisons.toast
import com.example.transcribe_text.utils.extenisons.unregisterNetworkCallbacks
import com.example.transcribe_text.utils.permissions.permissionsAud
import com.example.transcribe_text.wavconverter.AudioRecorderState
import com.example.transcribe_text.wavconverter.AudioWaveRecorder
import java.io.File
import kotlin.random.Random

class RecordScreenFragment :
    BaseFragment<FragmentRecordScreenNewBinding>(FragmentRecordScreenNewBinding::inflate) {

    /**
     * Created in recordNow and set to null by stopRecording; every use is a safe call, so once it
     * is null all recorder calls do nothing until a new recording starts.
     */
    private var waveRecorder: AudioWaveRecorder? = null
    /**
     * Lazy, so the adapter is built on first use; the lambda it receives tells the view model that
     * adapter text changed, and the adapter decides when to call it.
     */
    private val transcriptionAdapter by lazy {
        TranscriptionServiceAdapter {
            mTranscriptionViewModel.isTextChangedOfAdapter(true)
        }
    }
    /**
     * isPaused, isRecording and isPreparing together encode the state: preparing runs from
     * recorder creation to the first RECORDING state; isRecording then stays true even while
     * paused.
     */
    private var isPaused = false
    private var isRecording = false
    private var isPreparing = false
    private var connectionFailed = false
    /**
     * Becomes true on the first elapsed-time tick; it gates the auto-resume in onStart and whether
     * back press deletes the WAV file.
     */
    private var isRecordingEnabled = false
    /**
     * Set when a pause comes from network loss or the start button, and it blocks the auto-resume
     * in onStart until the user resumes.
     */
    private var isForcePause = false
    /**
     * Milliseconds, derived from the recorder's elapsed-time value times 1000.
     */
    private var mAudioDuration: Long = 0L
    private var destinationFile: File? = null
    /**
     * Space-separated transcript text, read only by onPause to decide when to publish the
     * recording result.
     */
    private val transcriptionBuilder = StringBuilder()
    private var roomDataBaseId: Int = 0
    /**
     * Lets back press keep a row that was already saved.
     */
    private var isSavedToDatabase = false
    private var startedTime: Long = 0L
    private val deepGramAlternativeList: MutableList<Alternative> = mutableListOf()

    private var connectivityManager: ConnectivityManager? = null
    /**
     * Raised by 100 after each publish in onPause, so the next publish needs the transcript to
     * pass a larger threshold.
     */
    private var lengthCheckThreshold = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * It keeps the id for room cache data of transcription
         * and use in further navigation to other screens to get items by this id
         */
        roomDataBaseId = Random.nextInt()

        // The row exists before any view, so the later update, delete and save-screen lookups all
        // target the same random id.
        createEntryInDatabase()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the display awake while this screen is shown; onDestroyView clears the flag.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // monitor internet connection
        setupNetworkMonitoring()

        // Stored with the row in saveToDatabase as the recording's start time.
        startedTime = System.currentTimeMillis()

        //Initializations
        deepGramAlternativeList.clear()

        binding?.apply {
            rvTranscription.adapter = transcriptionAdapter
            // Stays disabled until the network-available callback or the first elapsed-time tick
            // enables it.
            btnStart.isEnabled = false

            // hides the keyboard on the title's done action
            setupEditorAction(this)

            //Click Listeners
            setupClickListeners(this)

            //request permissions
            startRecordingIfPermissionGranted()

        }

        initializeObservers()

    }

    /**
     * The available callback enables the start button; the lost callback force-pauses.
     * Unregistration happens only in onDestroy, so callbacks can arrive after the view is gone,
     * which is why they use binding safely.
     */
    private fun setupNetworkMonitoring() {
        val activity = activity ?: return
        connectivityManager = (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)

        connectivityManager?.let { manager ->
            manager.registerNetworkCallbacks(
                activity = activity,
                onNetworkAvailableListener = {
                    binding?.btnStart?.apply {
                        isEnabled = true
                        isClickable = true
                    }
            },
                onNetworkLostListener = {
                    forcePauseRecording()
            }
            )
        }
    }

    private fun forcePauseRecording() {
        // A network loss while still preparing does nothing here, because isRecording is false
        // until the first RECORDING state.
        if (!isRecording) return

        isForcePause = true
        // Updates the fragment flags and the icon first, then pauses the recorder itself.
        pauseRecording()
        waveRecorder?.pauseRecording()
    }

    private fun initializeObservers() {
        // Only the "recording_back" response is handled; it goes through fragmentBackPress, so an
        // active recording asks for confirmation before navigating.
        mTranscriptionViewModel.setClickListenerResponse { response ->
            when (response.clickBtn) {
                "recording_back" -> {
                    fragmentBackPress { navigateBack() }
                }
            }
        }
    }

    private fun setupEditorAction(binding: FragmentRecordScreenNewBinding) {
        binding.tvTitle.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                activity?.hideKeyboardNow(binding.root)
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun setupClickListeners(binding: FragmentRecordScreenNewBinding) {
        binding.btnStart.setOnClickListener {
            // The same entry point as the automatic start; once a recorder exists, recordNow turns
            // the press into a pause, resume or reconnect.
            startRecordingIfPermissionGranted()
        }

        // Stop needs internet and then a non-blank title, checked in that order; if either fails,
        // the recording is not finalized.
        binding.btnStop.clickListener {
            val activity = activity ?: return@clickListener

            if (!activity.isInternetAvailable()) {
                toast(getString(R.string.no_internet))
                return@clickListener
            }

            if (!hasRecordingTitle()) return@clickListener

            finalizeRecording()
        }
    }

    private fun hasRecordingTitle(): Boolean {
        val tvTitle = binding?.tvTitle ?: return false
        // A title of only spaces trims to empty and counts as missing; the recorder is paused
        // while the user types one.
        val title = tvTitle.text?.toString()?.trim()

        if (title.isNullOrEmpty()) {
            tvTitle.error = getString(R.string.enter_title_to_save)
            tvTitle.requestFocus()
            activity?.showKeyboardNow(tvTitle)
            waveRecorder?.pauseRecording()
            return false
        }
        return true
    }

    /**
     * Order: pause the recorder, show the paused icon, reset the recorder (which stops it and
     * clears all flags), then save and navigate.
     */
    private fun finalizeRecording() {
        waveRecorder?.pauseRecording()
        pauseLottie()
        resetRecorder { }
        PhUtils.sendAnalyticsEvent("voice_recording_stopped")
        moveToSaveActivity()
    }

    /**
     * Despite the name, this installs the elapsed-time callback. A tick of 5 stores 5000 ms and
     * shows 5000.formatTime(); the first tick also sets isRecordingEnabled and enables the start
     * button.
     */
    private fun stopWatchTimer() {
        waveRecorder?.onTimeElapsed = { duration ->
            isRecordingEnabled = true
            binding?.btnStart?.isEnabled = true
            mAudioDuration = duration * 1000L
            binding?.tvRecordingTimer?.text = mAudioDuration.formatTime()
        }
    }

    private fun startRecordingIfPermissionGranted() {
        // Checks run in order: attached activity, internet, AppCompatActivity, then permission; a
        // denied permission returns silently.
        val activity = activity ?: return

        // ✅ Check internet availability
        if (!activity.isInternetAvailable()) {
            toast(getString(R.string.no_internet))
            return
        }

        // ✅ Ensure it's an AppCompatActivity
        val appCompatActivity = (activity as? androidx.appcompat.app.AppCompatActivity) ?: return

        PhUtils.requestPermissions(appCompatActivity, listOf(permissionsAud)) { granted, _, _ ->
            if (!granted) return@requestPermissions
            recordNow()
        }
    }

    private fun recordNow() {
        val activity = activity ?: return

        // After the first start, every call toggles instead of creating a second recorder.
        if (isRecording || isPreparing) {
            togglePauseResume()
            return
        }

        val folderName = "${getString(R.string.app_name)}/Recording"

        // Writes to "<app_name>/Recording" with a file name built from currentTime.
        destinationFile = activity.createWavFile(folderName, "${"Recording"}-$currentTime.wav")

        // Asserts that createWavFile returned a file; a null result throws here.
        waveRecorder = AudioWaveRecorder(context = activity, destinationFile!!)
        startRecording() // Calling to start recording
    }

    /**
     * Three cases: still preparing means retry the websocket; recording and not paused means
     * force-pause; paused means clear isForcePause and either reopen the socket and restart, or
     * resume.
     */
    private fun togglePauseResume() {

        when {
            // Still preparing the connection: try opening the websocket again
            isPreparing && !isRecording -> {
                connectionFailed=false
                binding?.waitingConnectionProgress?.text = getString(R.string.preparing_recording)
                waveRecorder?.openWebSocket()
            }
            !isPaused -> {
                forcePauseRecording()
            }

           else -> {
               isForcePause = false
                // A closed socket cannot just resume, so it is reopened and recording is started
                // again.
                if (waveRecorder?.isWebSocketClosed == true) {
                    waveRecorder?.openWebSocket()
                    waveRecorder?.startRecording()
                } else {
                    resumeRecording()
                    waveRecorder?.resumeRecording()
                }
            }
        }
    }
    private fun startRecording() {
        // Nothing is wired when the view is gone, because every step is inside binding?.apply.
        binding?.apply {
            // Maps recorder states onto the fragment's flag and icon updates.
            waveRecorder?.onStateChangeListener = { state ->
                when (state) {
                    AudioRecorderState.RECORDING -> resumeRecording()
                    AudioRecorderState.STOP -> stopRecording()
                    AudioRecorderState.PAUSE -> pauseRecording()
                }
            }

            waveRecorder?.noiseSuppressorActive = true

            // Calling to start stop watch for recorder
            stopWatchTimer()

            // Stays true until the first RECORDING state calls resumeRecording.
            isPreparing = true
            isPaused = false
            connectionFailed = false
            PhUtils.sendAnalyticsEvent("voice_recording_started")

            startVisualizer()
            handleTranscriptionResult()
            handleConnectionErrors()
        }
    }

    private fun handleConnectionErrors() {
        // Ignored once preparing has ended or the fragment is detached. It only shows the failure
        // text and the play icon; pressing start then retries through togglePauseResume.
        waveRecorder?.onConnectionError = onConnectionError@{ exception ->
            if (!isAdded || !isPreparing) return@onConnectionError
            connectionFailed = true
            Log.e("RecordScreenFragment", "Recording connection failed", exception)
            binding?.waitingConnectionProgress?.text = getString(R.string.recording_connection_failed)
            binding?.btnStart?.setImageResource(R.drawable.ic_note_play)
        }
    }

    private fun startVisualizer() {
        // Every amplitude sample also refreshes the recording status and the pause icon.
        waveRecorder?.onAmplitudeListener = onAmplitudeListener@{ amplitude ->
            if (!isAdded) return@onAmplitudeListener
            visibleLottie()
            binding?.waitingConnectionProgress?.text = getString(R.string.now_recording)
            // Scales a 16-bit peak to 0–100; for example, 16384 / 32767 × 100 is about 50.002,
            // which becomes 50.
            binding?.soundLevel?.setProgress(((amplitude / 32767.0) * 100).toInt())
        }
    }

    private fun handleTranscriptionResult() {
        // Empty transcripts are dropped. Each remaining alternative is appended, and the whole
        // list is regrouped by speaker for the adapter. Exceptions are only logged, so
        // alternatives added before a failure are kept.
        waveRecorder?.onTranscriptionResult = { response ->
            try {
                val newAlternatives = response.channel.alternatives.filter { alternative ->
                    alternative.transcript.isNotEmpty()
                }

                for (alternative in newAlternatives) {
                    // Hide the connection status once transcript text arrives
                    binding?.waitingConnectionProgress?.gone()

                    deepGramAlternativeList.add(alternative)
                    transcriptionBuilder.append(alternative.transcript).append(" ")
                    val sortedSpeakerList = mTranscriptionViewModel.groupBySpeaker(deepGramAlternativeList)
                    // Replaces the adapter's list with a regrouping of all alternatives so far,
                    // not just the new one.
                    transcriptionAdapter.mutableSpeakerItemList = sortedSpeakerList.toMutableList()
                    // Editing stays off while text is still streaming in.
                    transcriptionAdapter.isEditingEnabled = false

                    binding?.rvTranscription?.smoothScrollToPosition(
                        transcriptionAdapter.itemCount - 1
                    )
                }
            } catch (e: Exception) {
                Log.e("startRecording", "Error: $e")
            }
        }
    }

    /**
     * visibleLottie, pauseLottie and invisibleLottie post to the view's queue so recorder
     * callbacks can call them; isAdded is checked again because the post runs later.
     */
    private fun visibleLottie(): FragmentRecordScreenNewBinding? {
        return binding?.apply {
            view?.post {
                if (!isAdded) return@post
                btnStart.setImageResource(R.drawable.ic_note_pause)
            }
        }
    }

    private fun pauseLottie(): FragmentRecordScreenNewBinding? {
        return binding?.apply {
            view?.post {
                if (!isAdded) return@post
                btnStart.setImageResource(R.drawable.ic_note_play)
                // Unlike the other two helpers, this one also shows the paused status text.
                waitingConnectionProgress.text = getString(R.string.recording_paused)
            }
        }
    }

    private fun invisibleLottie(): FragmentRecordScreenNewBinding? {
        return binding?.apply {
            view?.post {
                if (!isAdded) return@post
                btnStart.setImageResource(R.drawable.ic_note_play)
            }
        }
    }

    private fun resumeRecording() {
        // Clearing isPreparing makes later connection errors ignored.
        isPreparing = false
        isPaused = false
        isRecording = true
        connectionFailed = false
        PhUtils.sendAnalyticsEvent("voice_recording_resumed")
        binding?.waitingConnectionProgress?.text = getString(R.string.now_recording)
        visibleLottie()
    }

    private fun pauseRecording() {
        // isRecording stays true during a pause, so back press still asks for confirmation and the
        // start button resumes instead of creating a new recorder.
        isRecording = true
        isPaused = true
        PhUtils.sendAnalyticsEvent("voice_recording_paused")
        pauseLottie()
    }

    private fun stopRecording() {
        invisibleLottie()
        isRecording = false
        isPaused = false
        isPreparing = false
        connectionFailed = false
        // Drops the recorder so later safe calls do nothing.
        waveRecorder = null
    }

    private fun moveToSaveActivity() {
        binding?.tvTitle?.let { activity?.hideKeyboardNow(it) }

        // Stops with the "save" tag, resets flags, then saves and navigates.
        waveRecorder?.stopRecording("save")
        stopRecording()
        saveToDatabase()
    }

    /**
     * Resumes, runs the caller's block, reinstalls the timer callback, stops with the "reset" tag,
     * then clears all flags; both callers pass an empty block.
     */
    private fun resetRecorder(reset: () -> Unit) {
        waveRecorder?.resumeRecording()
        reset()
        stopWatchTimer()
        waveRecorder?.stopRecording("reset")
        stopRecording()
    }

    private fun saveToDatabase() {
        // The row is updated only when a destination file exists; the delayed navigation below
        // runs in either case.
        destinationFile?.path?.let {
            val newList =
                mTranscriptionViewModel.groupBySpeaker(deepGramAlternativeList).toMutableList()

            mTranscriptionViewModel.updateInitialTranscriptionAudio(
                id = roomDataBaseId,
                audioName = getFileName(),
                audioPath = it,
                languageCode = Preferences.getPrefsInstance().locale,
                startedTime = startedTime,
                transcription = newList
            )
            isSavedToDatabase = true
        }

        // After 200 ms, the duration is added to preferences, and navigation waits until the
        // fragment is attached; the save screen receives the row id under "transcriptionAudio".
        200L.afterDelay {
            updateTimeInPreferences()
            navigateAfterAttached {
                (activity as? AppCompatActivity)?.let { PhUtils.showHappyMomentOnNextActivity(it, 500) }
                val bundle = Bundle().apply {
                    putInt("transcriptionAudio", roomDataBaseId)
                }

                findNavController().navigate(
                    R.id.showSaveTranscriptionFragment, bundle, navOption(
                        listOf(
                            R.id.recordOptionFragment
                        )
                    )
                )
            }
        }
    }

    private fun getFileName(): String {
        // A blank or missing title falls back to "Recording".
        return binding?.tvTitle?.text?.toString()?.takeIf { it.isNotBlank() } ?: "Recording"
    }

    private fun updateTimeInPreferences() {
        // The saved recording's time counts against the free recording allowance (RecordTranscribeLimit).
        Preferences.getPrefsInstance().proRecordTime += mAudioDuration
        // Resets the timer display after the duration has been counted.
        binding?.tvRecordingTimer?.text = getString(R.string._0_00_00)
    }

    /**
     * Name, path, transcription and start time stay null until saveToDatabase fills them.
     */
    private fun createEntryInDatabase() {
        val locale = Preferences.getPrefsInstance().locale

        mTranscriptionViewModel.insertInitialTranscriptionAudio(
            id = roomDataBaseId,
            audioName = null,
            audioPath = null,
            transcription = null,
            languageCode = locale,
            isFromDownloading = false,
            startedTime = null
        )
    }

    override fun onStart() {
        super.onStart()

        // Auto-resume happens only after at least one elapsed-time tick and only if the pause was
        // not forced.
        if (isRecordingEnabled && !isForcePause) {
            resumeRecording()
            waveRecorder?.resumeRecording()
        }
    }

    override fun onDestroyView() {
        // Matches the addFlags call in onViewCreated.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after a save as well: it clears the recording result, deletes the AI session for
        // this id and resets the recorder, then unregisters the network callbacks.
        destroyRecordingInstance()
        connectivityManager?.unregisterNetworkCallbacks()
    }

    private fun destroyRecordingInstance() {
        mTranscriptionViewModel.setResultOfRecording(ResultOfRecording(null, null))
        mTranscriptionViewModel.deleteAiConversionSession(roomDataBaseId.toString())
        resetRecorder {}
    }

    private fun fragmentBackPress(action: (() -> Unit)? = null) {
        // With an active or preparing recording, a dialog asks first. On confirmation it stops the
        // recorder with the "backpress" tag, deletes the WAV file when a tick had arrived, runs
        // the action, and deletes the row.
        if (isRecording || isPreparing) {
            activity?.let {
                AlterRecordingDialog(it) {
                    binding?.tvRecordingTimer?.text = getString(R.string._0_00_00)
                    waveRecorder?.stopRecording("backpress")

                    if (isRecordingEnabled) {
                        deleteFileNow(destinationFile?.path) {
                            action?.invoke()
                        }
                    } else {
                        action?.invoke()
                    }

                    mTranscriptionViewModel.deleteTranscriptionAudio(roomDataBaseId)
                }.show()
            }
            return
        }

        // With no active recording, the row is deleted only if it was never saved.
        if (!isSavedToDatabase) mTranscriptionViewModel.deleteTranscriptionAudio(roomDataBaseId)
        action?.invoke()
    }

    /**
     * Handles navigation back with safe nav controller usage
     */
    private fun navigateBack() {
        // findNavController throws when the fragment has no NavController, so the guard returns
        // first.
        if (!isAdded || isDetached) return
        findNavController().popBackStack()
    }

    override fun onPause() {
        super.onPause()
        // When getTranscriptionLength reports the transcript past the threshold, the threshold
        // rises by 100, any old AI session is deleted, and the text is published with the row id;
        // for example, at 100 a qualifying pause publishes once and moves the threshold to 200.
        if (transcriptionBuilder.getTranscriptionLength(lengthCheckThreshold)) {
            lengthCheckThreshold += 100
            mTranscriptionViewModel.deleteAiConversionSession(roomDataBaseId.toString())
            mTranscriptionViewModel.setResultOfRecording(
                ResultOfRecording(transcriptionBuilder.toString(), roomDataBaseId)
            )
        }
    }
}

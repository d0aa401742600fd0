/*
 * Records microphone audio in a full-screen bottom sheet, shows the elapsed and remaining time
 * while recording, and hands the finished take to the audio-information screen. The recorder and
 * the recording, paused and purchase-flow flags live in TranscribeApp, and the saved minutes and
 * seconds live in MainActivity, so they outlast any single dialog. A take moves through
 * startRecording, then pauseRecording and resumeRecording as often as wanted, then
 * stopRecording(true), which finalizes the file and calls navigateToNextFragment. For users who
 * have not purchased, the time used is summed in Preferences and checked against 600000 ms on
 * every timer tick. When none is left, the purchase dialog built in onCreate opens and offers to
 * finalize the take or go to the premium screen.
 */
package com.example.transcribe_text.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.activity.MainActivity
import com.example.transcribe_text.activity.PremiumActivity
import com.example.transcribe_text.ads.NativeAdsManager
import com.example.transcribe_text.app.TranscribeApp
import com.example.transcribe_text.databinding.FragmentRecordScreenBinding
import com.example.transcribe_text.extenisons.clickListener
import com.example.transcribe_text.extenisons.loge
import com.example.transcribe_text.remoteconfig.RemoteViewModel
import com.example.transcribe_text.utils.FileInformation
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.isInternetAvailable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import java.io.IOException

/**
 * The timing fields belong to this instance, but the MediaRecorder and its state flags are reached
 * through the TranscribeApp class. Any other code using TranscribeApp therefore sees and changes
 * the same recorder that this dialog starts, pauses and releases.
 */
class RecordingDialog(var activity: Activity,  private val remoteViewModel: RemoteViewModel) : BottomSheetDialog(activity) {
    /**
     * Stays null until onCreate inflates the layout. Every UI access uses safe calls, so a method
     * that runs earlier only skips its view updates.
     */
    private var binding: FragmentRecordScreenBinding? = null
    /**
     * Milliseconds spent paused in the current take. resumeRecording adds each gap and the timer
     * subtracts the total. Example: start at 0, pause from 5000 to 8000, tick at 10000 gives 10000
     * - 0 - 3000 = 7000 ms, shown as 00:07.
     */
    private var totalPauseTime = 0L
    /**
     * Wall-clock time of the last pause, read by resumeRecording to measure the gap.
     */
    private var pauseStartTime = 0L
    /**
     * Wall-clock time at which the current take started, set by startRecording and
     * resumePreviousRecording.
     */
    private var recordingStartTime = 0L
    /**
     * Built in onCreate. It is shown by the timer when the free time reaches zero and by the
     * record button once the stored time is past the limit.
     */
    var purchaseDialogRecording: PurchaseDialogRecording? = null


    /**
     * Shows the native ad only when the remote flag is on, the network is available and the user
     * has not purchased. The remote config is checked first.
     */
    private fun checkIfAdAllowed() {
        if (remoteViewModel.getRemoteConfig(activity).nativeRecord.isShow()) {
            if (isInternetAvailable(activity)) {
                if (!Preferences.prefsInstance.isPurchased()) {
                    showNative()
                }
            }
        }
    }

    /**
     * Elapsed wall time of the take, paused time included, unlike the timer's own calculation.
     */
    private fun getCurrentRecordingDuration(): Long {
        return System.currentTimeMillis() - recordingStartTime
    }
    private fun getCurrentRecordingDuration1(): Long {
        val duration = System.currentTimeMillis() - recordingStartTime - totalPauseTime
        return if (duration < 0) 0 else duration
    }



    /**
     * Copies the cache recording to a timestamped file in the public Downloads folder and reads
     * its duration. A non-zero duration is added to the stored used time and the app navigates
     * with the copy's path. Any exception, whether from copying, parsing or navigation, is logged
     * and shown as a toast. The cache file is never removed here.
     */
    private fun navigateToNextFragment() {

        // Get the path to the original audio file
        val originalAudioPath = activity.cacheDir.absolutePath + File.separator + "audioFile.mp3"
        Log.e("TAG", "Original audio path: $originalAudioPath")

        // Enable the record button for user interaction
        binding?.recordButton?.isClickable = true

        try {
            // Access the original audio file
            val originalFile = File(originalAudioPath)
            if (originalFile.exists()) {
                // Create a new file name with a timestamp to avoid collisions
                val newFileName = "audioFile_${System.currentTimeMillis()}.mp3"

                // Get the directory path for external storage
                val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                val audioDir = File(downloadsDir, "Transcribe Audios")

                // Create the directory if it doesn't exist
                if (!audioDir.exists()) {
                    audioDir.mkdirs()
                }

                val newFile = File(audioDir, newFileName)

                // Copy the original audio file to the new location
                originalFile.copyTo(newFile, overwrite = true)

                // Retrieve information about the copied audio file
                val audioInfoToTranscribe = FileInformation.getAudioInformation(newFile)
                val audioSize = audioInfoToTranscribe.audioSize
                val audioDuration = audioInfoToTranscribe.audioDuration
                val audiotitle = audioInfoToTranscribe.audioName
                val artist = audioInfoToTranscribe.artist
                val bitrate = audioInfoToTranscribe.bitRate

                // Pass the new audio path to the next fragment
                val bundle = Bundle()
                // The next screen reads the copy's absolute path under the key "audioPath", not
                // the cache path.
                bundle.putString("audioPath", newFile.absolutePath)

                // Clears the purchase-flow flags so that onStart and the timer stop treating later
                // opens as a return from the purchase flow.
                TranscribeApp.isPurchaseing = false
                TranscribeApp.isPurchaseingTwoCounter = false

                Log.e("TAG", "Audio duration: $audioDuration")
                // A zero duration skips both the time accounting and the navigation, so the dialog
                // is left with no new screen.
                if (audioDuration!="00:00:00") {
                    // Parse the duration string (HH:mm:ss) to get milliseconds
                    val durationMillis = audioDuration.split(":").let {
                        it[0].toLong() * 60 * 60 * 1000 + // Hours to milliseconds
                                it[1].toLong() * 60 * 1000 +      // Minutes to milliseconds
                                it[2].toLong() * 1000             // Seconds to milliseconds
                    }

                    // Add the recorded duration to the used recording time
                    Preferences.prefsInstance.setProRecordTime(durationMillis + Preferences.prefsInstance.getProRecordTime())

                    // Navigate to the next fragment with the bundle containing the new audio path
                    activity.findNavController(R.id.nav_host_fragment)
                        .navigate(R.id.idAudioInformationFragment, bundle)

                }
            } else {
                // Log an error if the original file doesn't exist
                loge("No audio file found")
                Log.e("TAG", "No audio file found")
            }
        } catch (e: Exception) {
            Log.e("TAG", "Error accessing audio file: ${e.message}")
            e.printStackTrace()
            Toast.makeText(activity, "Could not save the recording", Toast.LENGTH_LONG).show()
        }
    }

    private fun navigateToNextFragment1() {

        // Get the path to the audio file
        val audioFilePath = activity.cacheDir.absolutePath + File.separator + "audioFile.mp3"
        Log.e("TAG", "audio path: $audioFilePath")

        // Enable the record button for user interaction
        binding?.recordButton?.isClickable = true

        try {
            // Access the audio file
            val audioFile = File(audioFilePath)
            if (audioFile.exists()) {
                // Retrieve information about the audio file
                val audioInfoToTranscribe = FileInformation.getAudioInformation(audioFile)
                val audioSize = audioInfoToTranscribe.audioSize
                val audioDuration = audioInfoToTranscribe.audioDuration
                val audiotitle = audioInfoToTranscribe.audioName
                val artist = audioInfoToTranscribe.artist
                val bitrate = audioInfoToTranscribe.bitRate

                // Pass the audio path to the next fragment
                val bundle = Bundle()
                bundle.putString("audioPath", audioFilePath)

                TranscribeApp.isPurchaseing = false
                TranscribeApp.isPurchaseingTwoCounter = false

                Log.e("TAG", "No audio file dura${audioDuration}")
                if (audioDuration!="00:00:00") {
                    // Parse the duration string (HH:mm:ss) to get milliseconds
                    val durationMillis = audioDuration.split(":").let {
                        it[0].toLong() * 60 * 60 * 1000 + // Hours to milliseconds
                                it[1].toLong() * 60 * 1000 +      // Minutes to milliseconds
                                it[2].toLong() * 1000             // Seconds to milliseconds
                    }

                    // Add the recorded duration to the used recording time
                    Preferences.prefsInstance.setProRecordTime(durationMillis + Preferences.prefsInstance.getProRecordTime())

                    // Navigate to the next fragment with the bundle containing the audio path
                    activity.findNavController(R.id.nav_host_fragment)
                        .navigate(R.id.idAudioInformationFragment, bundle)

                }
            } else {
                // Log an error if the audio file doesn't exist
                loge("No audio file found")
                Log.e("TAG", "No audio file found")
            }
        } catch (e: Exception) {
            Log.e("TAG", "Error accessing audio file: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Acts only on a running, unpaused take with an existing recorder; otherwise nothing changes.
     */
    private fun pauseRecording() {
        if (TranscribeApp.isRecording && !TranscribeApp.recordingPaused) {
            if (TranscribeApp.mediaRecorder != null) {
                // Marks the start of the gap that resumeRecording later adds to totalPauseTime.
                pauseStartTime = System.currentTimeMillis()
                TranscribeApp.mediaRecorder?.pause()
                binding?.lottieAnimationView?.setAnimation(R.raw.wave_animation)
                binding?.recordButton?.setAnimation(R.raw.record_anim1_new)
                binding?.textViewTapHere?.text =
                    activity.getString(R.string.tap_here_to_start_recording)
                binding?.ivPause?.setImageResource(R.drawable.play_icon_res)
                // The record button stays disabled while paused, so only the pause icon or the go
                // button continue from here.
                binding?.recordButton?.isClickable = false
                // With isRecording false, the running timer chain stops at its next tick, and the
                // runnable posted just below also does nothing.
                TranscribeApp.isRecording = false
                TranscribeApp.recordingPaused = true
                updateRecordingTime()
            }
        }
    }
    /**
     * Continues a take after a return from the purchase flow. freshRecorder is read before
     * stopRecording, which nulls the recorder whenever isRecording is set, so it is true only when
     * nothing was recording and no recorder existed. A missing recorder is then rebuilt, and it is
     * either started or resumed depending on that value.
     */
    internal fun resumePreviousRecording(){
        val freshRecorder = !TranscribeApp.isRecording && TranscribeApp.mediaRecorder == null
        stopRecording(false)
        if (TranscribeApp.mediaRecorder == null) {
            Log.d("TAG", "setting up ")
            setupMediaRecorder()
        }

        if (TranscribeApp.mediaRecorder != null) {
            try {

                // Only the start time is reset here; totalPauseTime keeps its value.
                recordingStartTime = System.currentTimeMillis()
                if (freshRecorder) {
                    TranscribeApp.mediaRecorder!!.start()
                } else {
                    TranscribeApp.mediaRecorder!!.resume()
                }

                    binding?.lottieAnimationView?.setAnimation(R.raw.wave_animation_playing)
                    binding?.recordButton?.setAnimation(R.raw.record_anim1_recording_new)
                    binding?.recordButton?.playAnimation()
                    binding?.lottieAnimationView?.playAnimation()
                    binding?.ivPause?.setImageResource(R.drawable.resume_icon)
                    binding?.recordButton?.isClickable = false

                Log.d("TAG", "Recording started successfully res")
                // Start or update the timer
                updateRecordingTime()
                // These flags are set only after start or resume succeeded. On an exception they
                // keep their earlier values.
                TranscribeApp.isRecording = true
                TranscribeApp.recordingPaused = false
                TranscribeApp.isPurchaseing = false

            } catch (ise: IllegalStateException) {
                Log.e("TAG", "Error starting recording:il res ${ise.message}")
                ise.printStackTrace()
                // Release the failed MediaRecorder
                TranscribeApp.mediaRecorder?.reset()
                TranscribeApp.mediaRecorder?.release()

                TranscribeApp.mediaRecorder = null
            } catch (e: Exception) {
                Log.e("TAG", "Error starting recording:  res${e.message}")
                e.printStackTrace()
            }
        }
    }
    /**
     * Acts only when the take is paused and not recording. Example: paused at 20000 and resumed at
     * 26000, so 6000 ms is added to totalPauseTime and the timer display does not jump ahead.
     */
    private fun resumeRecording() {
        if (!TranscribeApp.isRecording && TranscribeApp.recordingPaused) {
            if (TranscribeApp.mediaRecorder != null) {
                totalPauseTime += System.currentTimeMillis() - pauseStartTime

                TranscribeApp.mediaRecorder?.resume()
                binding?.lottieAnimationView?.setAnimation(R.raw.wave_animation_playing)
                binding?.recordButton?.setAnimation(R.raw.record_anim1_recording_new)
                binding?.textViewTapHere?.text =
                    activity.getString(R.string.tap_here_to_stop_recording)
                binding?.recordButton?.playAnimation()
                binding?.lottieAnimationView?.playAnimation()
                binding?.recordButton?.isClickable = false
                binding?.ivPause?.setImageResource(R.drawable.resume_icon)
                // The runnable is posted to the main looper and runs after this click handler
                // returns, so it already sees isRecording set to true below.
                updateRecordingTime()
                TranscribeApp.isRecording = true
                TranscribeApp.recordingPaused = false
            }
        }
    }

    /**
     * Creates and prepares a new recorder that writes MPEG-4 with the AMR-NB encoder at a 44100 Hz
     * rate to the fixed cache path, replacing the previous take's file. MediaRecorder needs this
     * call order: source, then format, then encoder and output file, then prepare. On
     * IllegalStateException the recorder is released and nulled, and callers check for null before
     * starting.
     */
    private fun setupMediaRecorder() {
        // The setup is skipped entirely if the cache directory is null.
        val audioPath = activity.cacheDir?.let { it.absolutePath + File.separator + "audioFile.mp3" }
        audioPath?.let {
            Log.d("TAG", "MediaRecorder prepared successfullyin  before$it")

            TranscribeApp.mediaRecorder = MediaRecorder()
            TranscribeApp.mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            TranscribeApp.mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            TranscribeApp.mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            TranscribeApp.mediaRecorder?.setAudioSamplingRate(44100)
            TranscribeApp.mediaRecorder?.setOutputFile(it)

            try {
                TranscribeApp.mediaRecorder?.prepare()
                Log.d("TAG", "MediaRecorder prepared successfullyin media")
            } catch (e: IOException) {
                e.printStackTrace()
                Log.e("TAG", "Error preparing MediaRecorder:in media ${e.message}")
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                Log.e("TAG", "IllegalStateException in setupMediaRecorder:in media ${e.message}")
                TranscribeApp.mediaRecorder?.reset()
                TranscribeApp.mediaRecorder?.release()

                TranscribeApp.mediaRecorder = null
            }
        }
    }

    /**
     * Makes the ad area and its shimmer placeholder visible, then passes the small native template
     * and the frame to NativeAdsManager. The completion callback is empty.
     */
    private fun showNative() {
        binding?.let {
            it.adLayout.root.isVisible = true

            it.adLayout.shimmerContainerSmall.isVisible = true
            val shimmerContainer = it.adLayout.shimmerContainerSmall
            val adTemplate = R.layout.native_small
            val adLayout = it.adLayout.nativeAdFrame

            NativeAdsManager.loadAndShowNativeAd(activity,shimmerContainer, activity.getString(R.string.nativeRecord),adTemplate, adLayout) {}
        }
    }
    /**
     * Shows the free time left, computed as 600000 minus the stored used time and clamped to
     * 0..600000 ms. Example: used 90000 gives 510000, which is 8 min 30 s, shown as "08:30". Used
     * 700000 goes negative, is clamped to 0 and shows "00:00".
     */
    private fun showRemaining() {
        val duration = (600000 - Preferences.prefsInstance.getProRecordTime()).let {
            when {
                it < 0 -> 0L
                it > 600000 -> 600000L
                else -> it
            }
        }
        val minutes = (duration / 1000) / 60
        val seconds = (duration / 1000) % 60
        val time = String.format("%02d:%02d", minutes, seconds)

        binding?.textViewRemaining?.text = time
    }
    /**
     * Does nothing if a take is already running. It builds a recorder when none exists and logs
     * instead of starting when the build failed.
     */
    internal fun startRecording() {
        if (!TranscribeApp.isRecording) {
            if (TranscribeApp.mediaRecorder == null) {
                setupMediaRecorder()
            }

            if (TranscribeApp.mediaRecorder != null) {
                try {
                    // When the paused flag is still set, all timing fields are cleared so the
                    // timer counts this take from zero.
                    if (TranscribeApp.recordingPaused) {
                        recordingStartTime = 0L
                        totalPauseTime = 0L
                        pauseStartTime = 0L
                        recordingStartTime = System.currentTimeMillis()
                        TranscribeApp.mediaRecorder?.start()
                        Log.d("TAG", "Recording resumed successfully")
                    } else {
                        // Fresh start
                        Log.d("TAG", "About to start recording")
                        recordingStartTime = System.currentTimeMillis()
                        TranscribeApp.mediaRecorder?.start()
                        binding?.recordButton?.isClickable = false
                        Log.d("TAG", "Recording started successfully")
                    }
                    // Start or update the timer
                    updateRecordingTime()
                    // The flags change only after a successful start. After a failure isRecording
                    // stays false, so another tap retries.
                    TranscribeApp.isRecording = true
                    TranscribeApp.recordingPaused = false
                } catch (ise: IllegalStateException) {
                    Log.e("TAG", "Error starting recording il: ${ise.message}")
                    ise.printStackTrace()
                    // Release the failed MediaRecorder
                    TranscribeApp.mediaRecorder?.reset()
                    TranscribeApp.mediaRecorder?.release()

                    TranscribeApp.mediaRecorder = null
                } catch (e: Exception) {
                    Log.e("TAG", "Error starting recording:exc ${e.message}")
                    e.printStackTrace()
                }
            } else {
                Log.e("TAG", "MediaRecorder is not properly initialized")
            }
        } else {
            Log.e("TAG", "Recording is already in progress")
        }
    }

     /**
      * Does nothing unless a take is running. It stops the recorder and always resets, releases
      * and nulls it. With check set it saves the take and navigates. The dialog is dismissed
      * whenever a take was stopped, whether or not check is set.
      */
     internal fun stopRecording(check:Boolean) {
        if (TranscribeApp.isRecording) {
            Log.e("TAG test ", "onCreate: stop top  ")
            // Handle the case when recording was active
            TranscribeApp.mediaRecorder?.let {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // for example right after start. Catching it lets the release below still run.
                try {
                    it.stop()
                    Log.e("TAG test ", "onCreate: stop simple  ")

                } catch (r: RuntimeException) {
                    r.printStackTrace()
                    Log.e("TAG test ", "onCreate: stop exception ${r.message}  ")
                }
            }

            TranscribeApp.mediaRecorder?.reset()
            TranscribeApp.mediaRecorder?.release()
            TranscribeApp.mediaRecorder = null
            TranscribeApp.isRecording = false

            // Both the purchased and the free branch end in navigateToNextFragment. The free
            // branch also logs the time totals and clears totalPauseTime.
            if (check) {
                Log.e("TAG test ", "stop not check $check ")

                if (Preferences.prefsInstance.isPurchased()) {
                    navigateToNextFragment()
                    Log.e("TAG test ", "stop not check is pur ")

                } else {
                    Log.e("TAG", "stopRecording PauseTIme: $totalPauseTime")
                    Log.e("TAG", "stopRecording PrefsTime: ${Preferences.prefsInstance.getProRecordTime()}")

                    val endTime = System.currentTimeMillis()
                    Log.e("TAG", "stopRecording: ENdTime $endTime")

                    val pauseDuration = endTime - pauseStartTime
                    Log.e("TAG", "stopRecording: pauseDuration $pauseDuration")


                    totalPauseTime += pauseDuration
                    Log.e("TAG", "stopRecording PauseTIm2nd: $totalPauseTime")

                    if (totalPauseTime >getCurrentRecordingDuration()){
                        Log.e("TAG", "stopRecording Pause grster total  $totalPauseTime")
                        Log.e("TAG", "stopRecording Pause grster 00000")
                    }else{
                        Log.e("TAG", "stopRecording Pause less 0")
                        getCurrentRecordingDuration()
                    }
                    Log.e("TAG", "stopRecording: PrefTime2nd ${Preferences.prefsInstance.getProRecordTime()}")

                    val proRecordTime = Preferences.prefsInstance.getProRecordTime()
                    Log.e("TAG test data", "stop not check is pur  nav  ${proRecordTime / 1000 / 60}    sec   ${Preferences.prefsInstance.getProRecordTime() / 1000 % 60}")
                    Log.e("TAG test ", "stop not check is pur  nav")

                    // Cleared so that a later take in this instance starts with no pause carried
                    // over.
                    totalPauseTime = 0
                    navigateToNextFragment()
                }
            }

            dismiss()
        } else {
            // Handle the case when recording was not active

            Log.e("TAG test ", "stop not  ")

        }
    }
    /**
     * Each call creates a main-looper handler whose runnable repeats every 1000 ms while
     * isRecording is true. The chain ends at the first tick that finds isRecording false, or when
     * the free time runs out.
     */
    private fun updateRecordingTime() {
        val handler = Handler(Looper.getMainLooper())
        val runnable = object : Runnable {
            override fun run() {
                if (TranscribeApp.isRecording) {
                    val currentTime = System.currentTimeMillis()
                    // recordingDuration is this take without its pauses, and allduration adds the
                    // time stored from earlier takes. Example: stored 300000 and take 60000 give
                    // 360000, so the remaining time is 240000 ms, shown as "04:00".
                    val recordingDuration = currentTime - recordingStartTime - totalPauseTime
                    val allduration=recordingDuration+Preferences.prefsInstance.getProRecordTime()
                    Log.e("TAG", "run all: $allduration")



                    if (!Preferences.prefsInstance.isPurchased()) {



                        var duration = 600000 - allduration
                        Log.e("TAG", "rem mill: $duration")



                        // Uses the same clamp as showRemaining, so the label never shows a
                        // negative or over-limit value.
                        if (duration < 0) {
                            duration = 0
                        } else if (duration > 600000) {
                            duration = 600000
                        }
                        val minutes = (duration / 1000) / 60
                        val seconds = (duration / 1000) % 60
                        val time = String.format("%02d:%02d", minutes, seconds)
                        binding?.textViewRemaining?.text = time
                        Log.e("TAG", "run: remaining $duration")

                        // At zero the purchase dialog opens and the take is paused rather than
                        // stopped, so a purchase-dialog callback can still finalize it. The dialog
                        // is dismissed and the return skips the repost, which ends the chain.
                        if (duration==0L){
                            purchaseDialogRecording?.show()
                            pauseRecording()
                            dismiss()

                            return
                        }
                    } else {

                        // Purchased users have no limit, so the remaining-time label is hidden on
                        // every tick.
                        binding?.textViewRemaining?.isVisible = false
                    }

                    if (!TranscribeApp.recordingPaused) {
                        val seconds = (recordingDuration / 1000) % 60
                        val minutes = (recordingDuration / 1000) / 60
                        val time = String.format("%02d:%02d", minutes, seconds)

                        // After a return from the purchase flow, the counter continues from the
                        // minutes and seconds saved in MainActivity. Example: saved 2:50 plus a
                        // take of 0:15 gives 65 seconds, which carries to minutes 0 + 2 + 1 = 3
                        // and seconds 5, shown as "03:05".
                        if (TranscribeApp.isPurchaseingTwoCounter) {

                            Log.e("TAG", "run: is pur cont")
                            // Add the time saved before the purchase flow
                            val totalMinutes =  minutes + MainActivity.elapsedMinutesSave + (seconds + MainActivity.elapsedSecondsSave) / 60
                            val totalSeconds = (seconds + MainActivity.elapsedSecondsSave) % 60
                            val tim = String.format("%02d:%02d", totalMinutes, totalSeconds)

                            binding?.textViewDuration?.text = tim

                        } else {

                            // Otherwise this take's position is saved on every tick, so a later
                            // return from the purchase flow can continue the counter from it.
                            MainActivity.elapsedSecondsSave = seconds.toInt()
                            MainActivity.elapsedMinutesSave = minutes.toInt()
                            binding?.textViewDuration?.text = time

                        }

                    }
                    // Schedules the next tick only while recording, from inside the isRecording
                    // check.
                    handler.postDelayed(this, 1000)
                }
            }
        }
        handler.post(runnable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requests no title bar. With setCancelable(false), back and outside taps do not close the
        // sheet, so the close button handles cleanup.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)

        // The purchase dialog gets two callbacks. Both raise limitFullShowCount, which onStart and
        // the record button compare with 1 to decide whether the earlier take can be resumed.
        purchaseDialogRecording  = PurchaseDialogRecording(
            activity,
            {
                //  increment limit for shared preference
                Preferences.prefsInstance.setLimitFullShowCount(Preferences.prefsInstance.limitFullShowCount + 1)
                purchaseDialogRecording?.cancel()
                // The timer left the take paused with isRecording false. Forcing it true makes
                // stopRecording(true) take its active branch, so the paused recorder is stopped,
                // the file is saved and the app navigates.
                TranscribeApp.isRecording = true
                resumeRecording()
                stopRecording(true)
            },
            {
                //  increment limit for shared preference
                Preferences.prefsInstance.setLimitFullShowCount(Preferences.prefsInstance.limitFullShowCount + 1)
                // Create and start the premium activity
                val intent = Intent(activity, PremiumActivity::class.java)
                // Starts the premium screen with a "from" extra of "fromRecord".
                intent.putExtra("from", "fromRecord")
                activity.startActivity(intent)
                purchaseDialogRecording?.cancel()
            }
        )

        // Clearing these flags lets the purchase dialog take focus and keeps touches inside its
        // own window instead of passing them to the windows behind it.
        purchaseDialogRecording!!.window?.let {
            it.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

            it.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        }


        binding = FragmentRecordScreenBinding.inflate(layoutInflater)
        binding?.root?.let { view -> setContentView(view) }
        // A transparent background and a size that matches the parent let the layout fill the
        // whole window.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        // All listeners are wired only when inflation produced a binding.
        binding?.let { binding ->
        binding.lottieAnimationView.pauseAnimation()

        binding.recordButton.pauseAnimation()
        // Toggles on the shared paused flag, so the same icon both pauses and resumes.
        binding.ivPause.setOnClickListener {
            if (TranscribeApp.recordingPaused) {
                resumeRecording()
            } else {
                pauseRecording()
            }

        }
        // Finishes the take from either state. The visuals are reset to idle before stopping.
        binding.ivGo.setOnClickListener {
            TranscribeApp.isPurchaseing = false
            binding.lottieAnimationView.setAnimation(R.raw.wave_animation)
            binding.recordButton.setAnimation(R.raw.record_anim1_new)
            binding.lottieAnimationView.pauseAnimation()
            binding.recordButton.pauseAnimation()
            binding.textViewTapHere.text = activity.getString(R.string.tap_here_to_start_recording)

            // Forcing isRecording true lets stopRecording treat a paused take as active, so it
            // still stops the recorder and navigates.
            TranscribeApp.isRecording = true
            if (TranscribeApp.isPurchaseing){
                resumePreviousRecording()
            }
            else{
                stopRecording(true)
            }

        }

        // Purchased users toggle freely. Free users are first checked against the stored time
        // limit.
        binding.recordButton.clickListener {


            if (Preferences.prefsInstance.isPurchased()) {
                Log.e("TAG test ", "onCreate:pur recording ")

                // Toggle recording state

                if (!TranscribeApp.isRecording) {

                    // Start recording
                    binding.lottieAnimationView.setAnimation(R.raw.wave_animation_playing)

                    binding.recordButton.setAnimation(R.raw.record_anim1_recording_new)
                    binding.lottieAnimationView.playAnimation()

                    binding.recordButton.playAnimation()
                    binding.textViewTapHere.text =
                        activity.getString(R.string.tap_here_to_stop_recording)
                    binding.ivPause.visibility = View.VISIBLE
                    binding.ivGo.visibility = View.VISIBLE


                    // After a return from the purchase flow with limitFullShowCount at most 1, the
                    // earlier take continues; otherwise a new take starts.
                    if (TranscribeApp.isPurchaseing) {
                        if (Preferences.prefsInstance.limitFullShowCount <= 1) {
                           resumePreviousRecording()
                        }
                        else{
                            startRecording()

                        }
                    } else {
                        startRecording()
                    }


                } else {
                    Log.e("TAG test ", "onCreate:pur recording not ")

                    // Stop recording
                    binding.lottieAnimationView.setAnimation(R.raw.wave_animation)
                    binding.recordButton.setAnimation(R.raw.record_anim1_new)
                    binding.lottieAnimationView.pauseAnimation()

                    binding.recordButton.pauseAnimation()
                    binding.textViewTapHere.text =
                        activity.getString(R.string.tap_here_to_start_recording)
                    binding.ivPause.visibility = View.GONE
                    binding.ivGo.visibility = View.GONE

                    stopRecording(true)
                }

            } else {
                // Uses a strict comparison, so a stored time of exactly 600000 still allows a
                // start; the timer then finds zero left and opens the purchase dialog on its first
                // tick.
                if (Preferences.prefsInstance.getProRecordTime() > 600000) {

                    binding.ivPause.visibility = View.GONE
                    binding.ivGo.visibility = View.GONE
                    // stopRecording does nothing here if no take is running, so the purchase
                    // dialog can open from the idle state.
                    stopRecording(true)

                    // Show premium popup dialog
                    purchaseDialogRecording!!.show()
                    Log.e("TAG show  " ,"called on limit ex ")

                    Log.e("TAG test ", "onCreate: non pur  limit ")

                } else {

                    if (!TranscribeApp.isRecording) {
                        Log.e("TAG test ", "onCreate: non pur recording  ")

                        binding.lottieAnimationView.setAnimation(R.raw.wave_animation_playing)
                        binding.recordButton.setAnimation(R.raw.record_anim1_recording_new)
                        binding.lottieAnimationView.playAnimation()
                        binding.recordButton.playAnimation()
                        binding.textViewTapHere.text =
                            activity.getString(R.string.tap_here_to_stop_recording)
                        binding.ivPause.visibility = View.VISIBLE
                        binding.ivGo.visibility = View.VISIBLE
                        startRecording()

                    } else {
                        Log.e("TAG test ", "onCreate: non pur recording not  ")

                        binding.lottieAnimationView.setAnimation(R.raw.wave_animation)
                        binding.recordButton.setAnimation(R.raw.record_anim1_new)
                        binding.lottieAnimationView.pauseAnimation()

                        binding.recordButton.pauseAnimation()
                        binding.textViewTapHere.text =
                            activity.getString(R.string.tap_here_to_start_recording)
                        binding.ivPause.visibility = View.GONE
                        binding.ivGo.visibility = View.GONE
                        stopRecording(true)
                    }
                }
            }
        }

        // Closes without saving. Any running take is released first. A paused take has isRecording
        // false and is missed by that check, so resumeRecording brings it back to recording and
        // the second stopRecording releases it.
        binding.closeButton.clickListener {
            TranscribeApp.isPurchaseing = false
            TranscribeApp.isPurchaseingTwoCounter =false

            if (TranscribeApp.isRecording) {
                stopRecording(false)
            }
            resumeRecording()
            stopRecording(false)
            dismiss() // Close the dialog
                Log.e("TAGTtt", "onCreate: ${behavior.state}")

        }
        }
        checkIfAdAllowed()
    }

    override fun onStart() {
        super.onStart()
        // Refreshes the remaining-time label from Preferences every time the dialog starts.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        showRemaining()
        setOnDismissListener {
            dismiss()
        }

        // When isCrossPurchasing is set, any leftover recorder is released and nulled, so the next
        // start builds a fresh one.
        if (TranscribeApp.isCrossPurchasing) {
            TranscribeApp.isCrossPurchasing = false
            TranscribeApp.mediaRecorder?.reset()
            TranscribeApp.mediaRecorder?.release()
            TranscribeApp.mediaRecorder = null
        }
        Log.e("TAG", "onStart val:${Preferences.prefsInstance.getProRecordTime()} ")
        // Purchased users never see the time-left container.
        if (Preferences.prefsInstance.isPurchased()) {
            binding?.conTimeLeft?.visibility = View.GONE
        }

        // A return from the purchase flow. With limitFullShowCount at most 1, the go button and a
        // resume prompt are shown along with the saved position. Otherwise the flags are cleared
        // and the old recorder is dropped, so the earlier take cannot be continued.
        if (TranscribeApp.isPurchaseing) {
            Log.e("TAG", "onStart: ${Preferences.prefsInstance.limitFullShowCount}")
            if (Preferences.prefsInstance.limitFullShowCount <= 1) {
                binding?.ivGo?.visibility = View.VISIBLE
                binding?.recordButton?.isClickable = true
                binding?.textViewTapHere?.text =
                    activity.getString(R.string.tap_here_to_resume_recording)
                // Shows the position saved by the timer. Saved values of 3 minutes and 7 seconds
                // show as "03:07".
                val time = String.format(
                    "%02d:%02d",
                    MainActivity.elapsedMinutesSave,
                    MainActivity.elapsedSecondsSave
                )
                binding?.textViewDuration?.text = time
            } else {
                TranscribeApp.isPurchaseing = false
                TranscribeApp.isPurchaseingTwoCounter = false
                TranscribeApp.mediaRecorder?.reset()
                TranscribeApp.mediaRecorder?.release()
                TranscribeApp.mediaRecorder = null
                binding?.recordButton?.isClickable = true
                binding?.textViewTapHere?.text =
                    activity.getString(R.string.tap_here_to_resume_recording)
                binding?.textViewDuration?.text = "00.00"
            }


        }
    }

}

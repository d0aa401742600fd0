/*
 * Records microphone audio into one fixed cache file and shows recording controls as a full-screen
 * bottom sheet. The MediaRecorder and the isRecording, recordingPaused and purchase flags live in
 * TranscribeApp, so they are shared with the rest of the app, and every method here checks them
 * before acting. The record, pause, go and close buttons call start, pause, resume and stop. Each
 * start or resume begins a once-per-second main-thread loop that shows elapsed time and, for users
 * without a purchase, the time left of a ten-minute allowance measured against proRecordTime.
 * Stopping with check true copies the cache file to public Downloads and closes the dialog.
 */
package com.example.transcribe_text.ui.component.dialog

import android.app.Activity
import android.content.Intent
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
import android.widget.LinearLayout
import com.example.transcribe_text.R
import com.example.transcribe_text.TranscribeApp
import com.example.transcribe_text.ads.NativeAdsManager
import com.example.transcribe_text.databinding.FragmentRecordScreenBinding
import com.example.transcribe_text.ui.activity.MainActivity
import com.example.transcribe_text.ui.activity.PremiumActivity
import com.example.transcribe_text.utils.FileInformation
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.extenisons.clickListener
import com.example.transcribe_text.utils.extenisons.loge
import com.example.transcribe_text.utils.isInternetAvailable
import com.example.transcribe_text.utils.remoteconfig.RemoteViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import java.io.IOException

// Recording time allowed for users without a purchase
private const val TIME_LIMIT_MILLIS = 600000L

/**
 * Takes the Activity as its context for files, strings and starting PremiumActivity, and the
 * RemoteViewModel only to decide whether the native ad is shown.
 */
class RecordingDialog(private var activity: Activity, private val remoteViewModel: RemoteViewModel) :
    BottomSheetDialog(activity) {
    /**
     * Stays null until onCreate inflates it. All view access uses safe calls, so any UI update
     * made before that, or after the binding is gone, does nothing.
     */
    private var binding: FragmentRecordScreenBinding? = null
    /**
     * Wall-clock milliseconds when the current recorder was started. The timer loop subtracts this
     * value and totalPauseTime from the current time to get elapsed recording time.
     */
    private var recordingStartTime = 0L
    /**
     * Sum of all pause spans in milliseconds since the last fresh start. resumeRecording adds to
     * it, and startRecording's paused branch and stopRecording reset it to 0.
     */
    private var totalPauseTime = 0L
    /**
     * Set when pauseRecording runs, so resumeRecording and stopRecording can measure how long the
     * pause lasted.
     */
    private var pauseStartTime = 0L
    /**
     * Built in onCreate. The timer loop shows it when the allowance reaches zero, and the record
     * button shows it when proRecordTime is already over the limit.
     */
    private var purchaseDialogRecording: PurchaseDialogRecording? = null


    /**
     * The native ad loads only if all three hold: remote config enables nativeRecord, the device
     * has internet and the user has no purchase.
     */
    private fun checkIfAdAllowed() {
        if (remoteViewModel.getRemoteConfig(activity).nativeRecord.isShow && activity.isInternetAvailable() && !Preferences.getPrefsInstance().isPurchased) {
            showNative()
        }

    }

    /**
     * Includes paused time, because totalPauseTime is not subtracted here.
     */
    private fun getCurrentRecordingDuration(): Long {
        return System.currentTimeMillis() - recordingStartTime
    }


    private fun getCurrentRecordingDuration1(): Long {
        val duration = System.currentTimeMillis() - recordingStartTime - totalPauseTime
        return if (duration < 0) 0 else duration
    }

    /**
     * Copies the finished cache recording into a public folder and clears both purchase-resume
     * flags. If the cache file is missing, it only logs. Any exception, such as a failed copy, is
     * caught and logged, so the dialog keeps going.
     */
    private fun navigateToNextFragment() {
        // This path must match the output file set in setupMediaRecorder, or the recording will
        // not be found.
        val originalAudioPath = activity.cacheDir.absolutePath + File.separator + "audioFile.mp3"
                Log.e("TAG", "Original audio path: $originalAudioPath")
        // Makes the record button clickable again, after start and resume set it to not clickable.
        binding?.recordButton?.isClickable = true

        try {
            val originalFile = File(originalAudioPath)
            if (originalFile.exists()) {
                // The millisecond timestamp in the name keeps each saved recording separate in the
                // shared folder.
                val newFileName = "audioFile_${System.currentTimeMillis()}.mp3"
                val publicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                val newDirectory = File(publicDirectory, "Transcribe Audios")
                if (!newDirectory.exists()) {
                    newDirectory.mkdirs()
                }
                val audioFile = File(newDirectory, newFileName)
                // Overwrite is true, so a name clash replaces the old file and does not throw.
                originalFile.copyTo(audioFile, true)
                val audioInformation = FileInformation.getAudioInformation(audioFile)
                val audioSize = audioInformation.audioSize
                val duration = audioInformation.audioDuration
                val audioName = audioInformation.audioName
                val artist = audioInformation.artist
                val audioBitrate = audioInformation.bitRate
                val updatedAudioPath = audioFile.absolutePath
                val bundle = Bundle().apply {
                    putString("audioPath", updatedAudioPath)
                }
                // Both flags are cleared once a recording has been saved, so a later onStart will
                // not offer to resume it.
                TranscribeApp.isPurchaseing =false
                TranscribeApp.isPurchaseingTwoCounter =false
                Log.e("TAG", "Audio duration: $duration")

            } else {
                loge("No audio file found")
                Log.e("TAG", "No audio file found")
            }
        } catch (e: Exception) {
            Log.e("TAG", "Error accessing audio file: ${e.message}")
            e.printStackTrace()
        }
    }


    private fun navigateToNextFragment1() {
        val path = activity.cacheDir.absolutePath + File.separator + "audioFile.mp3"
        Log.e("TAG", "audio path: $path")
        binding?.recordButton?.isClickable = true

        try {
            val audioFile = File(path)
            if (audioFile.exists()) {
                val audioInformation = FileInformation.getAudioInformation(audioFile)
                val audioSize = audioInformation.audioSize
                val duration = audioInformation.audioDuration
                val audioName = audioInformation.audioName
                val artist = audioInformation.artist
                val audioBitrate = audioInformation.bitRate
                val bundle = Bundle().apply {
                    putString("audioPath", path)
                }
                TranscribeApp.isPurchaseing =false
                TranscribeApp.isPurchaseingTwoCounter =false

                Log.e("TAG", "No audio file dura"+duration)


            } else {
                loge("No audio file found")
                Log.e("TAG", "No audio file found")
            }
        } catch (e: Exception) {
            Log.e("TAG", "Error accessing audio file: ${e.message}")
            e.printStackTrace()
        }
    }



    /**
     * Acts only while actively recording. pauseStartTime is stored before the recorder pauses so
     * the pause span can be measured later.
     */
    private fun pauseRecording() {
        if (TranscribeApp.isRecording && !TranscribeApp.recordingPaused) {
            if (TranscribeApp.mediaRecorder != null) {
                pauseStartTime = System.currentTimeMillis()
                TranscribeApp.mediaRecorder?.pause()
                binding?.lottieAnimationView?.setAnimation(R.raw.wave_animation)
                binding?.recordButton?.setAnimation(R.raw.record_anim1_new)
                binding?.textViewTapHere?.text =
                    activity.getString(R.string.tap_here_to_start_recording)
                binding?.ivPause?.setImageResource(R.drawable.play_icon_res)
                binding?.recordButton?.isClickable = false
                // Setting isRecording to false also ends the timer loop, because the loop only
                // runs and reposts while this flag is true.
                TranscribeApp.isRecording = false
                TranscribeApp.recordingPaused = true
                updateRecordingTime()
            }
        }
    }


    /**
     * Continues a recording from an earlier session. stopRecording(false) first releases any
     * recorder still marked as recording, without copying the file or navigating. If that leaves
     * no recorder, a new one is prepared and started, and it writes to the same cache path. If a
     * recorder was kept, it is resumed.
     */
    private fun resumePreviousRecording() {
        stopRecording(false)
        var freshRecorder = false
        if (TranscribeApp.mediaRecorder == null) {
            Log.d("TAG", "setting up ")
            setupMediaRecorder() // Setup the MediaRecorder before starting a new recording
            freshRecorder = true
        }
        if (TranscribeApp.mediaRecorder != null) {
            try {
                // The start time is reset, so elapsed time counts from now. The earlier session's
                // time is added back by the timer loop through MainActivity's saved minutes and
                // seconds when isPurchaseingTwoCounter is set.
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
                updateRecordingTime()
                TranscribeApp.isRecording = true
                TranscribeApp.recordingPaused = false
                TranscribeApp.isPurchaseing =false

            } catch (e: IllegalStateException) {
                Log.e("TAG", "Error starting recording:il res " + e.message)
                e.printStackTrace()
                // After an IllegalStateException the recorder is reset, released and set to null,
                // so the next start builds a new one and does not reuse a broken instance.
                TranscribeApp.mediaRecorder?.reset()
                TranscribeApp.mediaRecorder?.release()
                TranscribeApp.mediaRecorder = null
            } catch (e: Exception) {
                Log.e("TAG", "Error starting recording:  res" + e.message)
                e.printStackTrace()
            }
        }
    }


    /**
     * Acts only on a paused recording. Example: paused at t=30 000 and resumed at t=45 000 adds 15
     * 000 ms to totalPauseTime, so that span is left out of elapsed time.
     */
    private fun resumeRecording() {
        if (!TranscribeApp.isRecording && TranscribeApp.recordingPaused) {
            if (TranscribeApp.mediaRecorder != null) {
                val pausedDuration = System.currentTimeMillis() - pauseStartTime
                totalPauseTime += pausedDuration
                TranscribeApp.mediaRecorder?.resume()
                binding?.lottieAnimationView?.setAnimation(R.raw.wave_animation_playing)
                binding?.recordButton?.setAnimation(R.raw.record_anim1_recording_new)
                binding?.textViewTapHere?.text =
                    activity.getString(R.string.tap_here_to_stop_recording)
                binding?.recordButton?.playAnimation()
                binding?.lottieAnimationView?.playAnimation()
                binding?.recordButton?.isClickable = false
                binding?.ivPause?.setImageResource(R.drawable.resume_icon)
                // The timer runnable is only posted here, and it runs after this method returns.
                // By then isRecording below is already true, so the loop keeps going.
                updateRecordingTime()
                TranscribeApp.isRecording = true
                TranscribeApp.recordingPaused = false
            }
        }
    }

    /**
     * Builds a new recorder in the shared field and prepares it. The audio source, output format,
     * encoder and output file are set in the order MediaRecorder requires, all before prepare.
     */
    private fun setupMediaRecorder() {
        activity.cacheDir?.let {
            val audioPath = it.absolutePath + File.separator + "audioFile.mp3"
            Log.d("TAG","MediaRecorder prepared successfullyin  before"+audioPath)

            TranscribeApp.mediaRecorder = MediaRecorder()
            TranscribeApp.mediaRecorder?.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                setAudioSamplingRate(44100)
                // Every recording writes to the same cache file, so each new recorder overwrites
                // the previous take.
                setOutputFile(audioPath)
            }
            try {
                TranscribeApp.mediaRecorder?.prepare()
                Log.d("TAG","MediaRecorder prepared successfullyin media")

            } catch (e: IOException) {
                e.printStackTrace()
                Log.e("TAG", "Error preparing MediaRecorder:in media " + e.message)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                Log.e("TAG", "IllegalStateException in setupMediaRecorder:in media " + e.message)
                TranscribeApp.mediaRecorder?.reset()
                TranscribeApp.mediaRecorder?.release()
                TranscribeApp.mediaRecorder = null
            }
        }
    }


    /**
     * Shows the ad container and its shimmer placeholder first. NativeAdsManager then fills
     * nativeAdFrame from the nativeRecord unit using the native_small layout.
     */
    private fun showNative() {
        binding?.let {
            it.adLayout.root.visibility = View.VISIBLE
            it.adLayout.shimmerContainerSmall.visibility = View.VISIBLE
            NativeAdsManager.loadAndShowNativeAd(
                activity,
                it.adLayout.shimmerContainerSmall,
                activity.getString(R.string.nativeRecord),
                "recording_native",
                R.layout.native_small,
                it.adLayout.nativeAdFrame,
                onAdLoaded = { }
            )
        }
    }


    /**
     * Shows the allowance left before any recording starts, clamped to 0..TIME_LIMIT_MILLIS.
     * Example: proRecordTime 135 000 leaves 465 000 ms, which is 7 min 45 s, shown as "07:45".
     */
    private fun showRemaining() {
        var timeLeftMillis =
            TIME_LIMIT_MILLIS - Preferences.getPrefsInstance().proRecordTime
        if (timeLeftMillis < 0) {
            timeLeftMillis = 0
        } else if (timeLeftMillis > TIME_LIMIT_MILLIS) {
            timeLeftMillis = TIME_LIMIT_MILLIS
        }

        val seconds = (timeLeftMillis / 1000) % 60
        val minutes = (timeLeftMillis / (1000 * 60)) % 60
        val timeString = String.format("%02d:%02d", minutes, seconds)
        binding?.textViewRemaining?.text = timeString
    }


    /**
     * Needs isRecording to be false. It prepares a recorder if none exists. If preparing fails and
     * leaves null, it only logs.
     */
    private fun startRecording() {
        if (!TranscribeApp.isRecording) {
            if (TranscribeApp.mediaRecorder == null) {
                setupMediaRecorder() // Setup the MediaRecorder before starting a new recording
            }
            if (TranscribeApp.mediaRecorder != null) {
                try {
                    // A paused flag here clears all three timing fields, so the new recording's
                    // clock starts from zero pause time.
                    if (TranscribeApp.recordingPaused) {
                        recordingStartTime = 0L
                        totalPauseTime = 0L
                        pauseStartTime = 0L
                        recordingStartTime = System.currentTimeMillis()
                        TranscribeApp.mediaRecorder?.start()

                        Log.d("TAG", "Recording resumed successfully")
                    } else {
                        Log.d("TAG", "About to start recording")
                        recordingStartTime = System.currentTimeMillis()
                        TranscribeApp.mediaRecorder?.start()
                        binding?.recordButton?.isClickable = false
                        Log.d("TAG", "Recording started successfully")
                    }

                    // Starts the timer loop. Like in resumeRecording, the post runs after
                    // isRecording is set to true below.
                    updateRecordingTime()
                    TranscribeApp.isRecording = true
                    TranscribeApp.recordingPaused = false
                } catch (e: IllegalStateException) {
                    Log.e("TAG", "Error starting recording il: " + e.message)
                    e.printStackTrace()
                    TranscribeApp.mediaRecorder?.reset()
                    TranscribeApp.mediaRecorder?.release()
                    TranscribeApp.mediaRecorder = null
                } catch (e: Exception) {
                    Log.e("TAG", "Error starting recording:exc " + e.message)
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
     * Does nothing unless isRecording is true. check false only releases the recorder. check true
     * also copies the recording out through navigateToNextFragment. In both cases the dialog is
     * dismissed.
     */
    private fun stopRecording(check: Boolean) {

        if (TranscribeApp.isRecording) {
            Log.e("TAG test ", "onCreate: stop top  ")

            if (TranscribeApp.mediaRecorder != null) {
                try {
                    // stop() throws a RuntimeException when no valid audio was captured, for
                    // example when stop comes right after start. That exception is caught, so the
                    // release below still runs.
                    TranscribeApp.mediaRecorder?.stop()
                    Log.e("TAG test ", "onCreate: stop simple  ")
                } catch (stopException: RuntimeException) {
                    stopException.printStackTrace()
                    Log.e(
                        "TAG test ",
                        "onCreate: stop exception " + stopException.message + "  "
                    )
                }

            }


            // The recorder is always reset, released and set to null, so the next start goes
            // through setupMediaRecorder and gets a new instance.
            TranscribeApp.mediaRecorder?.reset()
            TranscribeApp.mediaRecorder?.release()
            TranscribeApp.mediaRecorder = null
            TranscribeApp.isRecording = false
            if (check) {
                Log.e("TAG test ", "stop not check ${check} ")

                if (Preferences.getPrefsInstance().isPurchased) {

                    navigateToNextFragment()
                    Log.e("TAG test ", "stop not check is pur ")
                } else {
                    Log.e("TAG", "stopRecording PauseTIme: $totalPauseTime")
                    Log.e("TAG", "stopRecording PrefsTime: ${Preferences.getPrefsInstance().proRecordTime}")
                    val endTime = System.currentTimeMillis()
                    Log.e("TAG", "stopRecording: ENdTime $endTime")
                    val pDuration = endTime - pauseStartTime
                    Log.e("TAG", "stopRecording: pauseDuration $pDuration")
                    // The span since the last pause is added to totalPauseTime, which is then
                    // cleared before the file is copied.
                    totalPauseTime += pDuration
                    Log.e("TAG", "stopRecording PauseTIm2nd: $totalPauseTime")

                    if (totalPauseTime>getCurrentRecordingDuration()){
                        Log.e("TAG", "stopRecording Pause grster total  $totalPauseTime" )
                        Log.e("TAG", "stopRecording Pause grster 00000")

                    }
                    else{
                        Log.e("TAG", "stopRecording Pause less 0")
                        getCurrentRecordingDuration()
                    }
                        Log.e("TAG", "stopRecording: PrefTime2nd ${Preferences.getPrefsInstance().proRecordTime}")
                    Log.e(
                        "TAG test data",
                        "stop not check is pur  nav  "+(Preferences.getPrefsInstance().proRecordTime / 1000) / 60+"    sec   "+(Preferences.getPrefsInstance().proRecordTime / 1000) % 60
                    )

                    Log.e("TAG test ", "stop not check is pur  nav")


                    totalPauseTime =0L
                    navigateToNextFragment()
                }
            }

            dismiss()


        } else {
            Log.e("TAG test ", "stop not  ")

        }
    }


    /**
     * Each call posts a runnable on the main looper. It repeats every 1000 ms while isRecording is
     * true and stops at the first tick that sees it false.
     */
    private fun updateRecordingTime() {
        val handler = Handler(Looper.getMainLooper())
        handler.post(object : Runnable {
            override fun run() {
                if (TranscribeApp.isRecording) {
                    // Elapsed time leaves out pauses. Adding proRecordTime gives the total counted
                    // against the allowance for users without a purchase.
                    val elapsedMillis = System.currentTimeMillis() - recordingStartTime -totalPauseTime
                    val allRecordedTime = Preferences.getPrefsInstance().proRecordTime + elapsedMillis
                    Log.e("TAG", "run all: $allRecordedTime")

                    if (!Preferences.getPrefsInstance().isPurchased) {
                        var remainingMs =
                            TIME_LIMIT_MILLIS - allRecordedTime
                        Log.e("TAG", "rem mill: $remainingMs")
                        // Example: proRecordTime 540 000 plus elapsed 60 000 gives 600 000, so
                        // remaining is 0. The purchase dialog then opens, the recording pauses,
                        // and the dialog closes.
                        if (remainingMs < 0) {
                            remainingMs = 0
                        } else if (remainingMs > TIME_LIMIT_MILLIS) {
                            remainingMs = TIME_LIMIT_MILLIS
                        }

                        val remainingSeconds = (remainingMs / 1000) % 60
                        val remainingMinutes = (remainingMs / (1000 * 60)) % 60
                        val timeString = String.format("%02d:%02d", remainingMinutes, remainingSeconds)
                        binding?.textViewRemaining?.text = timeString
                        Log.e("TAG", "run: remaining $remainingMs")
                        if (remainingMs == 0L) {
                            // Limit reached: offer the purchase, pause and close
                           purchaseDialogRecording?.show()
                                pauseRecording()
                            dismiss()
                            // Returning here skips the repost, which ends the loop for this
                            // recording.
                            return
                        }
                    } else {
                        binding?.textViewRemaining?.visibility = View.GONE
                    }

                    // Minutes are not taken modulo 60 here, so a recording longer than an hour
                    // shows, for example, "75:10".
                    if (!TranscribeApp.recordingPaused) {
                        val seconds = (elapsedMillis / 1000) % 60
                        val minutes = (elapsedMillis / 1000) / 60
                        val timeString = String.format("%02d:%02d", minutes, seconds)
                        if (TranscribeApp.isPurchaseingTwoCounter) {
                            Log.e("TAG", "run: is pur cont" )

                            // Adds the duration saved from the earlier session. Example: saved
                            // 2:50 plus current 0:15 gives seconds 65, so minutes become 0+2+1=3
                            // and seconds 5, shown as "03:05".
                            val totalMinutes =
                                minutes + MainActivity.elapsedMinutesSave + ((seconds + MainActivity.elapsedSecondsSave) / 60)
                            val totalSeconds =
                                (seconds + MainActivity.elapsedSecondsSave) % 60
                            val totalTimeString =
                                String.format("%02d:%02d", totalMinutes, totalSeconds)
                            binding?.textViewDuration?.text = totalTimeString
                        } else {
                            // Saves the current duration into MainActivity's static fields so a
                            // resumed session can continue counting from it.
                            MainActivity.elapsedSecondsSave = seconds.toInt()
                            MainActivity.elapsedMinutesSave = minutes.toInt()
                            binding?.textViewDuration?.text = timeString
                        }
                    }

                    handler.postDelayed(this, 1000)
                }
            }
        })
    }


    /**
     * The purchase dialog is created before the layout. Its cancel callback counts another showing
     * and stops with check true, so the recording is saved. Its purchase callback counts another
     * showing and opens PremiumActivity marked as coming from recording.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE) // Remove the title bar
        setCancelable(false)
        purchaseDialogRecording = PurchaseDialogRecording(
            activity,
            cancelDia = {
                Preferences.getPrefsInstance().limitFullShowCount++
                purchaseDialogRecording?.cancel()
                TranscribeApp.isRecording =true
                resumeRecording()
                stopRecording(true)
            },
            purDia = {
                Preferences.getPrefsInstance().limitFullShowCount++
                val intent = Intent(activity, PremiumActivity::class.java)
                intent.putExtra("from", "fromRecord")
                activity.startActivity(intent)
                purchaseDialogRecording?.cancel()
            },
        )
        // Clearing these flags lets the purchase dialog take focus and handle touches of its own.
        purchaseDialogRecording?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        purchaseDialogRecording?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)


        binding = FragmentRecordScreenBinding.inflate(
            layoutInflater
        )
        binding?.root?.let { setContentView(it) }

        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT)) // Make dialog background transparent
        window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ) // Set dialog to full screen

        // Both animations stay still until a recording actually starts.
        binding?.apply {
            lottieAnimationView.pauseAnimation()
            recordButton.pauseAnimation()

            // The recordingPaused flag decides whether this one button resumes or pauses.
            ivPause.setOnClickListener {
                if (TranscribeApp.recordingPaused) {
                    resumeRecording()
                } else {
                    pauseRecording()
                }
            }

            ivGo.setOnClickListener {
                TranscribeApp.isPurchaseing =false
                lottieAnimationView.setAnimation(R.raw.wave_animation)
                recordButton.setAnimation(R.raw.record_anim1_new)
                lottieAnimationView.pauseAnimation()
                recordButton.pauseAnimation()
                textViewTapHere.text =
                    activity.getString(R.string.tap_here_to_start_recording)
                // Forcing isRecording to true lets stopRecording pass its guard even when the
                // recorder is paused.
                TranscribeApp.isRecording = true
                if (TranscribeApp.isPurchaseing) {
                    resumePreviousRecording()
                } else {
                    stopRecording(true)
                }
            }

            // Users with a purchase toggle between starting and stopping. While a purchase-resume
            // is pending, a limitFullShowCount of 1 or less continues the earlier recording, and a
            // higher count starts a new one.
            recordButton.clickListener {
                if (Preferences.getPrefsInstance().isPurchased) {
                    Log.e("TAG test ", "onCreate:pur recording ")
                    if (!TranscribeApp.isRecording) {
                        lottieAnimationView.setAnimation(R.raw.wave_animation_playing)
                        recordButton.setAnimation(R.raw.record_anim1_recording_new)
                        lottieAnimationView.playAnimation()
                        recordButton.playAnimation()
                        textViewTapHere.text =
                            activity.getString(R.string.tap_here_to_stop_recording)
                        ivPause.visibility = View.VISIBLE
                        ivGo.visibility = View.VISIBLE
                        if (TranscribeApp.isPurchaseing) {
                            if (Preferences.getPrefsInstance().limitFullShowCount <= 1) {
                                resumePreviousRecording()
                            } else {
                                startRecording()
                            }

                        } else {
                            startRecording()
                        }
                    } else {
                        Log.e("TAG test ", "onCreate:pur recording not ")
                        lottieAnimationView.setAnimation(R.raw.wave_animation)
                        recordButton.setAnimation(R.raw.record_anim1_new)
                        lottieAnimationView.pauseAnimation()
                        recordButton.pauseAnimation()
                        textViewTapHere.text =
                            activity.getString(R.string.tap_here_to_start_recording)
                        ivPause.visibility = View.GONE
                        ivGo.visibility = View.GONE
                        stopRecording(true)
                    }
                } else {
                    // The check is strictly greater, so exactly 600 000 still starts a recording.
                    // The first timer tick then finds 0 ms remaining and shows the purchase
                    // dialog.
                    if (Preferences.getPrefsInstance().proRecordTime > TIME_LIMIT_MILLIS) {
                        ivPause.visibility = View.GONE
                        ivGo.visibility = View.GONE
                        stopRecording(true)
                        // Safe to unwrap because onCreate assigned the purchase dialog before
                        // setting up these listeners.
                        purchaseDialogRecording!!.show()
                        Log.e("TAG show  ", "called on limit ex ")

                        Log.e("TAG test ", "onCreate: non pur  limit ")
                    } else {
                        if (!TranscribeApp.isRecording) {
                            Log.e("TAG test ", "onCreate: non pur recording  ")

                            lottieAnimationView.setAnimation(R.raw.wave_animation_playing)

                            recordButton.setAnimation(R.raw.record_anim1_recording_new)
                            lottieAnimationView.playAnimation()
                            recordButton.playAnimation()
                            textViewTapHere.text =
                                activity.getString(R.string.tap_here_to_stop_recording)
                            ivPause.visibility = View.VISIBLE
                            ivGo.visibility = View.VISIBLE
                            startRecording()
                        } else {
                            Log.e("TAG test ", "onCreate: non pur recording not  ")
                            lottieAnimationView.setAnimation(R.raw.wave_animation)
                            recordButton.setAnimation(R.raw.record_anim1_new)
                            lottieAnimationView.pauseAnimation()
                            recordButton.pauseAnimation()
                            textViewTapHere.text =
                                activity.getString(R.string.tap_here_to_start_recording)

                            ivPause.visibility = View.GONE
                            ivGo.visibility = View.GONE
                            stopRecording(true)
                        }
                    }
                }
            }

            // A paused recording has isRecording false, so stopRecording would skip it.
            // resumeRecording sets the flag back, and the second stopRecording(false) then
            // releases that recorder without saving.
            closeButton.clickListener {
                TranscribeApp.isPurchaseing = false
                TranscribeApp.isPurchaseingTwoCounter = false
                if (TranscribeApp.isRecording) {
                    stopRecording(false)
                }
                resumeRecording()
                stopRecording(false)
                dismiss()
                Log.e("TAGTtt", "onCreate: ${behavior.state}")
            }

        }

        // Runs after the binding exists, because showNative fills views inside it.
        checkIfAdAllowed()


    }

    override fun onStart() {
        super.onStart()
        // Sets the bottom sheet's behavior state each time the dialog starts, before the remaining
        // time is drawn.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        showRemaining()
        setOnDismissListener {

            dismiss()
        }
        // A pending cross-purchase drops any recorder that is still held, so the next start builds
        // a new one.
        if (TranscribeApp.isCrossPurchasing){
            TranscribeApp.isCrossPurchasing=false
            TranscribeApp.mediaRecorder?.reset()
            TranscribeApp.mediaRecorder?.release()
            TranscribeApp.mediaRecorder = null
        }

        Log.e("TAG", "onStart val:${Preferences.getPrefsInstance().proRecordTime} " )
        if (Preferences.getPrefsInstance().isPurchased) {
            binding?.conTimeLeft?.visibility = View.GONE
        }

        // With a purchase-resume pending, a limitFullShowCount of 1 or less offers to resume and
        // shows the saved duration. A higher count drops the recorder and both flags, so the next
        // tap starts over.
        if (TranscribeApp.isPurchaseing) {
            Log.e("TAG", "onStart: ${Preferences.getPrefsInstance().limitFullShowCount}")
            if (Preferences.getPrefsInstance().limitFullShowCount <= 1) {
                binding?.ivGo?.visibility = View.VISIBLE
                binding?.recordButton?.isClickable = true
                binding?.textViewTapHere?.text =
                    activity.getString(R.string.tap_here_to_resume_recording)
                val totalTimeString = String.format("%02d:%02d", MainActivity.elapsedMinutesSave, MainActivity.elapsedSecondsSave)
                binding?.textViewDuration?.text = totalTimeString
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

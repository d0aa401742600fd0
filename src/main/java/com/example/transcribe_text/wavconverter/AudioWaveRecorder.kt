/*
 * Records microphone PCM into filePath while streaming each chunk to a DeepGramWebSocket and
 * reporting amplitude and timing to UI listeners. Construction opens the socket, and
 * onWebSocketOpen then starts recording, or resumes it if paused, on the main dispatcher.
 * startRecording creates the AudioRecord and launches an IO coroutine that reads 1024-byte chunks,
 * writes them to the file and forwards them through processAudioData until isRecording is cleared.
 * stopRecording clears the flags, releases the recorder, writes the header through
 * AudioWaveHeaderWriter and releases the socket. The volatile flags are shared between callers and
 * the IO read loop.
 */
package com.example.transcribe_text.wavconverter

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.NoiseSuppressor
import android.util.Log
import com.example.transcribe_text.data.remote.deepgram.api.DeepGramWebSocket
import com.example.transcribe_text.data.remote.deepgram.api.WebSocketCallback
import com.example.transcribe_text.data.remote.deepgram.model.DeepGramModel
import com.example.transcribe_text.utils.extenisons.loge
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioWaveRecorder(
    private val context: Context,
    private val filePath: File,
) : WebSocketCallback {

    companion object {
        /**
         * One Gson shared by all instances, used only to parse socket messages into DeepGramModel.
         */
        private val gson = Gson()
    }

    private val waveConfig = WaveConfig()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Computed on first use inside startRecording from the configured rate, channel mask and
     * encoding.
     */
    private val bufferSize by lazy {
        AudioRecord.getMinBufferSize(
            waveConfig.sampleRate,
            waveConfig.channels,
            waveConfig.audioEncoding
        )
    }

    @Volatile
    private var isRecordingStartFirstTime: Boolean = false

    /**
     * Loop condition of writeAudioDataToStorage; volatile so that clearing it from another thread
     * ends the loop after the current read.
     */
    @Volatile
    private var isRecording: Boolean = false

    /**
     * While true, chunks are still read from the recorder but are neither written nor sent; it
     * also decides whether onWebSocketOpen resumes or starts.
     */
    @Volatile
    private var isPaused: Boolean = false
    private var noiseSuppressor: NoiseSuppressor? = null
    private var audioRecorder: AudioRecord? = null
    private var recordingJob: Job? = null
    private var deepGramWebSocket: DeepGramWebSocket? = null

    /**
     * Read only when startRecording creates the recorder, so it must be set before that call.
     */
    var noiseSuppressorActive: Boolean = false
    var onAmplitudeListener: ((amplitude: Int) -> Unit)? = null
    var onStateChangeListener: ((state: AudioRecorderState) -> Unit)? = null
    var onTickDurationListener: ((duration: Int) -> Unit)? = null
    var onTimeElapsed: ((duration: Long) -> Unit)? = null
    var onTranscriptionResult: ((result: DeepGramModel) -> Unit)? = null
    var onConnectionError: ((error: Throwable) -> Unit)? = null

    /**
     * Because the socket opens here, recording starts automatically once onWebSocketOpen fires.
     */
    init {
        openWebSocket()
    }

    /**
     * Set true on socket close or error and false on open.
     */
    @Volatile
    var isWebSocketClosed: Boolean = false

    private suspend fun writeAudioDataToStorage(data: ByteArray) {
        try {
            ensureDirectoryExists(filePath)

            // FileOutputStream without append truncates the file, so each start overwrites the
            // previous raw PCM; the header is added later by stopRecording.
            FileOutputStream(filePath).use { outputStream ->
                var consecutiveErrors = 0

                while (isRecording) {
                    val bytesRead = audioRecorder?.read(data, 0, data.size) ?: -1

                    when {
                        // Only the first bytesRead bytes of data are valid, and a good read resets
                        // the error run.
                        bytesRead > 0 -> {
                            consecutiveErrors = 0
                            if (!isPaused) {
                                outputStream.write(data, 0, bytesRead)
                                processAudioData(data, bytesRead)
                            }
                        }

                        bytesRead == 0 -> {
                            Log.w("AudioRecorder", "AudioRecord.read() returned 0 bytes")
                        }

                        // Negative codes count toward a run of consecutive errors; on the fifth in
                        // a row the loop stops, otherwise it waits 50 ms and retries. Zero reads
                        // leave the count unchanged.
                        bytesRead < 0 -> {
                            consecutiveErrors++
                            Log.e("AudioReadError", "AudioRecord.read() error: $bytesRead")

                            if (consecutiveErrors >= 5) {
                                Log.e(
                                    "AudioRecorder",
                                    "Too many read errors, stopping recording"
                                )
                                break
                            }

                            delay(50)
                        }
                    }
                }
            }

        } catch (e: FileNotFoundException) {
            Log.e("FileError", "File not found: ${e.message}")
        } catch (e: IOException) {
            Log.e("IOError", "Error writing audio data: ${e.message}")
        } finally {
            // Runs on normal exit, on IO errors and on coroutine cancellation, releasing the noise
            // suppressor each time.
            cleanupResources()
        }
    }

    private suspend fun processAudioData(data: ByteArray, bytesRead: Int) {
        // The read loop suspends here until the listeners have run on the main thread.
        withContext(Dispatchers.Main) {
            // Scans the whole data array, not just bytesRead.
            val amplitude = calculateAmplitudeMax(data)
            onAmplitudeListener?.invoke(amplitude)

            // Duration of the bytes just read in ms, e.g. 1024 bytes * 1000 / 32000 bytes per
            // second = 32.
            onTickDurationListener?.invoke(((bytesRead * 1000) / (getByteRate())))

            // Elapsed seconds derived from the bytes written so far (16-bit samples)
            onTimeElapsed?.invoke((filePath.length() / (getChannelCount() * 2 * waveConfig.sampleRate)))
        }
        loge("dataSend -> $data  bytes read-> $bytesRead")

        // Runs only for unpaused chunks, after the listeners return; nothing is sent once the
        // socket has been released and nulled.
        deepGramWebSocket?.sendData(data, bytesRead)

    }


    private fun cleanupResources() {
        noiseSuppressor?.release()
        noiseSuppressor = null
    }


    // Peak positive sample value of the little-endian 16-bit PCM buffer
    private fun calculateAmplitudeMax(data: ByteArray): Int {
        // 1024 bytes give 512 samples; a trailing odd byte is ignored.
        val buffer = java.nio.ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        val shortBuffer = buffer.asShortBuffer()
        var maxValue = 0
        while (shortBuffer.hasRemaining()) {
            // Negative samples count as 0, so the result lies between 0 and 32767.
            val value = shortBuffer.get().toInt().coerceAtLeast(0)
            if (value > maxValue) {
                maxValue = value
            }
        }
        return maxValue
    }

    private fun getBitPerSample(): Int {
        // Any encoding other than these two is treated as 16-bit.
        return when (waveConfig.audioEncoding) {
            AudioFormat.ENCODING_PCM_16BIT -> 16
            AudioFormat.ENCODING_PCM_8BIT -> 8
            else -> 16
        }
    }

    private fun getChannelCount(): Int {
        // Any channel mask other than mono counts as two channels.
        return if (waveConfig.channels == AudioFormat.CHANNEL_IN_MONO) 1 else 2
    }

    private fun getByteRate(): Int {
        // For example, 16 bits × 16000 Hz × 1 channel / 8 = 32000 bytes per second.
        return ((getBitPerSample() * waveConfig.sampleRate * getChannelCount()) / 8)
    }

    fun startRecording() {
        // A second call is ignored while a recorder exists; stopRecording sets it back to null.
        if (audioRecorder != null) return

        // One buffer is reused for every read in this session.
        val data = ByteArray(1024)
        audioRecorder = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            waveConfig.sampleRate,
            waveConfig.channels,
            waveConfig.audioEncoding,
            bufferSize
        ).also {
            if (noiseSuppressorActive) {
                noiseSuppressor = NoiseSuppressor.create(it.audioSessionId)
            }
            // A start failure is only logged, so the state check below decides the outcome.
            try {
                it.startRecording()
            } catch (e: Exception) {
                Log.e("startRecording", "AudioRecord startRecording() failed: ${e.message}")
            }
        }
        // If the recorder is not actually recording, everything is released and the flags stay
        // unchanged, so no read loop starts.
        if (audioRecorder?.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
            Log.e("startRecording", "AudioRecord did not start recording")
            cleanupResources()
            audioRecorder?.release()
            audioRecorder = null
            return
        }
        // Set before launching, otherwise the loop would exit at once.
        isRecording = true
        isRecordingStartFirstTime = true
        notifyStateChange(AudioRecorderState.RECORDING)
        recordingJob = scope.launch { writeAudioDataToStorage(data) }
    }

    fun pauseRecording() {
        // Only the flag changes; the recorder keeps capturing and the loop discards its chunks.
        isPaused = true
        notifyStateChange(AudioRecorderState.PAUSE)
    }

    fun resumeRecording() {
        isPaused = false
        notifyStateChange(AudioRecorderState.RECORDING)
    }

    fun release() {
        // Cancels the loop and any pending listener dispatches; the recorder and socket are
        // released only by stopRecording.
        scope.cancel()
    }

    fun stopRecording(from :String) {
        // Clearing the flag ends the loop, and once audioRecorder is null any pending read yields
        // -1 through the elvis operator.
        isRecording = false
        isPaused = false

        audioRecorder?.apply {
            if (recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                try {
                    stop()
                } catch (e: IllegalStateException) {
                    Log.e("stopRecording", "AudioRecord stop() failed: ${e.message}")
                }
            }
            release()
        }
        audioRecorder = null
        recordingJob?.cancel()

        // Uses the same waveConfig as the capture, so the header describes the PCM written above.
        val fileHeaderWriter = AudioWaveHeaderWriter(
            pathFile = filePath, waveConfig = waveConfig
        )
        fileHeaderWriter.writeHeader()
        notifyStateChange(AudioRecorderState.STOP)
        // After this, startRecording sends no data unless openWebSocket is called again.
        deepGramWebSocket?.release()
        deepGramWebSocket = null
        Log.e("stopRecording**", from)
    }

    private fun ensureDirectoryExists(file: File) {
        val parent = file.parentFile
        if (parent != null && !parent.exists()) {
            parent.mkdirs()
        }
    }

    private fun notifyStateChange(state: AudioRecorderState) {
        // State listeners always run on the main thread.
        scope.launch(Dispatchers.Main) {
            onStateChangeListener?.invoke(state)
        }
    }


    override fun onWebSocketMessage(message: String) {
        // Parsing happens off the main thread; malformed JSON is logged and dropped, and parsed
        // results reach the listener on the main thread.
        scope.launch(Dispatchers.IO) {
            try {
                val details = gson.fromJson(message, DeepGramModel::class.java)

                withContext(Dispatchers.Main) {
                    onTranscriptionResult?.invoke(details)
                }

                loge(": WebSocket result: $details")
            } catch (e: JsonSyntaxException) {
                loge("Recording**: Error decoding JSON: ${e.message}")
            }
        }
    }

    override fun onWebSocketClosed() {
        isWebSocketClosed = true
    }

    override fun onWebSocketError(error: Throwable) {
        // An error also marks the socket closed before the listener is notified on the main
        // thread.
        isWebSocketClosed = true
        scope.launch(Dispatchers.Main) {
            onConnectionError?.invoke(error)
        }
    }

    override fun onWebSocketOpen() {
        isWebSocketClosed = false

        scope.launch(Dispatchers.Main) {
            // Repeated opens while a recorder exists fall through to startRecording's guard and
            // are ignored.
            if (isPaused) {
                resumeRecording()
            } else {
                startRecording()
            }
        }
    }

    fun openWebSocket() {
        // The previous socket is released before a new one is created with this recorder as its
        // callback; connect reports the outcome through the callbacks above.
        deepGramWebSocket?.release()
        deepGramWebSocket = DeepGramWebSocket(context, this).apply {
            connect()
        }
    }

}

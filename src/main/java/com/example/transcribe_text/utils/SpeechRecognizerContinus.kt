/*
 * Wraps one SpeechRecognizer made at construction and drives it through a listener installed by
 * startSpeechRecognizer. That listener forwards readiness, end of speech, the first result and
 * error text to the caller's callbacks, and starts a new listening round itself. The isListening
 * flag is shared by the listener, stopSpeechRecognizer and destroyRecognizer, and only
 * stopSpeechRecognizer acts on it. getSpeechErrorText turns an error code into a string resource,
 * both for the onError callback and for any other caller.
 */
package com.example.transcribe_text.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import com.example.transcribe_text.R

/**
 * Keeps a single recognizer and restarts it after every result or recoverable error, so listening
 * continues until destroyRecognizer is called or an error that would recur stops it.
 */
class SpeechRecognizerContinus(private val context: Context) {
    /**
     * Created once per instance and reused by every start, restart and stop until
     * destroyRecognizer runs.
     */
    private val speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)

    /**
     * Set true in onReadyForSpeech and cleared on end of speech, error, stop or destroy.
     */
    var isListening = false

    /**
     * Each call replaces the listener, so only the callbacks from the latest call receive events.
     */
    fun startSpeechRecognizer(
        onSpeechReady: () -> Unit,
        onSpeechEnded: () -> Unit,
        onResultsReceived: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        // The listener captures this same intent and reuses it for every restart, so its settings
        // hold for the whole session.
        val speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {

            putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.packageName)
        }


        speechRecognizer.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) {
                onSpeechReady()
                isListening = true
            }

            override fun onBeginningOfSpeech() {
                // Speech started
            }

            override fun onRmsChanged(rmsdB: Float) {
                // RMS dB value changed
            }

            override fun onBufferReceived(buffer: ByteArray?) {
                // Buffer received
            }

            override fun onEndOfSpeech() {
                isListening = false
                onSpeechEnded()
            }

            // The error text reaches the caller before the restart decision, so errors that end
            // the loop are reported too.
            override fun onError(error: Int) {
                onError.invoke(getSpeechErrorText(context, error))
                isListening = false
                // Keep listening continuously after a recoverable error
                when (error) {
                    // These codes end the loop: no new round starts until startSpeechRecognizer is
                    // called again. Any other code, such as ERROR_NO_MATCH or
                    // ERROR_SPEECH_TIMEOUT, restarts listening at once.
                    SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS,
                    SpeechRecognizer.ERROR_CLIENT,
                    SpeechRecognizer.ERROR_RECOGNIZER_BUSY,
                    SpeechRecognizer.ERROR_LANGUAGE_NOT_SUPPORTED,
                    SpeechRecognizer.ERROR_LANGUAGE_UNAVAILABLE -> Unit
                    else -> speechRecognizer.startListening(speechRecognizerIntent)
                }
            }

            override fun onResults(results: Bundle?) {
                // Only index 0 of the recognition list is passed on.
                val speechResults = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                onResultsReceived(speechResults!![0])
                Log.e("TAG", "stopSpeech on result called")
                // Keep listening continuously after a result
                speechRecognizer.startListening(speechRecognizerIntent)
            }

            override fun onPartialResults(partialResults: Bundle?) {

            }

            override fun onEvent(eventType: Int, params: Bundle?) {
                // Event occurred
            }
        })

        // Starts the first round; later rounds start from onResults or onError.
        speechRecognizer.startListening(speechRecognizerIntent)
    }

    fun stopSpeechRecognizer() {
        // Guarded by the flag, so a second call, or a call after an error, does nothing.
        if (isListening) {
            speechRecognizer.stopListening()
            isListening = false
        }
    }

    fun destroyRecognizer(onDestroyCallBack: () -> Unit) {
        // Teardown runs on the main thread 200 ms later, so the callback fires after destroy and
        // not when this method returns.
        Handler(Looper.getMainLooper()).postDelayed({
            isListening = false
            speechRecognizer.destroy()
            onDestroyCallBack()
        }, 200)
    }


}

/** The text telling of a SpeechRecognizer error code. */
fun getSpeechErrorText(context: Context, error: Int): String = context.getString(
    when (error) {
        // Any code not matched below, such as an unknown value, gets the generic some_error
        // string.
        SpeechRecognizer.ERROR_AUDIO -> R.string.speech_error_audio
        SpeechRecognizer.ERROR_CLIENT -> R.string.speech_error_client
        SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> R.string.speech_error_insufficient_permissions
        SpeechRecognizer.ERROR_LANGUAGE_NOT_SUPPORTED -> R.string.speech_error_language_not_supported
        SpeechRecognizer.ERROR_LANGUAGE_UNAVAILABLE -> R.string.speech_error_language_unavailable
        SpeechRecognizer.ERROR_NETWORK -> R.string.speech_error_network
        SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> R.string.speech_error_network_timeout
        SpeechRecognizer.ERROR_NO_MATCH -> R.string.speech_error_no_match
        SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> R.string.speech_error_recognizer_busy
        SpeechRecognizer.ERROR_SERVER -> R.string.speech_error_server
        SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> R.string.speech_error_speech_timeout
        SpeechRecognizer.ERROR_TOO_MANY_REQUESTS -> R.string.speech_error_too_many_requests
        else -> R.string.some_error
    }
)

/*
 * Lists the recorder states: recording, paused and stopped.
 */
package com.example.transcribe_text.wavconverter

enum class AudioRecorderState {
    RECORDING,
    PAUSE,
    STOP
}

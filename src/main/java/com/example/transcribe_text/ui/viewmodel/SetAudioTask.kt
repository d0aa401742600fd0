/*
 * Loads an audio file into a fresh media player held by the view model and wires callbacks that
 * publish duration, playing and position state.
 */
package com.example.transcribe_text.ui.viewmodel

import android.app.Activity
import android.media.MediaPlayer
import android.net.Uri

class SetAudioTask(private val filePath: String?,
                   private val viewModel: TranscriptionViewModel,
                   private val activity: Activity
){
    fun run(){
        if(filePath != null){
            // The old player is released before the reference is replaced.
            viewModel.releaseMediaPlayer()
            viewModel.mediaPlayer = MediaPlayer.create(activity, Uri.parse(filePath))
            // MediaPlayer.create returns null on failure, and then no listeners are attached.
            viewModel.mediaPlayer?.apply {
                setOnPreparedListener {
                    viewModel._duration.value = duration
                    viewModel._isPlaying.value = false
                }
                setOnCompletionListener {
                    viewModel._isPlaying.value = false
                    viewModel._currentPosition.value = 0
                    viewModel.stopSeekbarUpdate()
                }
            }
        }
    }
}

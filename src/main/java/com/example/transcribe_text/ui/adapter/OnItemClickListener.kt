/*
 * Callback interface receiving the TranscriptionAudio item a caller reports as clicked.
 */
package com.example.transcribe_text.ui.adapter

import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionAudio

interface OnItemClickListener {
    fun onItemClick(transcriptionAudio: TranscriptionAudio)
}

/*
 * Builds a live transcript from batches of recognized words, one row per run of consecutive words
 * from the same speaker. Rows are only appended or extended and never removed, so the list grows
 * across calls for as long as this adapter is used.
 */
package com.example.transcribe_text.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.transcribe_text.R
import com.example.transcribe_text.data.remote.deepgram.model.Word

class TranscriptionAdapter : RecyclerView.Adapter<TranscriptionAdapter.TranscriptionViewHolder>() {

    private val transcriptionItems: MutableList<TranscriptionItem> = mutableListOf()

    /**
     * transcription is mutable so the last row can grow in place as more words arrive from the
     * same speaker.
     */
    data class TranscriptionItem(val speaker: Int, var transcription: String)

    /**
     * Each word is compared with the current last row, including rows added earlier in the same
     * batch. For example, on an empty list the words (0,"hi"), (0,"there"), (1,"ok") give the rows
     * 0:"hi there" and 1:"ok", notified as an insert at 0, a change at 0 and an insert at 1.
     */
    fun addOrUpdateTranscription(newWords: List<Word>, isFinal: Boolean) {
        for (newWord in newWords) {
            val lastItem = transcriptionItems.lastOrNull()

            if (lastItem != null && lastItem.speaker == newWord.speaker) {
                lastItem.transcription = "${lastItem.transcription} ${newWord.word}"
                notifyItemChanged(transcriptionItems.size - 1)
            } else {
                transcriptionItems.add(TranscriptionItem(newWord.speaker, newWord.word))
                notifyItemInserted(transcriptionItems.size - 1)
            }
        }

        // A final batch additionally redraws all rows.
        if (isFinal) {
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TranscriptionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_transcribe_data, parent, false)
        return TranscriptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: TranscriptionViewHolder, position: Int) {
        val item = transcriptionItems[position]
        holder.bind(item)
    }

    override fun getItemCount() = transcriptionItems.size

    class TranscriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvSpeaker: TextView = itemView.findViewById(R.id.tvSpeakers)!!
        private val tvTranscript: EditText = itemView.findViewById(R.id.tvSpeakerConversion)!!

        fun bind(item: TranscriptionItem) {
            // The speaker number is passed as the format argument to the speaker_label string.
            tvSpeaker.text = itemView.context.getString(R.string.speaker_label, item.speaker)
            tvTranscript.setText(item.transcription)
        }
    }
}

/*
 * Shows a list of AudioFile rows in a RecyclerView, each with its name minus ".mp3" and its size
 * text. Taps on a row and on its options icon go to two separate callbacks, each given that row's
 * AudioFile. updateData swaps the list contents in place and redraws every row.
 */
package com.example.transcribe_text.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.transcribe_text.R
import com.example.transcribe_text.data.AudioFile

/**
 * updateData clears and refills this same list object, so the caller's list changes too.
 */
class AudioFileAdapter(
    private val audioFiles: MutableList<AudioFile>,
    private val onItemClick: (AudioFile) -> Unit,
    private val onOptionClick: (AudioFile) -> Unit
) : RecyclerView.Adapter<AudioFileAdapter.AudioFileViewHolder>() {

    inner class AudioFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val fileNameTextView: TextView = itemView.findViewById(R.id.textViewName)
        private val textViewSize: TextView = itemView.findViewById(R.id.textViewSize)
        val imageViewOp : ImageView = itemView.findViewById(R.id.imageViewOptions)

        fun bind(audFile: AudioFile) {
            // Removes every case-sensitive ".mp3" anywhere in the name: "song.mp3" gives "song",
            // "a.mp3.mp3" gives "a", "B.MP3" is unchanged.
            val updatedName = audFile.name.replace(".mp3", "")
            fileNameTextView.text = updatedName
            textViewSize.text = audFile.size

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioFileViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_my_work_aud, parent, false)
        return AudioFileViewHolder(view)
    }

    override fun onBindViewHolder(holder: AudioFileViewHolder, position: Int) {
        val audioFile = audioFiles[position]
        holder.bind(audioFile)
        // Listeners are set again on each bind so a recycled holder fires for its current file,
        // not an earlier one.
        holder.itemView.setOnClickListener {
            onItemClick.invoke(audioFile)

        }
        holder.imageViewOp.setOnClickListener {
            onOptionClick.invoke(audioFile)

        }



    }


    override fun getItemCount(): Int {
        return audioFiles.size
    }

    fun updateData(newaudioFiles: List<AudioFile>) {
        audioFiles.clear()
        audioFiles.addAll(newaudioFiles)
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }
}

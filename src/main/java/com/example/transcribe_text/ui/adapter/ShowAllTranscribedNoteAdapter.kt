/*
 * Shows saved transcriptions as list rows, each with its name, a short text preview, a day and
 * time-range line and an optional group header. Assigning mRecordingList redraws every row, and
 * each bind reads the row before it to decide whether the header is shown. Tapping a row passes
 * its TranscriptionAudio to the listener given to the constructor.
 */
package com.example.transcribe_text.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.transcribe_text.R
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionAudio
import com.example.transcribe_text.utils.beGone
import com.example.transcribe_text.utils.beVisible
import com.example.transcribe_text.utils.extenisons.formatDate
import com.example.transcribe_text.utils.extenisons.formatTimestampToDate
import com.example.transcribe_text.utils.extenisons.groupDates
import com.example.transcribe_text.utils.extenisons.isSameTime

class ShowAllTranscribedNoteAdapter(private val mOnItemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<ShowAllTranscribedNoteAdapter.ViewHolder>() {

    var mRecordingList: List<TranscriptionAudio> = ArrayList()
        set(value) {
            field = value
            // A full refresh is needed because a row's header depends on its neighbour, so a
            // change to one item can affect the next row as well.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_transcribe_note, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val transcriptionAudio = mRecordingList?.get(position)
        val noDataText = holder.itemView.context.getString(R.string.no_data)

        holder.tvNotes.text = transcriptionAudio?.audioName

        // The preview is the first word's punctuated_word. An empty word list makes get(0) throw,
        // which falls back to complete_paragraph. A null transcription list yields null through
        // the safe calls and shows noDataText without trying the paragraph.
        try {
            holder.tvNoteDetails.text = transcriptionAudio?.transcription?.get(0)?.punctuated_word ?: noDataText
        } catch (e: Exception) {
            try {
                holder.tvNoteDetails.text = transcriptionAudio?.complete_paragraph ?: noDataText
            } catch (e: Exception) {
                holder.tvNoteDetails.text = noDataText
            }

        }

        // timestamp supplies both the day and the end time, and startTimestamp supplies the start
        // time, giving a "day from start-end" line.
        holder.tvTotalDurationTime.text =
            "${formatDate(transcriptionAudio?.timestamp, "EEE, MMM d")} from ${
                formatDate(
                    transcriptionAudio?.startTimestamp, "hh:mm a"
                )
            }-${formatDate(transcriptionAudio?.timestamp, "hh:mm a")}"


        // Position 0 has no previous item, so the first row always shows its header.
        val previousItem = if (position > 0) mRecordingList[position - 1] else null

        // The header is hidden when isSameTime matches this item's timestamp with the previous
        // one. Recycled views keep their old visibility, so both branches set it explicitly.
        if (previousItem != null && isSameTime(
                transcriptionAudio?.timestamp, previousItem.timestamp
            )
        ) {
            holder.tvTimestamp.beGone()
        } else {
            holder.tvTimestamp.beVisible()
            holder.tvTimestamp.text = groupDates(formatTimestampToDate(transcriptionAudio?.timestamp))
        }

        // The listener is set again on every bind so that it captures the item now at this
        // position, not the one a recycled view held before.
        holder.itemView.setOnClickListener {
            transcriptionAudio?.let { it1 -> mOnItemClickListener.onItemClick(it1) }
        }
    }

    override fun getItemCount() = mRecordingList.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNotes: TextView = itemView.findViewById(R.id.tvNotes)!!
        val tvRecordedDate: TextView = itemView.findViewById(R.id.tvDate)!!
        val tvTotalDurationTime: TextView = itemView.findViewById(R.id.tvDuration)!!
        val tvTimestamp: TextView = itemView.findViewById(R.id.tvTimestamp)!!
        val tvNoteDetails: TextView = itemView.findViewById(R.id.tvNoteDetails)!!
    }
}

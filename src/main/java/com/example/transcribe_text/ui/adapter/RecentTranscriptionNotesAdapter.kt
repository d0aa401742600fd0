/*
 * Lists recorded transcriptions with a title, a one-line preview and a time range, and passes the
 * tapped row's TranscriptionAudio to the click listener. Assigning mRecordingList replaces the
 * whole list and redraws every row. The preview tries the first transcribed word, then
 * complete_paragraph, then the no_data string.
 */
package com.example.transcribe_text.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.transcribe_text.R
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionAudio
import com.example.transcribe_text.utils.extenisons.formatDate

class RecentTranscriptionNotesAdapter(
private val mOnItemClickListener: OnItemClickListener,


) :
    RecyclerView.Adapter<RecentTranscriptionNotesAdapter.ViewHolder>() {
    var mRecordingList: List<TranscriptionAudio> = ArrayList<TranscriptionAudio>()
        get() = field
        set(recordingList) {
            field = recordingList
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_transcribe_note, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val audio: TranscriptionAudio? = mRecordingList[position]
        val no_data: String = holder.itemView.context!!.getString(R.string.no_data)
        holder.tvNotes.text = audio?.audioName
        // If the first word's punctuated_word is null, the elvis operator gives no_data straight
        // away. Only an exception from get(0), such as one from an empty transcription list, falls
        // through to complete_paragraph.
        try {
            holder.tvNoteDetails.text =
                audio?.transcription?.get(index = 0)?.punctuated_word ?: no_data
        } catch (e: Exception) {
            try {
                holder.tvNoteDetails.text =
                    audio?.complete_paragraph ?: no_data
            } catch (e: Exception) {
                holder.tvNoteDetails.text = no_data
            }
        }
        val date:Any = audio?.timestamp.formatDate("EEE, MMM d")

        // The text is built as "<date> from <start>-<end>". The date uses the pattern "EEE, MMM
        // d", and both times use "hh:mm a", with the start taken from startTimestamp and the end
        // from timestamp.
        holder.tvTotalDurationTime.text = "$date from ${audio?.startTimestamp.formatDate("hh:mm a")}-${audio?.timestamp.formatDate("hh:mm a")}"
        // When audio is null, the row ignores taps.
        holder.itemView.setOnClickListener { v: View? -> audio?.let {
            mOnItemClickListener.onItemClick(
                it
            )
        } }

    }

    override fun getItemCount(): Int {
        return mRecordingList.size
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tvNotes: TextView = itemView.findViewById<View>(R.id.tvNotes) as TextView
        val tvRecordedDate: TextView = itemView.findViewById(R.id.tvDate)!!
        val tvTotalDurationTime: TextView = itemView.findViewById(R.id.tvDuration)!!
        val tvNoteDetails: TextView = itemView.findViewById(R.id.tvNoteDetails)!!
    }
}

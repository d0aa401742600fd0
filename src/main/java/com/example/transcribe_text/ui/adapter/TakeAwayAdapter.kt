/*
 * Shows each string in noteItems as one text row through a generated view binding. Assigning a new
 * list replaces the old one and redraws every row.
 */
package com.example.transcribe_text.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.transcribe_text.databinding.TakeAwayItemsBinding

class TakeAwayAdapter : RecyclerView.Adapter<TakeAwayAdapter.ViewHolder>() {

    var noteItems: List<String> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = TakeAwayItemsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.notes.text = noteItems[position]
    }

    override fun getItemCount() = noteItems.size

    /**
     * Keeping the binding on the holder lets onBindViewHolder reach the notes view without a
     * lookup.
     */
    class ViewHolder(val binding: TakeAwayItemsBinding) : RecyclerView.ViewHolder(binding.root)
}

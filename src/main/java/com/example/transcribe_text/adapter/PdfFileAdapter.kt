/*
 * Lists PdfFile entries by name and size and passes two kinds of taps to lambdas: a tap on the
 * whole row and a tap on the options icon. updateData clears the list the adapter was built with
 * and refills it in place, so the caller's list changes too. It then redraws every row.
 */
package com.example.transcribe_text.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.transcribe_text.R
import com.example.transcribe_text.data.PdfFile

class PdfFileAdapter(
    private val pdfFiles: MutableList<PdfFile>,
    private val onItemClick: (PdfFile) -> Unit,
    private val onOptionClick: (PdfFile) -> Unit
) : RecyclerView.Adapter<PdfFileAdapter.PdfFileViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdfFileViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_work, parent, false)
        return PdfFileViewHolder(view)
    }

    override fun onBindViewHolder(holder: PdfFileViewHolder, position: Int) {
        val pdfFile = pdfFiles[position]
        holder.bind(pdfFile)

        // Listeners are set again on each bind, so a recycled holder always reports the file now
        // bound to it.
        holder.itemView.setOnClickListener {
            onItemClick(pdfFile)
        }

        holder.imageViewOp.setOnClickListener {
            onOptionClick(pdfFile)
        }
    }

    override fun getItemCount(): Int {
        return pdfFiles.size
    }

    fun updateData(newPdfFiles: List<PdfFile>) {
        // The list is edited in place, not replaced, so the adapter keeps pointing at the same
        // list object the caller passed in.
        pdfFiles.clear()
        pdfFiles.addAll(newPdfFiles)
        notifyDataSetChanged()
    }

    inner class PdfFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val fileNameTextView: TextView = itemView.findViewById(R.id.textViewName)
        private val textViewSize: TextView = itemView.findViewById(R.id.textViewSize)
        /**
         * This view is public so onBindViewHolder can attach the option-click listener.
         */
        val imageViewOp: ImageView = itemView.findViewById(R.id.imageViewOptions)

        fun bind(pdfFile: PdfFile) {
            // Every ".pdf" in the name is removed, case-sensitively; for example "notes.pdf" shows
            // as "notes", while "A.PDF" stays as it is.
            fileNameTextView.text = pdfFile.name.replace(".pdf", "")
            textViewSize.text = pdfFile.size
        }
    }
}

/*
 * Lists saved files with their name, size and a type icon, and sends row taps and option-icon taps
 * to two separate callbacks. The adapter works on the mutable list it is given. updateData empties
 * and refills that same list, so the caller's list changes too, and then every row is redrawn.
 */
package com.example.transcribe_text.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.transcribe_text.R
import com.example.transcribe_text.data.local.model.FileDescription

class PdfFileAdapter(
    private val pdfFiles: MutableList<FileDescription>,
    private val onItemClick: (FileDescription) -> Unit,
    private val onOptionClick: (FileDescription) -> Unit
) : RecyclerView.Adapter<PdfFileAdapter.PdfFileViewHolder>() {

    /**
     * The list is cleared before adding, so it ends up holding exactly newPdfFiles in their order.
     * An empty input leaves the list showing nothing.
     */
    fun updateData(newPdfFiles: List<FileDescription>) {
        this.pdfFiles.clear()
        this.pdfFiles.addAll(newPdfFiles)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdfFileViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_my_work, parent, false)
        return PdfFileViewHolder(view)
    }

    override fun onBindViewHolder(holder: PdfFileViewHolder, position: Int) {
        val pdfFile = pdfFiles[position]
        holder.bind(pdfFile)
        // Both listeners are set on every bind and capture this row's FileDescription, so a
        // recycled holder reports the item it currently shows.
        holder.itemView.setOnClickListener { onItemClick(pdfFile) }
        holder.imageViewOp.setOnClickListener { onOptionClick(pdfFile) }
    }

    override fun getItemCount(): Int {
        return pdfFiles.size
    }

    inner class PdfFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val fileNameTextView: TextView = itemView.findViewById(R.id.textViewName)!!
        private val imageViewIcon: ImageView = itemView.findViewById(R.id.imageViewIcon)!!
        private val textViewSize: TextView = itemView.findViewById(R.id.textViewSize)!!
        val imageViewOp: ImageView = itemView.findViewById(R.id.imageViewOptions)!!

        fun bind(pdfFile: FileDescription) {

            // Get the name before the last "."
            val truncatedName = pdfFile.name.substringBeforeLast(".", "") // If no ".", return an empty string

            // Bind the data
            fileNameTextView.text = truncatedName
            textViewSize.text = pdfFile.size

            // Handle different file extensions
            when (pdfFile.fileExtension.lowercase()) {
                "pdf" -> imageViewIcon.setImageResource(R.drawable.ic_pdf_icon)  // PDF File Icon
                "txt" -> imageViewIcon.setImageResource(R.drawable.text_icon_new) // Text File Icon
                "docx" -> imageViewIcon.setImageResource(R.drawable.word_icon_new) // Word File Icon
            }
        }
    }
}

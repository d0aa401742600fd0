/*
 * Feeds export format names to a spinner. getView and getDropDownView both call one builder, so
 * the closed spinner and its drop-down show each format in the same speak_to_text_list row layout.
 */
package com.example.transcribe_text.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.example.transcribe_text.R

class ExportFileAdapter(context: Context, private val formats: List<String>) :
    ArrayAdapter<String>(context, R.layout.speak_to_text_list, formats) {

    /**
     * A recycled convertView is reused when given, otherwise one is inflated; the layout must
     * contain spinnerTextView, or the !! throws NullPointerException.
     */
    private fun createView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View? = convertView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.speak_to_text_list, parent, false)
        }
        val format = formats[position]
        val spinnerTextView = view!!.findViewById<TextView>(R.id.spinnerTextView)!!
        spinnerTextView.text = format
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createView(position, convertView, parent)
    }
}

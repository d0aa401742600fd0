/*
 * Adapter for static pages: each layout resource id doubles as the view type, so creating a holder
 * just inflates that id. Replacing the list triggers a full refresh, and holders bind nothing.
 */
package com.example.transcribe_text.ui.activity.onBoard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class OnboardingAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each assignment redraws every page, which suits a short fixed list.
     */
    var layoutResList: List<Int> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun getItemCount(): Int {
        return layoutResList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the resource id itself, for example R.layout.welcome_two, which
        // onCreateViewHolder then inflates as viewType.
        return layoutResList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return SimpleViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SimpleViewHolder) {
            holder.bindContent()
        }
    }

    class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindContent() {
            // Pages are static layouts; nothing is bound.
        }
    }

}

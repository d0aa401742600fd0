/*
 * Shows a list of RateUsModel entries as emoji rows in a RecyclerView, with one row marked as
 * selected. onCreateViewHolder inflates each row through data binding, and onBindViewHolder picks
 * the selected or unselected image by comparing the row's position with selectedItem. A tap stores
 * the new position, notifies the optional listener, and then rebinds every row so the previously
 * marked row reverts.
 */
package com.example.transcribe_text.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.example.transcribe_text.R
import com.example.transcribe_text.data.local.model.RateUsModel
import com.example.transcribe_text.databinding.ItemViewRateUsBinding

class RateUsAdapter(
    private val context: Context,
    private val rateUsEmojiList: List<RateUsModel>
) : RecyclerView.Adapter<RateUsAdapter.ViewHolder>() {


    private var itemClickListener: OnRateUsItemClickListener? = null

    /**
     * Starts at index 4, so the fifth entry is marked before any tap; with fewer than five
     * entries, no row is marked.
     */
    private var selectedItem: Int = 4

    override fun getItemCount(): Int {
        return rateUsEmojiList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = rateUsEmojiList[position]
        holder.binding.ivEmoji.setImageResource(currentItem.unSelectedImage)
        holder.binding.tvEmoji.text = currentItem.text

        // Both branches set the same text colour; only the image differs.
        if (selectedItem == position) {
            holder.binding.ivEmoji.setImageResource(currentItem.selectedImage)
            holder.binding.tvEmoji.setTextColor(ContextCompat.getColor(context, R.color.text_colors))
        } else {
            holder.binding.ivEmoji.setImageResource(currentItem.unSelectedImage)
            holder.binding.tvEmoji.setTextColor(ContextCompat.getColor(context, R.color.text_colors))
        }

        holder.itemView.setOnClickListener {
            selectedItem = position
            itemClickListener?.onRateUsItemClicked(position)
            // A full rebind is needed because the previously selected row must swap back to its
            // unselected image.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_view_rate_us,
                parent,
                false
            )
        return ViewHolder(binding as ItemViewRateUsBinding)
    }

    fun setOnRateUsItemClickListener(listener: OnRateUsItemClickListener) {
        itemClickListener = listener
    }

    class ViewHolder(val binding: ItemViewRateUsBinding) : RecyclerView.ViewHolder(binding.root)
}

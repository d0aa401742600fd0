/*
 * Shows a row of rate-us emoji choices and highlights one of them, starting at index 4. A tap
 * records the new index and reports the position to the listener, if one was set through
 * setOnRateUsItemClickListener. It then rebinds every row so the old highlight is swapped back to
 * its unselected image.
 */
package com.example.transcribe_text.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.transcribe_text.R
import com.example.transcribe_text.data.RateUsModel
import com.example.transcribe_text.databinding.ItemViewRateUsBinding

class RateUsAdapter(private val context: Context, private val rateUsEmojiList: List<RateUsModel>) : RecyclerView.Adapter<RateUsAdapter.ViewHolder>() {

    /**
     * If the list has fewer than five items, no row matches this index, so nothing is highlighted
     * until the first tap.
     */
    private var selectedItem = 4// Index of the initially selected item

    private var itemClickListener: OnRateUsItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemViewRateUsBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_view_rate_us, // Layout XML for each item
            parent,
            false
        )
        return ViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return rateUsEmojiList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = rateUsEmojiList[position]

        // The unselected image is set first; the branch below replaces it when this row is the
        // selected one.
        holder.binding.ivEmoji.setImageResource(item.unSelectedImage)
        holder.binding.tvEmoji.text = item.text

        // Apply the highlight style to the selected item
        if (selectedItem == position) {
            holder.binding.ivEmoji.setImageResource(item.selectedImage)
            // Both branches use the same text colour, so only the emoji image shows which row is
            // selected.
            holder.binding.tvEmoji.setTextColor(ContextCompat.getColor(context, R.color.text_colors))
        } else {
            // Apply the default style to other items
            holder.binding.ivEmoji.setImageResource(item.unSelectedImage)
            holder.binding.tvEmoji.setTextColor(ContextCompat.getColor(context, R.color.text_colors))
        }

        holder.itemView.setOnClickListener {
            // The position here is the one captured at bind time; every bind sets a new listener,
            // so the value stays current.
            selectedItem = position
            itemClickListener?.onRateUsItemClicked(position)
            notifyDataSetChanged() // Update the UI to reflect the selected item
        }
    }

    class ViewHolder(val binding: ItemViewRateUsBinding) : RecyclerView
        .ViewHolder(binding.root)

    /**
     * Before this is called the listener is null, and taps still move the highlight without
     * reporting anything.
     */
    fun setOnRateUsItemClickListener(listener: OnRateUsItemClickListener) {
        itemClickListener = listener
    }
}

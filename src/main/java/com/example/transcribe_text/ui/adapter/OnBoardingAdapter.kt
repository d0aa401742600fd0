/*
 * Feeds onboarding pages to a RecyclerView, with one item layout for each OnBoardingItem showing
 * its image resource and large text. Holders bind by position straight from the list passed to the
 * constructor, so changes to that list only show once the caller notifies the adapter.
 */
package com.example.transcribe_text.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.transcribe_text.data.local.model.OnBoardingItem
import com.example.transcribe_text.databinding.ItemBoardingScreenBinding
import com.example.transcribe_text.utils.extenisons.loge

class OnBoardingAdapter(private val boardingList: ArrayList<OnBoardingItem>) :
    RecyclerView.Adapter<OnBoardingAdapter.OnBoardingAdapterHolder>() {
    inner class OnBoardingAdapterHolder(var binding: ItemBoardingScreenBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun item(position: Int) {
            val item = boardingList[position]
            binding.apply {
                // item.img is set as a plain image resource on the animation view.
                lottieAnimationView.setImageResource(item.img)
                largeText.text = item.largeText
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnBoardingAdapterHolder {
        return OnBoardingAdapterHolder(
            ItemBoardingScreenBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }
    override fun getItemCount(): Int {
        // The size is logged on every call, and RecyclerView asks for the item count often, so
        // this log line repeats.
        loge(boardingList.size.toString())
      return boardingList.size
    }
    override fun onBindViewHolder(holder: OnBoardingAdapterHolder, position: Int) {
        holder.item(position)
    }
}

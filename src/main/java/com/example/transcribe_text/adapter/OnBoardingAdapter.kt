/*
 * Pages through a list of onboarding items, putting each item's image and large text into a new
 * row for each position.
 */
package com.example.transcribe_text.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.transcribe_text.data.OnBoardingItem
import com.example.transcribe_text.databinding.ItemBoardingScreenBinding
import com.example.transcribe_text.extenisons.loge

class OnBoardingAdapter(private val boardingList: ArrayList<OnBoardingItem>) : RecyclerView.Adapter<OnBoardingAdapter.OnBoardingAdapterHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnBoardingAdapterHolder {
        val binding = ItemBoardingScreenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OnBoardingAdapterHolder(binding)
    }

    override fun onBindViewHolder(holder: OnBoardingAdapterHolder, position: Int) {
        holder.item(position)
    }

    override fun getItemCount(): Int {
        // This logs the list size each time RecyclerView asks for the count, which can happen many
        // times per layout pass.
        loge(boardingList.size.toString())
        return boardingList.size
    }

    inner class OnBoardingAdapterHolder(var binding: ItemBoardingScreenBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun item(position: Int) {
            val itemList = boardingList[position]
            // The image is set as a drawable resource id through setImageResource, not loaded as
            // an animation.
            binding.lottieAnimationView.setImageResource(itemList.img)
            binding.largeText.text = itemList.largeText
        }
    }

}

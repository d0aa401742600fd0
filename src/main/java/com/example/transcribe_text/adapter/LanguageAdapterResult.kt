/*
 * Shows a selectable list of language pairs as radio rows and withholds some of them when no
 * purchase is recorded in Preferences. Each pair is read as code first and name second; the name
 * picks the flag, and the name is what is checked against lockedLanguages. Taps on the row and on
 * its radio button go through the same purchase and lock check, then into updateSelection. That
 * method moves the single selectedPosition the adapter shares with all holders, saves it and the
 * language code to Preferences, redraws the two affected rows and tells the listener.
 */
package com.example.transcribe_text.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.example.transcribe_text.databinding.ItemLanguagesBinding
import com.example.transcribe_text.utils.Constraints
import com.example.transcribe_text.utils.Preferences

/**LISTS THE AVAILABLE TRANSCRIPTION LANGUAGES; LOCKED ONES NEED PREMIUM UNLESS PURCHASED*/

@Suppress("SENSELESS_COMPARISON")
class LanguageAdapterResult(
    private val activity : Activity,
    private val languageList: List<Pair<String, String>>,
    private val clickListener: OnLanguageItemClick,
    private val lockedLanguages: List<String>,
    private var selectedPosition: Int = 0
) : RecyclerView.Adapter<LanguageAdapterResult.LanguageViewHolder>() {

    inner class LanguageViewHolder(private val binding: ItemLanguagesBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("UseCompatLoadingForDrawables")
        fun bind(language: Pair<String, String>) {
            val (languageCode, languageName) = language

            Constraints.setImage(binding.flagIcon, languageName)
            binding.textViewNameHeading.text = languageName
            binding.textViewNameTranslation.text = languageCode

            // With the default selectedPosition of 0, only the first row starts checked; a row is
            // checked only while its current adapter position matches.
            binding.radioButton.isChecked = adapterPosition == selectedPosition

            // Lock and radio visibility are set only when no purchase is recorded, so a locked
            // name shows the lock icon and has no radio to tap.
            if (!Preferences.prefsInstance.isPurchased) {
                binding.lockIcon.visibility = if (lockedLanguages.contains(languageName)) View.VISIBLE else View.GONE
                binding.radioButton.visibility = if (lockedLanguages.contains(languageName)) View.GONE else View.VISIBLE
            }

            binding.root.setOnClickListener {
                if (!Preferences.prefsInstance.isPurchased) {
                    if (!lockedLanguages.contains(languageName)) {
                        updateSelection(adapterPosition)
                    } else {
                        Toast.makeText(activity, "Please purchase premium to use the $languageName language.", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    updateSelection(adapterPosition)
                }
            }

            // The radio button takes its own click, so it repeats the row's check; otherwise a tap
            // on the radio would skip the lock gate.
            binding.radioButton.setOnClickListener {
                if (!Preferences.prefsInstance.isPurchased) {
                    if (!lockedLanguages.contains(languageName)) {
                        updateSelection(adapterPosition)
                    } else {
                        Toast.makeText(activity, "Please purchase premium to use the $languageName language.", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    updateSelection(adapterPosition)
                }
            }
        }

        private fun updateSelection(position: Int) {
            // NO_POSITION comes back for a holder that is no longer bound to an adapter position,
            // so there is no row to select.
            if (position == RecyclerView.NO_POSITION) return
            // Tapping the row that is already selected does nothing: nothing is saved, redrawn or
            // reported.
            if (selectedPosition != position) {
                val previousSelectedPosition = selectedPosition
                selectedPosition = position
                Preferences.prefsInstance.languagePositionForResult = selectedPosition
                // Moving from row 2 to row 5 redraws only rows 2 and 5, which unchecks the old
                // radio and checks the new one.
                notifyItemChanged(previousSelectedPosition)
                notifyItemChanged(selectedPosition)
                // The first element of the pair, the code, is saved as the transcription locale.
                Preferences.prefsInstance.localeTranscribe = languageList[position].first
                clickListener.onLanguageClick(languageList[position].first, position)
            }
        }
    }

    interface OnLanguageItemClick {
        fun onLanguageClick(languageCode: String, position: Int)
    }

    override fun getItemCount(): Int = languageList.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(languageList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = ItemLanguagesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding)
    }
}

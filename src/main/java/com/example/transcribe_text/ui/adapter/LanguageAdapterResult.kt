/*
 * Lists language code and name pairs with a flag and a single-choice radio button, and keeps some
 * codes behind a purchase. Each row's lock state is worked out at bind time. A locked row opens
 * the premium offering when tapped. An unlocked row goes through updateSelection, which stores the
 * chosen position and code in Preferences and passes the code to the click listener.
 */
package com.example.transcribe_text.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.transcribe_text.databinding.ItemLanguagesBinding
import com.example.transcribe_text.utils.Constraints
import com.example.transcribe_text.utils.PhUtils
import com.example.transcribe_text.utils.Preferences

class LanguageAdapterResult(
    private val activity: Activity,
    private val languageList: List<Pair<String, String>>,
    private val clickListener: OnLanguageItemClick,
    private val lockedLanguages: List<String>
) : RecyclerView.Adapter<LanguageAdapterResult.LanguageViewHolder>() {
    /**
     * -1 means no row is selected, so no radio button is checked until a selection is made.
     * Setting this field redraws every row.
     */
    var selectedPosition: Int = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = ItemLanguagesBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LanguageViewHolder(binding)
    }

    override fun getItemCount(): Int = languageList.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(languageList[position])
    }

    inner class LanguageViewHolder(private val binding: ItemLanguagesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(language: Pair<String, String>) {
            val languageCode = language.first
            val languageName = language.second

            Constraints.setImage(binding.flagIcon, languageName)
            binding.textViewNameHeading.text = languageName
            binding.textViewNameTranslation.text = languageCode
            // The holder's current adapter position is compared with the selection, so at most one
            // bound row shows as checked.
            binding.radioButton.isChecked = adapterPosition == selectedPosition

            // A code in lockedLanguages is locked only while there is no active purchase. After a
            // purchase, the next bind shows the radio button instead of the lock icon.
            val isLocked = lockedLanguages.contains(languageCode) && !PhUtils.hasActivePurchase()
            binding.lockIcon.visibility = if (isLocked) View.VISIBLE else View.GONE
            binding.radioButton.visibility = if (isLocked) View.GONE else View.VISIBLE

            binding.root.setOnClickListener {
                if (isLocked) {
                    PhUtils.showPremiumOffering(activity, "language_unlock")
                } else {
                    // adapterPosition is read at click time rather than captured at bind time, so
                    // a row that has moved since binding selects its current index.
                    updateSelection(adapterPosition)
                }
            }
            binding.radioButton.setOnClickListener {
                updateSelection(adapterPosition)
            }
        }

        private fun updateSelection(position: Int) {
            // NO_POSITION comes back for a row that is being removed or is not yet laid out, so a
            // click on such a row is ignored.
            if (position == RecyclerView.NO_POSITION) return
            // Tapping the row that is already selected does nothing: no preferences are written
            // and the listener is not called.
            if (selectedPosition != position) {
                val previousPosition = selectedPosition
                selectedPosition = position
                // Save to preferences
                Preferences.getPrefsInstance().languagePositionForResult =position

                // Both the old row and the new row are refreshed. The selectedPosition setter has
                // also already asked for a full redraw.
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)
                // Save to preferences
                Preferences.getPrefsInstance().localeTranscribe = languageList[position].first // Save locale
                // Notify click listener
                clickListener.onLanguageClick(languageList[position].first, position)
            }
        }
    }

    interface OnLanguageItemClick {
        fun onLanguageClick(languageCode: String, position: Int)
    }
}

/*
 * Lists language names from a map's values, with each row's checkbox checked when its position
 * equals the position stored in Preferences. Tapping a row or its checkbox passes the position to
 * the callback, stores it, and rebinds all rows so only that box stays checked.
 */
package com.example.transcribe_text.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.ItemViewLanguageBinding
import com.example.transcribe_text.utils.Constraints
import com.example.transcribe_text.utils.Preferences

class LanguageAdapter(
    private val languageList: Map<String, String>,
    private val onLanguageSelected: (position : Int) -> Unit
) :
    RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemViewLanguageBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        /**
         * The values are copied into a new array on every bind, then indexed by position.
         */
        binding.tvLanguage.text = languageList.values.toTypedArray()[position]

        // selected language position saved in preferences
        val pos = Preferences.getPrefsInstance().languagePosition
        holder.itemView.setOnClickListener {
            // The callback runs before the preference is updated, so it still sees the old stored
            // position.
            onLanguageSelected(position)
            Preferences.getPrefsInstance().languagePosition = position
            // Rebinding every row unchecks the previous selection.
            notifyDataSetChanged()
        }
        binding.checkBox.setOnClickListener {
            onLanguageSelected(position)
            Preferences.getPrefsInstance().languagePosition = position
            notifyDataSetChanged()
        }
        /**
         * The display name, not the map key, is used to pick the image.
         */
        Constraints.setImage(binding.ivLanguage, languageList.values.elementAt(position))

        /**
         * With a stored position of 2, only the third row is checked, and a tap on an already
         * checked box is reset to checked by the rebind.
         */
        binding.checkBox.isChecked = (position == pos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_view_language,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return languageList.size
    }

}

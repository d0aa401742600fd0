/*
 * Shows a list of languages built from a map of locale data and checks the row whose index matches
 * the language position stored in Preferences. Rows are bound by index into the map's values, in
 * the map's iteration order. Tapping a row or its check box stores that index, calls the selection
 * callback and redraws every row, so the check marks follow the stored value.
 */
package com.example.transcribe_text.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.ItemViewLanguageBinding
import com.example.transcribe_text.utils.ContextUtils
import com.example.transcribe_text.utils.Preferences

class LanguageAdapter(
    private val languageList: Map<String, ContextUtils.Companion.LocaleData>,
    private val onLanguageSelected: (position: Int) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    /**
     * Any assignment redraws all rows. Only the value -1 has an effect here: it stops
     * onBindViewHolder from setting the check box state.
     */
    var unselectAll = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemViewLanguageBinding>(
            LayoutInflater.from(parent.context), R.layout.item_view_language, parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewBinding = holder.binding
        viewBinding.checkBox.isEnabled = true

        // The values are copied to an array on each bind so a position can index into them, so a
        // stored position only points at the same language while the map's order stays the same.
        val localeDataArray = languageList.values.toTypedArray()

        viewBinding.tvLanguage.text = localeDataArray[position].name
        viewBinding.tvLanguageDesc.text = localeDataArray[position].symbol
        // This is read once at bind time. A click writes the new position and then redraws, so
        // every row reads the new value on its next bind.
        val languagePosition = Preferences.getPrefsInstance().languagePosition
        holder.itemView.setOnClickListener {
            unselectAll = position
            onLanguageSelected(position)
            Preferences.getPrefsInstance().languagePosition = position
            notifyDataSetChanged()
        }
        viewBinding.checkBox.setOnClickListener {
            unselectAll = position
            onLanguageSelected(position)
            Preferences.getPrefsInstance().languagePosition = position
            notifyDataSetChanged()
        }
        if (unselectAll != -1) {
            // A row is checked only when its index equals the stored position. For example, a
            // stored 2 checks row 2 and unchecks every other bound row.
            viewBinding.checkBox.isChecked = !(position != languagePosition)
        }
    }

    override fun getItemCount(): Int {
        return languageList.size
    }

    class ViewHolder(val binding: ItemViewLanguageBinding) :
        RecyclerView.ViewHolder(binding.root)
}

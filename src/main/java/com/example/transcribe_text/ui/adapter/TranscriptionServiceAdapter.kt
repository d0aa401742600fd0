/*
 * Feeds a RecyclerView with an editable transcript in one of two modes, chosen by changeLayout:
 * per-speaker rows when it is anything but 1, or plain paragraphs when it is 1. Display flags and
 * the search query live on the adapter, and their setters trigger a full rebind. onBindViewHolder
 * passes those values into the matching holder's bind. Each holder attaches a fresh TextWatcher
 * that writes edits back into the backing list at its position and then calls
 * onTextChangedListener. Speaker colours are cycled from a fixed palette through the
 * speakerColorMap cache, which is cleared whenever the speaker list is replaced.
 */
package com.example.transcribe_text.ui.adapter

import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.transcribe_text.R
import com.example.transcribe_text.data.remote.model.CombineSpeakerAndWord
import com.example.transcribe_text.databinding.ItemTranscribeDataBinding
import com.example.transcribe_text.databinding.ItemTranscribeParagraphDataBinding
import com.example.transcribe_text.utils.beGone
import com.example.transcribe_text.utils.beVisible
import com.example.transcribe_text.utils.extenisons.imageTint
import java.util.regex.Pattern

/**
 * onTextChangedListener takes no arguments and runs after each edit has been stored in a backing
 * list, so callers read the lists to get the new text.
 */
class TranscriptionServiceAdapter(private val onTextChangedListener: () -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each of these setters stores the value and then calls notifyDataSetChanged, so every bound
     * row is rebound with it.
     */
    var isEditingEnabled = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var hideTimeStamp = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var searchQuery: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * The value 1 selects paragraph mode, and 0 or any other value, null included, selects speaker
     * mode for layout and item count; getSearchCount counts only when it is exactly 0 or 1.
     */
    var changeLayout: Int? = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Palette of 17 colour resources, handed out to speakers in first-seen order and wrapping
     * around after the 17th.
     */
    private val listOfColor = listOf(
        R.color.red,
        R.color.green,
        R.color.blue,
        R.color.yellow,
        R.color.line_color,
        R.color.wordColor,
        R.color.purple,
        R.color.orange,
        R.color.turquoise,
        R.color.hot_pink,
        R.color.blue_violet,
        R.color.forest_green,
        R.color.orange_red,
        R.color.orchid,
        R.color.steel_blue,
        R.color.goldenrod,
        R.color.dark_orchid
    )

    /**
     * Replacing the list clears speakerColorMap so colours are assigned again from the start of
     * the palette; unlike mutableParagraphItemList, this setter does not call
     * notifyDataSetChanged.
     */
    var mutableSpeakerItemList = mutableListOf<CombineSpeakerAndWord>()
        set(value) {
            field = value
            speakerColorMap.clear() // Clear the cached speaker-color mapping
        }

    var mutableParagraphItemList = mutableListOf<String>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Because getItemViewType returns changeLayout, switching modes gives rows a new view type, so
     * RecyclerView inflates holders of the matching kind instead of reusing the other kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (changeLayout) {
            1 -> {
                ParagraphServiceViewHolder(
                    ItemTranscribeParagraphDataBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            else -> SpeakerServiceViewHolder(
                ItemTranscribeDataBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SpeakerServiceViewHolder -> {
                // An edit replaces the item with a copy that changes only punctuated_word; the
                // adapter is not notified, so the row being typed into is not rebound.
                holder.bind(
                    mutableSpeakerItemList[position], isEditingEnabled, hideTimeStamp,searchQuery,listOfColor
                ) { updatedPosition, newWord ->
                    val item = mutableSpeakerItemList[updatedPosition]
                    mutableSpeakerItemList[updatedPosition] = item.copy(punctuated_word = newWord)
                    onTextChangedListener()
                }
            }

            is ParagraphServiceViewHolder -> {
                // An edit overwrites the paragraph string at the holder's position and then
                // reports the change.
                holder.bind(
                    mutableParagraphItemList[position], isEditingEnabled,searchQuery
                ) { updatedPosition, newWord ->
                    mutableParagraphItemList[updatedPosition] = newWord
                    onTextChangedListener()
                }
            }
        }
    }

    /**
     * Counts whitespace-separated words that contain the lowercased query as a substring, so the
     * result can exceed the number of whole-word highlights: the query "Go" over "go going Ago"
     * gives 3. It returns 0 when the query is null or changeLayout is neither 0 nor 1.
     */
    fun getSearchCount(): Int {
        var searchCount = 0

        searchQuery?.let { query ->
            val searchTerm = query.lowercase()

            if (changeLayout == 1) {
                mutableParagraphItemList.forEach { paragraph ->
                    val words = paragraph.lowercase().split("\\s+".toRegex())
                    searchCount += words.count { it.contains(searchTerm) }
                }
            } else if (changeLayout == 0) {
                mutableSpeakerItemList.forEach { speakerItem ->
                    val words = speakerItem.punctuated_word.lowercase().split("\\s+".toRegex())
                    searchCount += words.count { it.contains(searchTerm) }
                }
            }
        }

        return searchCount
    }

    /**
     * Uses the same mode test as onCreateViewHolder, so the count always matches the list that the
     * bound holders index into.
     */
    override fun getItemCount(): Int {
        return when (changeLayout) {
            1 -> mutableParagraphItemList.size
            else -> mutableSpeakerItemList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return changeLayout ?: 0
    }

    class SpeakerServiceViewHolder(val binding: ItemTranscribeDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Keeps the watcher added by the last bind so the next bind on this recycled holder can
         * remove it first; otherwise each earlier binding would also fire on every edit.
         */
        private var textWatcher: TextWatcher? = null
        fun bind(
            item: CombineSpeakerAndWord,
            isEditingEnabled: Boolean,
            hideTimeStamp: Boolean,
            searchQuery: String?,
            listOfColor: List<Int>,
            onTextChanged: (Int, String) -> Unit,
        ) {
            // The map key is built from the speaker value, so rows from the same speaker share one
            // cached colour.
            val speaker = "speaker_${item.speaker}"
            binding.tvSpeakers.text =
                binding.root.context.getString(R.string.speaker_label, item.speaker)
            // The same colour resource tints both the label text and the speaker icon.
            val color = getSpeakerColor(listOfColor, speaker)
            binding.tvSpeakers.setTextColor(ContextCompat.getColor(binding.root.context, color))
            binding.icSpeaker.imageTint(binding.root.context, color)
            binding.tvSpeakerConversion.isEnabled = isEditingEnabled
            binding.tvDuration.visibility = if (hideTimeStamp) View.GONE else View.VISIBLE
            binding.tvDuration.text = item.endWordTime
            // A null or blank word hides the text field instead of showing an empty row.
            if (!item.punctuated_word.isNullOrBlank()) {
                binding.tvSpeakerConversion.beVisible()
                binding.tvSpeakerConversion.setText(item.punctuated_word)
                highlightText(binding.tvSpeakerConversion, item.punctuated_word, searchQuery)
            } else {
                binding.tvSpeakerConversion.beGone()
            }
            binding.tvSpeakerConversion.apply {
                removeTextChangedListener(textWatcher)
                textWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    // adapterPosition is read when the edit happens, not at bind time, so the
                    // write targets the row this holder currently shows.
                    override fun afterTextChanged(s: Editable?) {
                        onTextChanged.invoke(adapterPosition, s.toString())
                    }
                }
                addTextChangedListener(textWatcher)
            }
        }

        /**
         * getOrPut computes the index from the map size before inserting, so the nth distinct
         * speaker gets index (n-1) mod the palette size: the first gets red, the second green, and
         * the eighteenth red again. The cache is shared by all holders, so a speaker keeps one
         * colour across rows.
         */
        private fun getSpeakerColor(listOfColor: List<Int>, speaker: String): Int {
            return speakerColorMap.getOrPut(speaker) {
                val index = speakerColorMap.size % listOfColor.size
                listOfColor[index]
            }
        }

        /**
         * Escapes the query with Pattern.quote so characters such as "." or "+" match literally,
         * then matches it case-insensitively between word boundaries. For "cat" in "Cat concat
         * cat.", ranges 0..2 and 11..13 are highlighted and "concat" is skipped.
         */
        private fun highlightText(textView: TextView, fullText: String, searchText: String?) {
            if (searchText != null && searchText.isNotEmpty()) {
                val escapedSearchText = Pattern.quote(searchText)
                val wholeWordPattern = "(?i)\\b$escapedSearchText\\b"
                val spannable = SpannableString(fullText)

                wholeWordPattern.toRegex().findAll(fullText).forEach { matchResult ->
                    val start = matchResult.range.first
                    // range.last is inclusive while setSpan takes an exclusive end, hence the +1.
                    val end = matchResult.range.last + 1
                    spannable.setSpan(
                        BackgroundColorSpan(Color.YELLOW),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // This replaces the plain text that bind set just before, adding the highlight
                // spans.
                textView.setText(spannable)
            } else {
                textView.setText(fullText)
            }
        }
    }

    class ParagraphServiceViewHolder(val binding: ItemTranscribeParagraphDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Works as in the speaker holder: the previous watcher is removed on each bind before a
         * new one is added.
         */
        private var textWatcher: TextWatcher? = null
        fun bind(
            item: String?,
            isEditingEnabled: Boolean,
            searchQuery: String?,
            onTextChanged: (Int, String) -> Unit
        ) {
            binding.tvConversion.isEnabled = isEditingEnabled
            // A null or blank paragraph hides the field; the watcher is still attached afterwards.
            if (!item.isNullOrBlank()) {
                binding.tvConversion.beVisible()
                binding.tvConversion.setText(item)
                highlightText(binding.tvConversion, item, searchQuery)
            } else {
                binding.tvConversion.beGone()
            }
            binding.tvConversion.apply {
                removeTextChangedListener(textWatcher)
                textWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        onTextChanged.invoke(adapterPosition, s.toString())
                    }
                }
                addTextChangedListener(textWatcher)
            }
        }

        /**
         * Same whole-word, case-insensitive highlighting as in the speaker holder; a null or empty
         * query shows the text without spans.
         */
        private fun highlightText(textView: TextView, fullText: String, searchText: String?) {
            if (searchText != null && searchText.isNotEmpty()) {
                val escapedSearchText = Pattern.quote(searchText)
                val wholeWordPattern = "(?i)\\b$escapedSearchText\\b"
                val spannable = SpannableString(fullText)

                wholeWordPattern.toRegex().findAll(fullText).forEach { matchResult ->
                    val start = matchResult.range.first
                    val end = matchResult.range.last + 1
                    spannable.setSpan(
                        BackgroundColorSpan(Color.YELLOW),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                textView.setText(spannable)
            } else {
                textView.setText(fullText)
            }
        }
    }
}

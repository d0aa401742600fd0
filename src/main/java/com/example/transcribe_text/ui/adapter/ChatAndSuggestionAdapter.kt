/*
 * Drives a RecyclerView that mixes two kinds of row, tappable suggested questions and
 * question/answer exchanges, from one list of ChatAndSuggestionQuestionModel. Each item's ViewType
 * gives an int view type. onCreateViewHolder inflates the binding matching that int, and
 * onBindViewHolder passes the item to the holder of that class. Assigning mutableItemList,
 * directly or through setMutableItemList, redraws every row. Suggestion taps leave the adapter
 * through SuggestionInterface, and within this adapter the activity is used only to build the
 * Markwon renderer for answers.
 */
package com.example.transcribe_text.ui.adapter

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.transcribe_text.R
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.ChatAndSuggestionQuestionModel
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.ViewType
import com.example.transcribe_text.databinding.ConversionItemBinding
import com.example.transcribe_text.databinding.SuggestionItemBinding
import com.example.transcribe_text.utils.beGone
import com.example.transcribe_text.utils.beVisible
import com.example.transcribe_text.utils.extenisons.getTimeAgo
import com.example.transcribe_text.utils.extenisons.markwonLibStyling
import java.util.Locale

class ChatAndSuggestionAdapter(
    var activity: Activity,
    private val mSuggestionInterface: ChatAndSuggestionAdapter.SuggestionInterface
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The setter calls notifyDataSetChanged after storing the list, so every assignment rebinds
     * all visible rows instead of animating single changes.
     */
    var mutableItemList: List<ChatAndSuggestionQuestionModel> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * JvmName is needed because the property setter already compiles to setMutableItemList on the
     * JVM; this function goes through the same notifying setter.
     */
    @JvmName("setMutableItemListOf")
    fun setMutableItemList(list: List<ChatAndSuggestionQuestionModel>) { mutableItemList = list }

    override fun getItemCount(): Int {
        return mutableItemList.size
    }

    /**
     * The when has no else branch, so a new ViewType constant must be mapped here before this
     * compiles; the ints returned must match the ones onCreateViewHolder checks.
     */
    override fun getItemViewType(position: Int): Int {
        val viewType = mutableItemList[position].type
        return when (viewType) {
            ViewType.SUGGESTION -> ViewType.SUGGESTION.type
            ViewType.CONVERSION -> ViewType.CONVERSION.type
        }
    }

    /**
     * Holders are matched by class, not by view type; a conversion row is also given the item
     * before it, or null at position 0.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mutableItemList[position]
        when (holder) {
            is SuggestionViewHolder -> {
                holder.bind(item,mSuggestionInterface)
            }
            is ConversionViewHolder -> {
                val item = mutableItemList[position]
                val previousItem = if (position > 0) mutableItemList[position - 1] else null
                holder.bind(activity, item, previousItem)
            }
        }
    }

    /**
     * viewType is whatever getItemViewType returned; any int other than the two known codes throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.SUGGESTION.type -> {
                val binding = SuggestionItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SuggestionViewHolder(binding)
            }

            ViewType.CONVERSION.type -> {
                val binding = ConversionItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ConversionViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    class SuggestionViewHolder(val binding: SuggestionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ChatAndSuggestionQuestionModel, mSuggestionInterface: SuggestionInterface) {
            // The card is hidden first and shown only for a non-blank question, because a recycled
            // holder keeps the visibility left by its previous item.
            binding.cvSuggestions.beGone()
            if (!item.question?.trim().isNullOrBlank() && !item.question.isNullOrEmpty()){
                binding.cvSuggestions.beVisible()
            }
            // Only the text after the first '.' is shown, with each line's leading whitespace
            // trimmed: "1. What is it?" shows "What is it?". With no '.', substringAfter returns
            // the whole string.
            binding.tvSuggestions.text =
                item.question?.substringAfter(".")?.lines()?.joinToString("\n") { it.trimStart() }

            // The callback gets the text after the first '.' without trimming, so "1. What is it?"
            // sends " What is it?" with its leading space, or null if the question is null.
            binding.tvSuggestions.setOnClickListener {
                mSuggestionInterface.onSuggestionClick(item.question?.substringAfter("."))
            }
        }
    }

    class ConversionViewHolder(val binding: ConversionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            activity: Activity,
            item: ChatAndSuggestionQuestionModel,
            previousItem: ChatAndSuggestionQuestionModel?
        ) {
            val markwon = activity.markwonLibStyling(R.color.black)
            // A blank question hides every part of the row. Otherwise the answer picks one of
            // three states: empty means waiting, "error" means failure, and any other text is
            // rendered.
            if (!item.question.isNullOrBlank()) {

                binding.tvTimestamp.text = getTimeAgo(item.timestamp)
                binding.clQuestion.beVisible()
                binding.clAnswer.beVisible()
                binding.icChatError.beGone()
                binding.tvQuestion.text =
                    item.question?.lines()?.joinToString("\n") { it.trimStart() }
                if (!item.answer.isNullOrBlank()) {
                    val message = item.answer.toString()

                    Log.e("ConversionViewHolder", message)
                    // Both sides are lowercased, so "Error" or "ERROR" count as failure, but
                    // "Error: timeout" is shown as a normal answer.
                    if (message.lowercase(Locale.ROOT) == "Error".lowercase(Locale.ROOT)) {
                        binding.icChatError.beVisible()
                        binding.clAnswer.beGone()
                        binding.clOptions.beGone()
                    } else {
                        binding.icChatError.beGone()
                        // The waiting animation is hidden explicitly, because this holder may
                        // earlier have shown it for a pending answer.
                        binding.waitReplayLottie.beGone()
                        binding.clOptions.beVisible()
                        binding.tvAnswer.beVisible()
                        // Answers may carry escaped newlines
                        val formattedMessage =
                            message.replace("\\n", "\n")
                        // Markwon renders the answer as Markdown into tvAnswer, so list and
                        // emphasis syntax in the reply is styled, not shown raw.
                        markwon.setMarkdown(
                            binding.tvAnswer,
                            formattedMessage
                        )
                    }
                } else {
                    // No answer yet: the waiting animation replaces the answer text, and the
                    // options stay hidden until a reply arrives.
                    binding.waitReplayLottie.beVisible()
                    binding.clOptions.beGone()
                    binding.tvAnswer.beGone()
                }
            } else {
                binding.icChatError.beGone()
                binding.clOptions.beGone()
                binding.clQuestion.beGone()
                binding.clAnswer.beGone()
            }
        }
    }

    /**
     * The host implements this to receive a tapped suggestion's text after its first '.'.
     */
    interface SuggestionInterface {
        fun onSuggestionClick(question: String?)
    }


}

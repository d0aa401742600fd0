/*
 * Shows a caller-supplied list of suggestion questions in a RecyclerView inside an expanded
 * full-screen sheet. The sheet passes itself to ChatAndSuggestionAdapter as its
 * SuggestionInterface, so row taps come back through onSuggestionClick. There, a non-null question
 * closes the sheet and is passed to the optional selection callback. The list is copied into the
 * adapter once in onCreate.
 */
package com.example.transcribe_text.ui.component.bottomsheet

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.example.transcribe_text.R
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.ChatAndSuggestionQuestionModel
import com.example.transcribe_text.databinding.SuggestionsBottomSheetBinding
import com.example.transcribe_text.ui.adapter.ChatAndSuggestionAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class SuggestionsBottomSheet(
    val activity: Activity,
    private val suggestionList: List<ChatAndSuggestionQuestionModel>,
    private val suggestionSelectedListener: ((String) -> Unit?)? = null
    ) : BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme),
    ChatAndSuggestionAdapter.SuggestionInterface {

    // behavior for bottom sheet dialog
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    // initialize viewBinding Here
    val binding: SuggestionsBottomSheetBinding by lazy {
        SuggestionsBottomSheetBinding.inflate(layoutInflater)
    }


    /**
     * Built lazily on first use in onCreate, with this sheet as the click interface.
     */
    private val chatAdapter: ChatAndSuggestionAdapter by lazy {
        ChatAndSuggestionAdapter(
            activity,
            this@SuggestionsBottomSheet
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // Runs after setContentView, because BottomSheetBehavior.from needs the container that
        // holds the root view.
        bottomSheetBehavior = BottomSheetBehavior.from((binding.root.parent as View))

        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED


        binding.rvChatAndSuggestion.adapter = chatAdapter
        // toMutableList hands the adapter a new list, so changes the adapter makes do not reach
        // suggestionList. An empty list just shows no rows.
        chatAdapter.setMutableItemList(suggestionList.toMutableList())

    }

    /**
     * A null question does nothing at all, and the sheet stays open. Otherwise the sheet is
     * dismissed before the callback runs, unlike the other sheets here, which call back first.
     */
    override fun onSuggestionClick(question: String?) {
        question?.let {
            dismiss()
            suggestionSelectedListener?.invoke(it)
        }
    }

}

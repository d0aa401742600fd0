/*
 * Lists saved transcriptions. When the view is created, it asks the view model to load all
 * transcription audios, attaches the adapter and then collects the view model's state to switch
 * between an empty placeholder and the list. Successful data is filtered and sorted before it
 * replaces the adapter's list. Tapping an item logs an analytics event and navigates with that
 * item's id.
 */
package com.example.transcribe_text.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.TranscribeApp
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionAudio
import com.example.transcribe_text.data.remote.model.ApiState
import com.example.transcribe_text.databinding.FragmentTranscriptionHistoryBinding
import com.example.transcribe_text.ui.adapter.OnItemClickListener
import com.example.transcribe_text.ui.adapter.ShowAllTranscribedNoteAdapter
import com.example.transcribe_text.utils.beGone
import com.example.transcribe_text.utils.beVisible
import com.example.transcribe_text.utils.extenisons.navigateAfterAttached
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TranscriptionHistoryFragment : BaseFragment<FragmentTranscriptionHistoryBinding>(FragmentTranscriptionHistoryBinding::inflate),
    OnItemClickListener {

    /**
     * Created on first access. The fragment passes itself as the adapter's click listener, so taps
     * arrive in onItemClick.
     */
    private val mShowAllTranscribedNoteAdapter: ShowAllTranscribedNoteAdapter by lazy { ShowAllTranscribedNoteAdapter(this) }
    private fun initializeFragmentObserver(binding: FragmentTranscriptionHistoryBinding) {
        // Collection runs in the view's lifecycleScope, so it stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            mTranscriptionViewModel.allTranscriptionsState.collect { state ->
                withContext(Dispatchers.Main) {
                    when (state) {
                        is ApiState.Loading -> {
                            binding.apply {
                                conNoFile.beGone()
                                rvNotes.beGone()
                            }
                        }

                        is ApiState.OnSuccess -> {
                            // An empty result leaves visibility unchanged, so after Loading both
                            // views stay hidden.
                            if (state.data.isNotEmpty()) {
                                binding.apply {
                                    conNoFile.beGone()
                                    rvNotes.beVisible()
                                    // Drops entries whose audioName is null or blank and puts the
                                    // newest first. For example, timestamps 5, 9 and 7 are shown
                                    // as 9, 7, 5.
                                    mShowAllTranscribedNoteAdapter.mRecordingList =
                                        state.data.filter { !it.audioName.isNullOrBlank() }
                                            .sortedByDescending { it.timestamp }.toMutableList()
                                }

                            }
                        }

                        is ApiState.OnError -> {
                            binding.apply {
                                conNoFile.beVisible()
                                rvNotes.beGone()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initializeRecyclerView(binding: FragmentTranscriptionHistoryBinding){
        binding.rvNotes.adapter = mShowAllTranscribedNoteAdapter
    }

    override fun onItemClick(transcriptionAudio: TranscriptionAudio) {
        // If an item has a null id, it sends no event and does not navigate.
        transcriptionAudio.id?.let {
            // Sent only when firebaseAnalytic is non-null. With 3 listed items and the name
            // "memo", the item name is "transcription_count_3_last_viewed_id_memo".
            TranscribeApp.firebaseAnalytic?.sendFBEventAnalyticItemName(
                "view_saved_transcriptions",
                "transcription_count_${mShowAllTranscribedNoteAdapter.mRecordingList.size}"
                        + "_last_viewed_id_" + transcriptionAudio.audioName)
            Bundle().apply {
                // The destination has to read the Int id under this same key.
                putInt("transcriptionAudio", it)
            }.also {
                navigateAfterAttached { findNavController().navigate(R.id.showSaveTranscriptionFragment,it) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load is requested before the adapter is attached and before collection starts.
        mTranscriptionViewModel.getAllTranscriptionAudios()
        binding?.let { initializeRecyclerView(it) }
        binding?.let { initializeFragmentObserver(it) }
    }
}

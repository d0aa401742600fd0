/*
 * Receives transcription-list API states from a flow and updates the main fragment's binding for
 * each one, switching to the main dispatcher before any UI work. Success passes the value, binding
 * and fragment on, while error and loading need only the binding.
 */
package com.example.transcribe_text.ui.fragments

import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionAudio
import com.example.transcribe_text.data.remote.model.ApiState
import com.example.transcribe_text.databinding.FragmentMainBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class FragmentStateCollector(
    private val binding: FragmentMainBinding,
    private val fragment: MainFragment
) : FlowCollector<ApiState<List<TranscriptionAudio>>> {

    /**
     * Each branch switches context itself, so the collector can run on any dispatcher, and emit
     * suspends until the UI call returns.
     */
    override suspend fun emit(value: ApiState<List<TranscriptionAudio>>) {
        when (value) {
            is ApiState.OnSuccess -> {
                withContext(Dispatchers.Main) {
                    showSuccess(value, binding, fragment)
                }
            }

            is ApiState.OnError -> {
                withContext(Dispatchers.Main) {
                    showError(binding)
                }
            }

            is ApiState.Loading -> {
                withContext(Dispatchers.Main) {
                    showLoading(binding)
                }
            }
        }
    }
}

/*
 * Sets up an export screen where a spinner offers TXT, PDF and DOCX and keeps the chosen label in
 * selectedService. onViewCreated builds the spinner through initServiceSpinners and then calls
 * initializeClickListener, whose body is empty. A one-shot layout listener places the drop-down
 * under the spinner once it has a height. getEntityFromDatabase reads the current transcription
 * from the inherited mTranscriptionViewModel.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.AdapterView
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionAudio
import com.example.transcribe_text.databinding.FragmentExportTranscriptionBinding
import com.example.transcribe_text.ui.adapter.ExportFileAdapter
import com.example.transcribe_text.ui.fragments.BaseFragment

class ExportTranscriptionFragment : BaseFragment<FragmentExportTranscriptionBinding>(FragmentExportTranscriptionBinding::inflate) {

    /**
     * Holds the format label picked in the spinner; it starts as "TXT" and is set again to the
     * first item during spinner setup.
     */
    private var selectedService: String = "TXT"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is nullable, so setup runs only while a view binding exists.
        binding?.let {
            val items = listOf("TXT", "PDF", "DOCX")
            initServiceSpinners(it, items)
        }
        binding?.let { initializeClickListener(it) }
    }

    private fun initServiceSpinners(
        binding: FragmentExportTranscriptionBinding,
        items: List<String>,
    ) {
        // The hosting activity is the adapter's context; if there is none, nothing is set up and
        // selectedService keeps its default.
        activity?.let {
            val serviceSpinnerAdapter =
                ExportFileAdapter(it, items)
            binding.inputServiceSpinner.adapter = serviceSpinnerAdapter
            binding.inputServiceSpinner.setSelection(0)
            // Stored directly so selectedService matches the shown item without waiting for a
            // selection callback.
            selectedService = items[0]

            binding.inputServiceSpinner.onItemSelectedListener = object  :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // position indexes the same items list the adapter was built from, so position
                    // 2 gives "DOCX".
                    selectedService = items[position]
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
            // Open the drop-down just below the spinner once its height is known
            binding.inputServiceSpinner.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Before the first measure the height is 0; returning early keeps the listener
                    // registered for a later layout pass.
                    if (binding.inputServiceSpinner.height <= 0) return
                    binding.inputServiceSpinner.dropDownVerticalOffset =
                        binding.inputServiceSpinner.height
                    // Removed after the first pass with a real height, so later layouts do not
                    // apply the offset again.
                    binding.inputServiceSpinner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }

    }

    private fun initializeClickListener(binding: FragmentExportTranscriptionBinding) {
        //TODO perform the functionality to export text in text form
    }

    private fun getEntityFromDatabase(): TranscriptionAudio? {
        // Returns whatever presentTranscriptionDataOfRoom holds at call time, which may be null as
        // the return type allows.
        return mTranscriptionViewModel.presentTranscriptionDataOfRoom.value
    }
}

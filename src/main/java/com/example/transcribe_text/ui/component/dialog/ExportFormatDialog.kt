/*
 * Shows a full-screen dialog with a spinner of export formats and hands the chosen format string
 * to an optional callback when export is pressed. onCreate wires the buttons first and then fills
 * the spinner. The spinner's selection listener writes selectedService, and the export click reads
 * it at click time, so the two stay in step whatever the setup order. If exportFileListener is
 * null, export just closes the dialog.
 */
package com.example.transcribe_text.ui.component.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.BottomSheetExportFormatBinding

class ExportFormatDialog(
    private val activity: Activity,
    private val exportFileListener: ((String) -> Unit)? = null
) : Dialog(activity) {
    val binding: BottomSheetExportFormatBinding by lazy { BottomSheetExportFormatBinding.inflate(layoutInflater) }
    /**
     * Holds the format name last picked in the spinner. It starts as "TXT" and is reset to the
     * first item when the spinner is filled.
     */
    private var selectedService: String = "TXT"

    private fun clickListenerBtn(binding: BottomSheetExportFormatBinding) {
        binding.apply {
            exportButton.setOnClickListener {
                exportFileListener?.invoke(selectedService)
                dismiss()
            }
            cancelButton.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Requires a non-empty list, since items[0] is read directly and would throw on an empty one.
     */
    private fun initServiceSpinners(binding: BottomSheetExportFormatBinding, items: List<String>) {
        binding.inputServiceSpinner.adapter =
            object : ArrayAdapter<String>(activity, R.layout.speak_to_text_list, items) {
                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.speak_to_text_list, parent, false) as TextView
                    view.text = getItem(position)
                    // Converts 8 dp to pixels for the side margins; for example, density 2.0 gives
                    // 16 px. The 100 px height and the 50 px top and bottom margins are raw pixels
                    // and do not scale.
                    val marginPx = (8 * context.resources.displayMetrics.density).toInt()
                    val layoutParams =
                        ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
                    layoutParams.setMargins(marginPx, 50, marginPx, 50)
                    view.layoutParams = layoutParams
                    return view
                }
            }
        binding.inputServiceSpinner.setSelection(0)
        selectedService = items[0]
        binding.inputServiceSpinner.setPopupBackgroundResource(R.drawable.shape_ads_bg)
        binding.inputServiceSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    selectedService = items[position]
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        // Runs on every layout pass and sets the drop-down offset to the spinner's current height,
        // so the list opens just below the spinner instead of over it.
        binding.inputServiceSpinner.viewTreeObserver.addOnGlobalLayoutListener {
            binding.inputServiceSpinner.dropDownVerticalOffset =
                binding.inputServiceSpinner.height
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(true)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        clickListenerBtn(binding)
        val items = listOf("TXT", "PDF", "DOCX")
        initServiceSpinners(binding, items)
    }
}

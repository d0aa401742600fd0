/*
 * Shows a sheet with two export choices, plain text or speaker plus text. Each choice calls its
 * optional callback and then closes the sheet. onCreate sizes and expands the sheet and then
 * attaches the handlers. The labels forward their clicks to the icons, so each choice has one
 * handler.
 */
package com.example.transcribe_text.ui.component.bottomsheet

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.BottomSheetExportStyleBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ExportStyleBottomSheet(
    val activity: Activity,
    private val exportTextListener: (() -> Unit?)? = null,
    private val exportSpeakerAndTextListener: (() -> Unit?)? = null
) : BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme) {

    // behavior for bottom sheet dialog
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    // initialize viewBinding Here
    val binding: BottomSheetExportStyleBinding by lazy {
        // Inflated lazily with the dialog's inflater on first access. onCreate and outside callers
        // share this one view tree.
        BottomSheetExportStyleBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // for view display full width and screen with transparent
        bottomSheetBehavior = BottomSheetBehavior.from((binding.root.parent as View))

        // Window layout and background are set after BottomSheetBehavior.from. That call needs
        // setContentView to have run first, so the root has a parent container.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Starts fully expanded, so both options show without dragging.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED


        //click listener button
        clickListenerBtn(binding)
    }

    /**
     * The callback runs before dismiss. If a listener is null, tapping still closes the sheet
     * without exporting.
     */
    private fun clickListenerBtn(binding: BottomSheetExportStyleBinding) {
        binding.iconSaveText.setOnClickListener {
            exportTextListener?.invoke()
            dismiss()
        }

        // Forwarding with performClick keeps the label and the icon on the same handler.
        binding.textSaveText.setOnClickListener {
            binding.iconSaveText.performClick()
        }

        binding.iconSaveSpeakerText.setOnClickListener {
            exportSpeakerAndTextListener?.invoke()
            dismiss()
        }

        binding.textSaveSpeakerText.setOnClickListener {
            binding.iconSaveSpeakerText.performClick()
        }

    }

}

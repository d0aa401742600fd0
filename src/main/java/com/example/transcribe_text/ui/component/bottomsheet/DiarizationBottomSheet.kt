/*
 * Shows a sheet of transcript actions, each an icon and its label, that call an optional callback
 * from the caller and then close the sheet. onCreate does all the setup. It sets the sheet size
 * and state, connects the click handlers, and then reads four hide flags. Each flag decides
 * whether its icon and label pair gets beGone or beVisible. Export, share and copy have no flag,
 * so they always get a handler and are never hidden here. A listener left null still closes the
 * sheet when its pair is tapped.
 */
package com.example.transcribe_text.ui.component.bottomsheet

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.BottomSheetDiarizationBinding
import com.example.transcribe_text.utils.beGone
import com.example.transcribe_text.utils.beVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Every listener returns Unit? and its result is ignored; each one is invoked at most once per
 * tap.
 */
class DiarizationBottomSheet(
    val activity: Activity,
    private val hideTimeStamp: Boolean = false,
    private val hideEditing: Boolean = false,
    private val hideSearch: Boolean = false,
    private val hideDelete: Boolean = false,
    private val editingListener: (() -> Unit?)? = null,
    private val searchListener: (() -> Unit?)? = null,
    private val deleteListener: (() -> Unit?)? = null,
    private val hideTimeStampListener: ((TextView) -> Unit?)? = null,
    private val exportListener: (() -> Unit?)? = null,
    private val shareListener: (() -> Unit?)? = null,
    private val copyListener: (() -> Unit?)? = null

    ) : BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme) {

    // behavior for bottom sheet dialog
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    // initialize viewBinding Here
    val binding: BottomSheetDiarizationBinding by lazy {
        // Inflated on first access with the dialog's own inflater, so onCreate and any caller that
        // touches binding share one view tree.
        BottomSheetDiarizationBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // This must come after setContentView. Before that call the root has no parent, and
        // BottomSheetBehavior.from needs the sheet container that the dialog wraps the content in.
        bottomSheetBehavior = BottomSheetBehavior.from((binding.root.parent as View))

        // Stretches the dialog window to the full screen, and a transparent background leaves only
        // the sheet's own layout visible.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The sheet opens fully expanded instead of stopping at its peek height.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // Handlers are attached whatever the flags are. A pair with its flag set to true still has
        // a listener even though beGone is applied to it.
        clickListenerBtn(binding)

        // The flags are read only here, so changing them after the dialog is created has no
        // effect. For example, hideTimeStamp = true and hideDelete = false give beGone to textHide
        // and iconHide, and beVisible to the delete pair.
        if (hideTimeStamp) {
            binding.textHide.beGone()
            binding.iconHide.beGone()
        } else {
            binding.textHide.beVisible()
            binding.iconHide.beVisible()
        }
        if (hideEditing) {
            binding.iconEdit.beGone()
            binding.textEdit.beGone()
        } else {
            binding.iconEdit.beVisible()
            binding.textEdit.beVisible()
        }
        if (hideSearch) {
            binding.iconSearch.beGone()
            binding.textSearch.beGone()
        } else {
            binding.iconSearch.beVisible()
            binding.textSearch.beVisible()
        }
        if (hideDelete) {
            binding.iconDelete.beGone()
            binding.textDelete.beGone()
        } else {
            binding.iconDelete.beVisible()
            binding.textDelete.beVisible()
        }

    }

    /**
     * Each icon runs its callback first and then calls dismiss, so the callback runs while the
     * sheet is still showing. Each label forwards to its icon with performClick, so both views
     * share one code path.
     */
    private fun clickListenerBtn(binding: BottomSheetDiarizationBinding) {

        binding.iconEdit.setOnClickListener {
            editingListener?.invoke()
            dismiss()
        }

        binding.textEdit.setOnClickListener {
            binding.iconEdit.performClick()
        }

        binding.iconSearch.setOnClickListener {
            searchListener?.invoke()
            dismiss()
        }

        binding.textSearch.setOnClickListener {
            binding.iconSearch.performClick()
        }

        binding.iconDelete.setOnClickListener {
            deleteListener?.invoke()
            dismiss()
        }

        binding.textDelete.setOnClickListener {
            binding.iconDelete.performClick()
        }

        // This is the only callback given a view: it receives textHide, so the caller can work on
        // that label directly.
        binding.iconHide.setOnClickListener {
            hideTimeStampListener?.invoke(binding.textHide)
            dismiss()
        }

        binding.textHide.setOnClickListener {
            binding.iconHide.performClick()
        }

        binding.iconExport.setOnClickListener {
            exportListener?.invoke()
            dismiss()
        }

        binding.textExport.setOnClickListener {
            binding.iconExport.performClick()
        }

        binding.iconShare.setOnClickListener {
            shareListener?.invoke()
            dismiss()
        }

        binding.textShare.setOnClickListener {
            binding.iconShare.performClick()
        }

        binding.iconCopy.setOnClickListener {
            copyListener?.invoke()
            dismiss()
        }

        binding.textCopy.setOnClickListener {
            binding.iconCopy.performClick()
        }

    }

}

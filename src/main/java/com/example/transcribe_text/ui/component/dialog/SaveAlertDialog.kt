/*
 * Offers cancel and save choices in a full-width dialog whose height follows its content. Each
 * button only forwards to its constructor callback, and no handler here dismisses the dialog, so
 * closing after a choice is left to the callbacks. Back press or a tap outside closes it without
 * invoking either callback.
 */
package com.example.transcribe_text.ui.component.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.example.transcribe_text.databinding.SaveAlertDialogBinding
import com.example.transcribe_text.utils.extenisons.clickListener

class SaveAlertDialog(activity: Activity, private val onCancelClick: () -> (Unit), private val onSaveClick: ()-> (Unit)) :Dialog(activity){
    /**
     * Holds the same Activity passed to the Dialog superclass, and it can be read and reassigned
     * from outside.
     */
    var activity: Activity
    private var binding : SaveAlertDialogBinding?= null
    init {
        this.activity = activity
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        binding = SaveAlertDialogBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding?.cancelButton?.let {
            clickListener(it){
                onCancelClick.invoke()
            }
        }

        binding?.saveButton?.let {
            clickListener(it){
                onSaveClick()

            }
        }


    }
}

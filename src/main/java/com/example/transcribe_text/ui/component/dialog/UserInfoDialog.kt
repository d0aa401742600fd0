/*
 * Shows the user information prompt as a full-width, content-height dialog that neither back press
 * nor an outside tap can close. The crossOffer and cancelButton controls both route to
 * onCancelClick, while saveButton routes to onContClick. None of the handlers dismisses the
 * dialog, so the callbacks decide whether it closes.
 */
package com.example.transcribe_text.ui.component.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.example.transcribe_text.databinding.UserInformationBinding
import com.example.transcribe_text.utils.extenisons.clickListener

class UserInfoDialog(
    activity: Activity,
    private val onCancelClick: () -> (Unit),
    private val onContClick: ()-> (Unit)
) :Dialog(activity){
    /**
     * Keeps the constructor's Activity for outside access.
     */
    var activity: Activity
    private var binding : UserInformationBinding?= null
    init {
        this.activity = activity
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With both cancellation paths off, the dialog stays up until one of the callbacks
        // dismisses it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding = UserInformationBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding?.crossOffer?.let {
            clickListener(it){
                onCancelClick.invoke()
            }
        }
        binding?.cancelButton?.let {
            clickListener(it){
                onCancelClick.invoke()
            }
        }

        binding?.saveButton?.let {
            clickListener(it){
                onContClick()

            }
        }


    }
}

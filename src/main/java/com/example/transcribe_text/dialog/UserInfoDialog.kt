/*
 * Shows a dialog that a back press or an outside touch cannot dismiss, so the user must leave
 * through one of its buttons. onCreate builds an untitled, transparent, full-width window from the
 * view binding. It then routes both the cross and the cancel button to onCancelClick and the save
 * button to onContClick.
 */
package com.example.transcribe_text.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.example.transcribe_text.databinding.UserInformationBinding
import com.example.transcribe_text.extenisons.clickListener

class UserInfoDialog(
    activity: Activity,
    private val onCancelClick: () -> Unit,
    private val onContClick: () -> Unit
) :
    Dialog(activity) {
    private var binding: UserInformationBinding? = null
    var activity: Activity = activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding = UserInformationBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        // The cross icon and the cancel button share onCancelClick, and none of the handlers
        // dismisses the dialog itself.
        binding?.crossOffer?.clickListener {
            onCancelClick()
        }

        binding?.cancelButton?.clickListener {
            onCancelClick()
        }

        binding?.saveButton?.clickListener {
            onContClick()
        }
    }
}

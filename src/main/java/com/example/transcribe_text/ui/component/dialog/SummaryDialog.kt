/*
 * Displays the summary layout full screen over a transparent window background, blocks back-press
 * cancellation and keeps the screen on while shown. The cross button is the single way out: it
 * calls onCancel and then dismisses.
 */
package com.example.transcribe_text.ui.component.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.example.transcribe_text.databinding.DialogSummaryBinding
import com.example.transcribe_text.ui.activity.MainActivity

class SummaryDialog(
    activity: Activity,
    mainActivity: MainActivity,
    private val onCancel: () -> (Unit)
): Dialog(activity) {

    private var binding : DialogSummaryBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        binding = DialogSummaryBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }
        // The flag applies only to this dialog's window, so the screen may sleep again once the
        // dialog is dismissed.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding!!.cross.setOnClickListener {
            onCancel()
            dismiss()
        }

    }
}

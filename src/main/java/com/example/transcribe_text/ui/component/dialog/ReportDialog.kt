/*
 * Shows the report layout as a full-screen dialog over a transparent window background. Back press
 * cannot close it, and the screen stays awake while it is visible. The cross button is its only
 * exit: it runs the caller's onCancel and then dismisses.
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
import com.example.transcribe_text.databinding.DialogReportBinding
import com.example.transcribe_text.ui.activity.MainActivity

class ReportDialog(
    activity: Activity,
    mainActivity: MainActivity,
    private val onCancel: () -> (Unit)
): Dialog(activity) {

    private var binding : DialogReportBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because the window rejects feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        binding = DialogReportBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding!!.cross.setOnClickListener {
            // The callback runs while the dialog is still showing, and dismiss follows it.
            onCancel()
            dismiss()
        }
    }
}

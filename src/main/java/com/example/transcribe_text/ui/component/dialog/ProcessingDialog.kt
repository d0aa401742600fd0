/*
 * A full-screen progress dialog that keeps the screen on, shows a title, and rotates a detail
 * message every minute. updateText cycles through textResourceIds, starting with the caller's
 * description. The handler repeats the update until dismiss clears its queue. The close icon calls
 * onCancel and then dismisses.
 */
package com.example.transcribe_text.ui.component.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.DialogProcessingBinding
import com.example.transcribe_text.ui.activity.MainActivity

class ProcessingDialog(
    activity: Activity,
    private val mainActivityContext: MainActivity,
    private val title: String? = null,
    description: Int,
    private val onCancel: () -> Unit,
) : Dialog(activity) {

    /**
     * The no-argument Handler uses the looper of the thread that builds the dialog.
     */
    private val handler = Handler()
    /**
     * This is the index of the next message to show, kept in the range 0 to 4.
     */
    private var currentMessageIndex = 0
    /**
     * There are five entries, so the description shows first and returns after four one-minute
     * updates.
     */
    private val textResourceIds = arrayOf(
        description,
        R.string.please_wait_be_patient_1,
        R.string.please_wait_be_patient_2,
        R.string.please_wait_be_patient_3,
        R.string.please_wait_be_patient_4
    )

    private var binding: DialogProcessingBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        binding = DialogProcessingBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }
        this.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        binding?.ivCross?.setOnClickListener {
            onCancel.invoke()
            dismiss()
        }
        binding?.run {
            // A null title leaves the title view empty.
            textView?.text = title
        }
        // The first message shows at once, and the Runnable below reschedules itself every 60000
        // ms.
        updateText()
        // Rotate the detail message once a minute while the dialog is shown
        handler.postDelayed(object : Runnable {
            override fun run() {
                updateText()
                handler.postDelayed(this, 60000)
            }
        }, 60000)
    }

    /**
     * For example, index 4 shows please_wait_be_patient_4, moves to 5, and wraps to 0. The !!
     * relies on onCreate having set binding, which is true for both calls.
     */
    private fun updateText() {
        binding!!.textViewDetail.text =
            mainActivityContext.resources.getString(textResourceIds[currentMessageIndex])
        currentMessageIndex++
        if (currentMessageIndex >= textResourceIds.size) {
            currentMessageIndex = 0
        }
    }

    override fun dismiss() {
        // A null token removes every pending callback, which stops the rotation so it cannot touch
        // the view after the dialog closes.
        handler.removeCallbacksAndMessages(null)
        super.dismiss()
    }
}

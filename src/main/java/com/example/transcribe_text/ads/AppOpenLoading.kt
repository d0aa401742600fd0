package com.example.transcribe_text.ads

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.example.transcribe_text.R

/**
 * Full-screen white dialog bound to an Activity. The Activity is kept so dismiss can check
 * isDestroyed.
 */
class AppOpenLoading(private var context: Activity) : Dialog(context) {
    override fun dismiss() {
        try {
            // Only dismisses while showing and while the activity is not destroyed. Exceptions
            // from dismissing are caught and do not reach the caller.
            if (isShowing && !context.isDestroyed) {
                super.dismiss()
            }
        } catch (e: Exception) {
            e.message
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_app_open_loading)
        val window = this.window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        )
        // MATCH_PARENT in both directions makes the dialog cover the whole screen.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}

package com.example.transcribe_text.utils

import android.os.SystemClock
import android.view.View

/** A click listener that ignores a click coming sooner than the interval after the last one. */
class SafeClickListener(
    private val interval: Long = 1000L,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < interval) return
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeClick(view)
    }
}

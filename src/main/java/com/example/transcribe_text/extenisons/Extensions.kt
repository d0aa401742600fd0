/*
 * Extension helpers for view visibility, debounced clicks, error logging and toasts. Both click
 * wrappers share one timestamp, so a click accepted on any wrapped view blocks the other wrapped
 * views too. Both toast helpers share one Toast reference, so each new message replaces the
 * previous one.
 */
package com.example.transcribe_text.extenisons

import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

/**
 * Shared by both click wrappers; only accepted clicks update it.
 */
var mLastClickTime: Long = 0

// Ignores clicks that come within 500 ms of the last accepted click
infix fun View.clickListener(action: (View) -> Unit) {
    this.setOnClickListener {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 500) return@setOnClickListener
        // Example: accepted at 1000 ms, ignored at 1400 ms (400 < 500), accepted at 1600 ms.
        mLastClickTime = SystemClock.elapsedRealtime()
        action(it)
    }
}

// Ignores clicks that come within 1500 ms of the last accepted click
infix fun View.clickListenerNew(action: (View) -> Unit) {
    this.setOnClickListener {
        // Uses the same timestamp, so a clickListener click at 0 ms blocks this handler until 1500
        // ms.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) return@setOnClickListener
        mLastClickTime = SystemClock.elapsedRealtime()
        action(it)
    }
}


fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}


fun View.invisible() {
    this.visibility = View.INVISIBLE
}


fun loge(message: String) {
    Log.e("printLog", "$message")
}

private var toast: Toast? = null

fun Context.toast(message: String) {
    try {
        // Cancels the previous toast so rapid messages replace it rather than queue behind it.
        toast?.cancel()
        toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        toast?.show()
    } catch (err: Exception) {
        err.printStackTrace()
    }
}

fun Fragment.toast(message: String) {
    try {
        // Checks that the fragment is attached before requireActivity, which throws when it is
        // not; any exception is caught and printed.
        if (isAdded && !isDetached) {
            toast?.cancel()
            toast = Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT)
            if (isAdded && !isDetached) {
                toast?.show()
            }
        }
    } catch (err: Exception) {
        err.printStackTrace()
    }
}

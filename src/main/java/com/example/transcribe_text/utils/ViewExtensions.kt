/*
 * Shortcuts that set a view's visibility, each offered as an extension and as a plain function,
 * plus a way to run an action on the main thread after a delay.
 */
package com.example.transcribe_text.utils

import android.os.Handler
import android.os.Looper
import android.view.View

fun View.beVisible() {
    visibility = View.VISIBLE
}

fun View.beGone() {
    visibility = View.GONE
}

fun View.beInVisible() {
    visibility = View.INVISIBLE
}

/**
 * A View extension compiles to the same static signature as this plain function, so the JvmName
 * keeps the two apart; the same holds for afterDelayOf.
 */
@JvmName("beVisibleView")
fun beVisible(view: View) = view.beVisible()

@JvmName("beGoneView")
fun beGone(view: View) = view.beGone()

@JvmName("beInVisibleView")
fun beInVisible(view: View) = view.beInVisible()

/** Runs the action on the main thread after the delay. */
fun afterDelay(delayMillis: Long, action: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(action, delayMillis)
}

@JvmName("afterDelayOf")
fun Long.afterDelay(action: () -> Unit) = afterDelay(this, action)

package com.elrorel.translator.utils

import android.content.Context
import android.util.Log

/**
 * Debug lines are written in debug builds only, once init has run; warnings always.
 */
object Logger {
    @Volatile
    private var isDebugEnabled = false

    fun init(context: Context) {
        isDebugEnabled = Utils.isDebugMode(context)
    }

    fun d(tag: String, message: String) {
        if (isDebugEnabled) Log.d(tag, message)
    }

    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }
}

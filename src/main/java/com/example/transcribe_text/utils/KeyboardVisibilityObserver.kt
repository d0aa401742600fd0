package com.example.transcribe_text.utils

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Tells [onChange] when the soft keyboard opens or closes over [view], from the IME visibility of
 * the window insets the view receives. Only changes are told; the keyboard starts closed.
 */
class KeyboardVisibilityObserver(private val view: View, private val onChange: (Boolean) -> Unit) {
    private var keyboardOpen = false

    fun register() {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val open = insets.isVisible(WindowInsetsCompat.Type.ime())
            if (open != keyboardOpen) {
                keyboardOpen = open
                onChange(open)
            }
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    fun unregister() {
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
    }
}

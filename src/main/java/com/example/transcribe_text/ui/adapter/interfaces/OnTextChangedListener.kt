package com.example.transcribe_text.ui.adapter.interfaces

// Define interface for text change event
interface OnTextChangedListener {
    /**
     * Carries no arguments, so implementers must read the changed text themselves.
     */
    fun onTextChanged()
}

package com.example.transcribe_text.fragments

/**
 * A shared no-op for callbacks that need a () -> Unit. There is only one instance.
 */
object EmptyAction : () -> Unit {

    override fun invoke() {
        doNothing()
    }

    private fun doNothing() {

    }
}

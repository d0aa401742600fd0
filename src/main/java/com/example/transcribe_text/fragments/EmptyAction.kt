/*
 * No-argument callback whose invocation has no effect, usable wherever a () -> Unit action is
 * required.
 */
package com.example.transcribe_text.fragments

private object EmptyAction : () -> Unit {
    override fun invoke() {
        doNothing()
    }

    private fun doNothing() {

    }
}

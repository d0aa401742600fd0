/*
 * View click callback that ignores the view and does nothing.
 */
package com.example.transcribe_text.fragments

import android.view.View

private object NoOpViewClickListener : (View) -> Unit {
    override fun invoke(p1: View) {}
}

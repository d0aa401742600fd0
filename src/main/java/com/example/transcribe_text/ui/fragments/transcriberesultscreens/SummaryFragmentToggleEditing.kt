/*
 * Wraps SummaryFragment.toggleEditing as a no-argument callback bound to one fragment, and
 * discards the binding that the method returns.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import kotlin.jvm.internal.AdaptedFunctionReference

private class SummaryFragmentToggleEditing(receiver: Any?) :
    AdaptedFunctionReference(
        0,
        receiver,
        SummaryFragment::class.java,
        "toggleEditing",
        "toggleEditing()Lcom/example/transcribe_text/databinding/FragmentSummaryBinding;",
        8
    ), () -> Unit {
    /**
     * The cast throws ClassCastException unless the receiver is a SummaryFragment.
     */
    override fun invoke() {
        (receiver as SummaryFragment).toggleEditing()
    }
}

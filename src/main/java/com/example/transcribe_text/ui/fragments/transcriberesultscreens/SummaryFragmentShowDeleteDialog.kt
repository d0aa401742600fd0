/*
 * Wraps SummaryFragment.showDeleteDialog as a no-argument callback bound to one fragment, and
 * discards the binding that the method returns.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import kotlin.jvm.internal.AdaptedFunctionReference

private class SummaryFragmentShowDeleteDialog(receiver: Any?) :
    AdaptedFunctionReference(
        0,
        receiver,
        SummaryFragment::class.java,
        "showDeleteDialog",
        "showDeleteDialog()Lcom/example/transcribe_text/databinding/FragmentSummaryBinding;",
        8
    ), () -> Unit {
    /**
     * A receiver that is not a SummaryFragment throws ClassCastException here.
     */
    override fun invoke() {
        (receiver as SummaryFragment).showDeleteDialog()
    }
}

/*
 * Wraps SummaryFragment.showDeleteDialog as a no-argument Function0 bound to a receiver, so it can
 * be passed wherever a Unit callback is expected.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import kotlin.jvm.internal.AdaptedFunctionReference

private class DeleteDialogReference(receiver: Any?) : AdaptedFunctionReference(
    0,
    receiver,
    SummaryFragment::class.java,
    "showDeleteDialog",
    "showDeleteDialog()Lcom/example/transcribe_text/databinding/FragmentSummaryBinding;",
    8
), Function0<Unit> {
    override fun invoke() {
        (this.receiver as SummaryFragment).showDeleteDialog()
    }
}

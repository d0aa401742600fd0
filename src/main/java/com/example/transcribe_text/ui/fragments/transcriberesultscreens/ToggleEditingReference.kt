/*
 * Wraps SummaryFragment.toggleEditing as a no-argument Function0 on a given receiver, so it can
 * serve as a Unit callback.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import kotlin.jvm.internal.AdaptedFunctionReference

private class ToggleEditingReference(receiver: Any?) : AdaptedFunctionReference(
    0,
    receiver,
    SummaryFragment::class.java,
    "toggleEditing",
    "toggleEditing()Lcom/example/transcribe_text/databinding/FragmentSummaryBinding;",
    8
), Function0<Unit> {
    override fun invoke() {
        (this.receiver as SummaryFragment).toggleEditing()
    }
}

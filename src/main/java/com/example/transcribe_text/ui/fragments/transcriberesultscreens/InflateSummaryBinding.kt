/*
 * Exposes FragmentSummaryBinding.inflate as a three-argument function object, so code taking an
 * inflater-style factory can build the summary binding.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import android.view.LayoutInflater
import android.view.ViewGroup

import com.example.transcribe_text.databinding.FragmentSummaryBinding

import kotlin.jvm.internal.FunctionReferenceImpl

private object InflateSummaryBinding : FunctionReferenceImpl(
    3, FragmentSummaryBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/example/transcribe_text/databinding/FragmentSummaryBinding;",
    0
), Function3<LayoutInflater, ViewGroup?, Boolean, FragmentSummaryBinding> {
    override fun invoke(
        p0: LayoutInflater,
        p1: ViewGroup?,
        p2: Boolean,
    ): FragmentSummaryBinding {
        // Arguments pass straight through in order: the inflater, the optional parent group, and
        // the flag for attaching the inflated root to that parent.
        return FragmentSummaryBinding.inflate(p0, p1, p2)

    }
}

/*
 * Exposes FragmentSummaryBinding.inflate as a three-argument function object, so code that expects
 * an inflater lambda can receive this singleton instead of a method reference.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.transcribe_text.databinding.FragmentSummaryBinding

private object SummaryFragmentBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentSummaryBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSummaryBinding {
        return FragmentSummaryBinding.inflate(inflater, parent, attachToParent)
    }
}

/*
 * Keeps a summary response and, when invoked as a no-argument callback, opens the result view with
 * it. It logs, stores the summary text in the shared Constraints.transcribedSum, then puts that
 * text under "resultText" with "isReport" set to false, so the same view shows a summary rather
 * than a report.
 */
package com.example.transcribe_text.fragments

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.api.ApiResponceNew
import com.example.transcribe_text.extenisons.loge
import com.example.transcribe_text.utils.Constraints

private class SummarySuccessAction(
    private val translationResponse: ApiResponceNew,
    private val fragment: TranscribeResultFragment
) : () -> Unit {
    override fun invoke() {
        onSuccess()
    }

    private fun onSuccess() {
        loge("Accuracy: Response success.movin next")
        Constraints.transcribedSum = translationResponse.summary.toString()
        val bundle = Bundle()
        bundle.putString("resultText", Constraints.transcribedSum)
        bundle.putBoolean("isReport", false)
        fragment.findNavController().navigate(R.id.idTranscribeResultViewFragment, bundle)
    }
}

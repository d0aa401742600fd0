/*
 * Keeps a report response and, when invoked as a no-argument callback, opens the result view with
 * it. It first copies the report text into the shared Constraints.transcribedRepo, then puts that
 * same text under "resultText" with "isReport" set to true in the navigation bundle.
 */
package com.example.transcribe_text.fragments

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.api.ApiResponceReport
import com.example.transcribe_text.extenisons.loge
import com.example.transcribe_text.utils.Constraints

private class ReportSuccessAction(
    private val translationResponse: ApiResponceReport,
    private val fragment: TranscribeResultFragment
) : () -> Unit {
    override fun invoke() {
        onSuccess()
    }

    private fun onSuccess() {
        Constraints.transcribedRepo = translationResponse.report.toString()
        loge("Accuracy: Response success.movin next")
        val bundle = Bundle()
        bundle.putString("resultText", Constraints.transcribedRepo)
        bundle.putBoolean("isReport", true)
        fragment.findNavController().navigate(R.id.idTranscribeResultViewFragment, bundle)
    }
}

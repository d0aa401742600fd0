/*
 * Carries optional summary, keywords, report and action-item strings, each null unless supplied.
 */
package com.example.transcribe_text.data.remote.summaryInterface.model

data class Data(
    val action_item : String? = null,
    val keywords : String? = null,
    val report : String? = null,
    val summary : String? = null
)

/*
 * JSON body holding the generated report text returned by the server.
 */
package com.example.transcribe_text.api

data class ApiResponceReport(
    val Report: String
)

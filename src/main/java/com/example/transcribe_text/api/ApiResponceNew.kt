/*
 * JSON body holding the summary text returned by the server.
 */
package com.example.transcribe_text.api

data class ApiResponceNew(
    val summary: String
)

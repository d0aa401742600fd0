/*
 * Holds a response envelope: a Data payload, a message and a success flag.
 */
package com.example.transcribe_text.data.remote.summaryInterface.model

data class ApiResponseNew(

    val `data` : Data,
    val message : String,
    val success : Boolean
)

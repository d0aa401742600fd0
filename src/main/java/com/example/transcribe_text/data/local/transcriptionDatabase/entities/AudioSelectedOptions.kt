/*
 * Holds an audio's name, path, chosen service and language name.
 */
package com.example.transcribe_text.data.local.transcriptionDatabase.entities

data class AudioSelectedOptions(val audioName: String, val audioPath: String, val service: ServiceViewType, val languagesName: String)

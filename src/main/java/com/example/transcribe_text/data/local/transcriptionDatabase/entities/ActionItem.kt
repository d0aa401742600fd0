/*
 * A task's text with a mutable checked flag, kept from shrinking.
 */
package com.example.transcribe_text.data.local.transcriptionDatabase.entities

import androidx.annotation.Keep

@Keep
data class ActionItem(var task: String, var isChecked: Boolean)

/*
 * Delete reply payload; SerializedName maps a JSON key that contains a space.
 */
package com.example.transcribe_text.data.remote.chatBotApi.model

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("object deleted")
    val objectDeleted: String
)

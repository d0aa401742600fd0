/*
 * One ad slot's Gson-mapped settings: a show flag, a numeric time and a color string.
 */
package com.example.transcribe_text.remoteconfig

import com.google.gson.annotations.SerializedName

data class RemoteAdDetails(
    @SerializedName("isShow") val isShow: Boolean = true,
    @SerializedName("time") val time: Long = 10,
    @SerializedName("color") val color: String = "#326BFF",
)

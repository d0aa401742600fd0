/*
 * Describes one ad slot as Gson reads it from remote JSON: shown flag, time, discount and a hex
 * color.
 */
package com.example.transcribe_text.utils.remoteconfig

import com.google.gson.annotations.SerializedName

data class RemoteAdDetails(
    @SerializedName("isShow") val isShow: Boolean = true,
    @SerializedName("time") val time: Long = 30,
    @SerializedName("discount") val discount: Long = 58,
    @SerializedName("color") val color: String = "#326BFF",
)

/*
 * Status code and message of a response's meta block, both defaulting to empty strings.
 */
package com.telriro.proxysdk.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class Meta(
    @SerializedName("code")
    val code: String = "",
    @SerializedName("message")
    val message: String = ""
)

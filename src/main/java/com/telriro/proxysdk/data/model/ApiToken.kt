/*
 * Gson model of the "token" field; @Keep preserves it through shrinking.
 */
package com.telriro.proxysdk.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class ApiToken(
    @SerializedName("token")
    val token: String
)

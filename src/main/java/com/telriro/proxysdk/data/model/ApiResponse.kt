/*
 * Generic Gson envelope pairing a meta block with a payload of type T.
 */
package com.telriro.proxysdk.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class ApiResponse<T>(
    @SerializedName("meta")
    val meta: Meta = Meta(),
    @SerializedName("data")
    val data: T
)

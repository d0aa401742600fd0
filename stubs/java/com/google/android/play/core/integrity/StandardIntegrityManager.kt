/*
 * Stand-in for Play Integrity's StandardIntegrityManager (com.google.android.play:integrity), which
 * needs Google Play on a device: only the members the proxy SDK calls. The token is made from the
 * request: Base64url of {"packageName", "cloudProjectNumber", "timestampMillis"}.
 */
package com.google.android.play.core.integrity

import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson

class StandardIntegrityManager internal constructor(private val packageName: String) {

    fun prepareIntegrityToken(request: PrepareIntegrityTokenRequest): Task<StandardIntegrityTokenProvider> =
        Tasks.forResult(StandardIntegrityTokenProvider(packageName, request.cloudProjectNumber))

    class PrepareIntegrityTokenRequest private constructor(val cloudProjectNumber: Long) {
        class Builder {
            private var cloudProjectNumber = 0L
            fun setCloudProjectNumber(number: Long) = apply { cloudProjectNumber = number }
            fun build() = PrepareIntegrityTokenRequest(cloudProjectNumber)
        }

        companion object {
            @JvmStatic fun builder() = Builder()
        }
    }

    class StandardIntegrityTokenProvider internal constructor(
        private val packageName: String,
        private val cloudProjectNumber: Long
    ) {
        fun request(request: StandardIntegrityTokenRequest): Task<StandardIntegrityToken> {
            val payload = Gson().toJson(mapOf(
                "packageName" to packageName, "cloudProjectNumber" to cloudProjectNumber,
                "timestampMillis" to System.currentTimeMillis()
            ))
            val token = Base64.encodeToString(payload.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            return Tasks.forResult(StandardIntegrityToken(token))
        }
    }

    class StandardIntegrityTokenRequest private constructor() {
        class Builder {
            fun build() = StandardIntegrityTokenRequest()
        }

        companion object {
            @JvmStatic fun builder() = Builder()
        }
    }

    class StandardIntegrityToken internal constructor(private val token: String) {
        fun token(): String = token
    }
}

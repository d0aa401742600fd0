/*
 * Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck), which is not served:
 * only the members the app calls. Each token is made here, from the Firebase app id and an expiry
 * an hour ahead: Base64url of {"appId", "exp"}.
 */
package com.google.firebase.appcheck

import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.gson.Gson

class FirebaseAppCheck private constructor(private val appId: String) {

    fun getAppCheckToken(forceRefresh: Boolean): Task<AppCheckToken> {
        val claims = Gson().toJson(mapOf("appId" to appId, "exp" to System.currentTimeMillis() / 1000 + 3600))
        return Tasks.forResult(AppCheckToken(Base64.encodeToString(claims.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)))
    }

    companion object {
        @JvmStatic
        fun getInstance() = FirebaseAppCheck(FirebaseApp.getInstance().options.applicationId)
    }
}

/*
 * Makes each OkHttp request wait on its calling thread for a Firebase App Check token, then sends
 * it on with that token in a header. Passing false to getAppCheckToken lets Firebase reuse a
 * cached, unexpired token instead of forcing a refresh. Any failure, whether a wait over 15
 * seconds, an error or a blank token, is logged and rethrown as IOException, so OkHttp reports a
 * failed call.
 */
package com.example.transcribe_text.utils.network

import android.util.Log
import com.google.android.gms.tasks.Tasks
import com.google.firebase.appcheck.FirebaseAppCheck
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Attaches the Firebase App Check token to every outgoing request as the
 * `X-Firebase-AppCheck` header.
 */
class AppCheckInterceptor : Interceptor {

    companion object {
        const val APP_CHECK_HEADER = "X-Firebase-AppCheck"
        private const val TAG = "AppCheckInterceptor"
        private const val TOKEN_TIMEOUT_SECONDS = 15L
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = try {
            Tasks.await(
                FirebaseAppCheck.getInstance().getAppCheckToken(false),
                TOKEN_TIMEOUT_SECONDS,
                TimeUnit.SECONDS
            ).token
        } catch (exception: InterruptedException) {
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // for callers further up.
            Thread.currentThread().interrupt()
            Log.e(TAG, "App Check token fetch interrupted", exception)
            throw IOException("App Check token fetch interrupted", exception)
        } catch (exception: TimeoutException) {
            Log.e(TAG, "App Check token fetch timed out", exception)
            throw IOException("App Check token fetch timed out", exception)
        } catch (exception: ExecutionException) {
            // ExecutionException only wraps the task's real failure, so its cause is logged and
            // chained when there is one.
            Log.e(TAG, "App Check token fetch failed", exception.cause ?: exception)
            throw IOException("App Check token fetch failed", exception.cause ?: exception)
        } catch (exception: Exception) {
            Log.e(TAG, "App Check token fetch failed", exception)
            throw IOException("App Check token fetch failed", exception)
        }

        if (token!!.isBlank()) {
            Log.e(TAG, "App Check returned an empty token")
            throw IOException("App Check returned an empty token")
        }

        // header() replaces any value of this name already on the request rather than adding a
        // second one.
        val requestWithToken = chain.request()
            .newBuilder()
            .header(APP_CHECK_HEADER, token)
            .build()

        return chain.proceed(requestWithToken)
    }
}

package com.example.transcribe_text.data.remote.deepgram.api

import android.content.Context
import com.example.transcribe_text.data.remote.deepgram.model.DeepgramAuth
import com.example.transcribe_text.utils.isInternetAvailable
import com.example.transcribe_text.utils.PhUtils
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.RemoteConfigUrls
import com.example.transcribe_text.utils.extenisons.loge
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString.Companion.toByteString
import org.json.JSONObject

class DeepGramWebSocket(
    private val context: Context,
    private val callback: WebSocketCallback,
) {
    /**
     * Zero read and write timeouts mean no timeout, so a silent stretch in a long stream doesn't
     * drop the socket; the 20-second pings detect a dead link instead.
     */
    private val client =
        OkHttpClient
            .Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .writeTimeout(0, TimeUnit.MILLISECONDS)
            .pingInterval(20, TimeUnit.SECONDS)
            .build()

    private var webSocket: WebSocket? = null

    /**
     * Written from OkHttp listener threads and read from IO coroutines and sendData callers, so it
     * is volatile.
     */
    @Volatile private var isConnected = false
    private var keepAliveJob: Job? = null

    private val scope =
        CoroutineScope(
            Dispatchers.IO + SupervisorJob(),
        )

    companion object {
        private const val KEEP_ALIVE_INTERVAL = 10_000L
        private const val RECONNECT_DELAY = 5_000L
        private const val TAG = "deepGram"
    }

    fun connect() {
        if (isConnected) return
        scope.launch {
            try {
                // A fresh grant is fetched on every attempt, including reconnects, because grants
                // expire after TOKEN_TTL_SECONDS.
                val auth = DeepgramTokenProvider.fetchAuth()
                openConnection(auth)
            } catch (e: Throwable) {
                isConnected = false
                loge("$TAG: Failed to fetch Deepgram token: ${e.message}")
                callback.onWebSocketError(e)
                scheduleReconnect()
            }
        }
    }

    private fun openConnection(auth: DeepgramAuth) {
        // Checked again because the token fetch suspends and a socket may have opened in the
        // meantime.
        if (isConnected) return

        // Both remote-config URLs are joined with "&", so each must already carry a query string.
        val wss =
            if (PhUtils.hasActivePurchase()) {
                "${RemoteConfigUrls.websocketUrlPremium()}&language=multi"
            } else {
                "${RemoteConfigUrls.websocketUrlFree()}&language=${Preferences.prefsInstance.getLocale()}"
            }

        val request =
            Request
                .Builder()
                .url(wss)
                .addHeader("Authorization", "Bearer ${auth.token}")
                .build()

        // Returns before the handshake finishes; isConnected turns true only in onOpen.
        webSocket =
            client.newWebSocket(
                request,
                object : WebSocketListener() {
                    override fun onOpen(
                        webSocket: WebSocket,
                        response: Response,
                    ) {
                        isConnected = true
                        loge("$TAG: WebSocket opened: ${response.message}")
                        startKeepAlive()
                        callback.onWebSocketOpen()
                    }

                    override fun onMessage(
                        webSocket: WebSocket,
                        text: String,
                    ) {
                        callback.onWebSocketMessage(text)
                    }

                    /**
                     * Handles WebSocket connection failure events.
                     *
                     * Marks the connection as down, logs the error, notifies the callback
                     * and schedules a reconnection attempt if internet is available.
                     *
                     * @param webSocket The WebSocket instance that failed
                     * @param t The throwable containing failure details
                     * @param response The HTTP response if available (may be null)
                     */
                    override fun onFailure(
                        webSocket: WebSocket,
                        t: Throwable,
                        response: Response?,
                    ) {
                        isConnected = false
                        stopKeepAlive()
                        loge("$TAG: WebSocket error: ${t.message}")
                        callback.onWebSocketError(t)
                        scheduleReconnect()
                    }

                    /**
                     * Handles the WebSocket closing event before the final close.
                     *
                     * Marks the connection as down and logs the closing reason.
                     *
                     * @param webSocket The WebSocket being closed
                     * @param code Close code indicating the reason (e.g., 1000 = normal closure)
                     * @param reason Human-readable description of why the connection is closing
                     */
                    override fun onClosing(
                        webSocket: WebSocket,
                        code: Int,
                        reason: String,
                    ) {
                        // Cleared as soon as closing starts, so sendData stops sending during the
                        // close handshake.
                        isConnected = false
                        loge("$TAG: WebSocket closing: $reason")
                    }

                    /**
                     * Handles the final WebSocket connection closure.
                     *
                     * Marks the connection as down, stops the keep-alive loop, logs the
                     * closure and notifies the callback.
                     *
                     * @param webSocket The WebSocket that has been closed
                     * @param code Final close code indicating the completion status
                     * @param reason Human-readable description of the closure reason
                     */
                    override fun onClosed(
                        webSocket: WebSocket,
                        code: Int,
                        reason: String,
                    ) {
                        isConnected = false
                        stopKeepAlive()
                        loge("$TAG: WebSocket closed: $reason")
                        callback.onWebSocketClosed()
                    }
                },
            )
    }

    /**
     * Sends only the first length bytes, so one buffer can be reused for reads of varying size;
     * length must not exceed data.size. Audio is silently dropped while no socket is open.
     */
    fun sendData(
        data: ByteArray,
        length: Int,
    ) {
        val ws = webSocket ?: return
        if (isConnected) {
            ws.send(data.toByteString(0, length))
        }
    }

    private fun closeConnection() {
        stopKeepAlive()
        // 1000 is the normal-closure code.
        webSocket?.close(1000, "Goodbye!")
        webSocket = null
        isConnected = false
    }

    /**
     * Schedules a reconnection attempt after RECONNECT_DELAY when the WebSocket
     * is disconnected and internet is available.
     */
    private fun scheduleReconnect() {
        // Only attempt reconnection if currently disconnected and internet is available
        if (!isConnected && isInternetAvailable(context)) {
            // If the network is down, no retry is scheduled at all, and the next connect must come
            // from a caller.
            scope.launch {
                delay(RECONNECT_DELAY) // Wait 5 seconds before reconnection attempt
                connect() // Initiate new connection attempt
            }
        }
    }

    private fun startKeepAlive() {
        keepAliveJob =
            scope.launch {
                // The JSON text message is built once and resent every KEEP_ALIVE_INTERVAL (10 s)
                // until stopKeepAlive cancels the job.
                val msg = JSONObject().put("type", "KeepAlive").toString()
                while (isActive) {
                    webSocket?.send(msg)
                    delay(KEEP_ALIVE_INTERVAL)
                }
            }
    }

    private fun stopKeepAlive() {
        keepAliveJob?.cancel()
        keepAliveJob = null
    }

    fun release() {
        // The scope is cancelled first so a pending reconnect or keep-alive cannot reopen the
        // socket. Later connect calls launch nothing, so the instance cannot be reused.
        scope.cancel()
        closeConnection()
    }
}

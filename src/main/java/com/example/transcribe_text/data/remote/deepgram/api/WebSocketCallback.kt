package com.example.transcribe_text.data.remote.deepgram.api

/**
 * What DeepGramWebSocket reports to its owner: the socket opened, a text message (a JSON result)
 * arrived, it closed, or it failed (including a failed token fetch).
 */
interface WebSocketCallback {
    fun onWebSocketOpen()
    fun onWebSocketMessage(message: String)
    fun onWebSocketClosed()
    fun onWebSocketError(error: Throwable)
}

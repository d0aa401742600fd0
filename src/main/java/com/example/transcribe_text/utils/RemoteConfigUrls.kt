package com.example.transcribe_text.utils

/**
 * The app's own servers, read from remote config. The HTTP ones end in "/", as Retrofit needs; the
 * socket ones carry their query, and the caller appends the language.
 */
object RemoteConfigUrls {
    private const val DEFAULT_API_URL = "https://transcribe-api.example/"
    private const val DEFAULT_WEBSOCKET_URL =
        "wss://api.deepgram.com/v1/listen?encoding=linear16&sample_rate=16000&channels=1&diarize=true&punctuate=true&smart_format=true"

    fun reportApiUrl(): String = PhUtils.getValueFromRemoteConfig("report_api_url", DEFAULT_API_URL)

    fun summaryApiUrl(): String = PhUtils.getValueFromRemoteConfig("summary_api_url", DEFAULT_API_URL)

    fun preRecordApiUrl(): String = PhUtils.getValueFromRemoteConfig("pre_record_api_url", DEFAULT_API_URL)

    fun chatApiUrl(): String = PhUtils.getValueFromRemoteConfig("chat_api_url", DEFAULT_API_URL)

    fun videoLinkApiUrl(): String = PhUtils.getValueFromRemoteConfig("video_link_api_url", DEFAULT_API_URL)

    fun websocketUrlPremium(): String =
        PhUtils.getValueFromRemoteConfig("websocket_url_premium", "$DEFAULT_WEBSOCKET_URL&model=nova-3")

    fun websocketUrlFree(): String =
        PhUtils.getValueFromRemoteConfig("websocket_url_free", "$DEFAULT_WEBSOCKET_URL&model=nova-2")
}

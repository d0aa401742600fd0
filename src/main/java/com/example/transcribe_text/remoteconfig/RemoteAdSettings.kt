/*
 * Groups the per-placement ad settings into one object that Gson fills from JSON whose keys match
 * the SerializedName names. Each placement is a RemoteAdDetails, so all entries share the same
 * show flag, time and color fields. Every constructor parameter has a default, so Kotlin generates
 * a no-arg constructor, and keys missing from the JSON keep the defaults below.
 */
package com.example.transcribe_text.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Most placements default to hidden, while nativeSplash and isScreenHorizontal default to shown. A
 * nested default applies only when its key is absent: "app_open": {"time": 5} builds a fresh
 * RemoteAdDetails, so isShow becomes true rather than false.
 */
data class RemoteAdSettings(
    @SerializedName("app_open") var appOpen: RemoteAdDetails = RemoteAdDetails(isShow = false),

    @SerializedName("interstitial_splash") var interstitialSplash : RemoteAdDetails = RemoteAdDetails(isShow = false),
    @SerializedName("app_open_splash") var appOpenSplash : RemoteAdDetails = RemoteAdDetails(isShow = false),
    @SerializedName("main_interstitial") var mainInterstitial : RemoteAdDetails = RemoteAdDetails(isShow = false),
    @SerializedName("banner_splash") var bannerSplash : RemoteAdDetails = RemoteAdDetails(isShow = false),
    @SerializedName("native_splash") var nativeSplash : RemoteAdDetails = RemoteAdDetails(isShow = true),

    @SerializedName("native_home") var nativeHome : RemoteAdDetails = RemoteAdDetails(isShow = false),
    @SerializedName("native_pdf_view") var nativePdfView : RemoteAdDetails = RemoteAdDetails(isShow = false),
    @SerializedName("native_record") var nativeRecord : RemoteAdDetails = RemoteAdDetails(isShow = false),
    @SerializedName("native_process_dialog") var nativeProcessDialog: RemoteAdDetails = RemoteAdDetails(isShow = false),
    @SerializedName("native_transcribe_result") var nativeTranscribeResult: RemoteAdDetails = RemoteAdDetails(isShow = false),
    @SerializedName("native_result_view") var nativeResultView: RemoteAdDetails = RemoteAdDetails(isShow = false),
    @SerializedName("native_saved") var nativeSaved: RemoteAdDetails = RemoteAdDetails(isShow = false),
    @SerializedName("native_info") var nativeInfo: RemoteAdDetails = RemoteAdDetails(isShow = false),

    @SerializedName("timeBasedAds") val timeBasedAds: RemoteAdDetails = RemoteAdDetails(isShow = false),
    @SerializedName("screen_one_horizontal") val isScreenHorizontal: RemoteAdDetails = RemoteAdDetails(isShow = true),
    @SerializedName("native_ad_color") val nativeAdColor: RemoteAdDetails = RemoteAdDetails(),
)

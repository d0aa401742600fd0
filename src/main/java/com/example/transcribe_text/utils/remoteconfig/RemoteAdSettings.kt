/*
 * Maps a remote JSON settings payload onto a fixed set of RemoteAdDetails entries, one per JSON
 * key, with a built-in default for each entry so that the object stays usable when the payload is
 * missing or partial.
 */
package com.example.transcribe_text.utils.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor;
 * Gson can use it, which lets any key absent from the JSON keep its default here instead of coming
 * back null. An explicit JSON null is still written into the field as null despite the non-null
 * type. Parsing matches the SerializedName string, not the property name: nativeOnBoard reads
 * "native_on_broad". Seven entries default to true as their first argument, and nativeAdColor
 * alone also passes 0, 0L and a string. The var entries can be reassigned after parsing; the val
 * ones cannot be reassigned from Kotlin.
 */
data class RemoteAdSettings(

    @SerializedName("app_open")
    var appOpen: RemoteAdDetails = RemoteAdDetails(false),

    @SerializedName("click_base")
    var click_base: RemoteAdDetails = RemoteAdDetails(true),

    @SerializedName("time_base")
    var time_base: RemoteAdDetails = RemoteAdDetails(false),

    @SerializedName("interstitial_splash")
    var interstitialSplash: RemoteAdDetails = RemoteAdDetails(false),

    @SerializedName("app_open_splash")
    var appOpenSplash: RemoteAdDetails = RemoteAdDetails(false),

    @SerializedName("main_interstitial")
    var mainInterstitial: RemoteAdDetails = RemoteAdDetails(false),

    @SerializedName("banner_splash")
    var bannerSplash: RemoteAdDetails = RemoteAdDetails(false),


    @SerializedName("native_splash")
    var nativeSplash: RemoteAdDetails = RemoteAdDetails(true),

    @SerializedName("native_home")
    var nativeHome: RemoteAdDetails = RemoteAdDetails(false),

    @SerializedName("native_pdf_view")
    var nativePdfView: RemoteAdDetails = RemoteAdDetails(false),


    @SerializedName("native_record")
    var nativeRecord: RemoteAdDetails = RemoteAdDetails(false),

    @SerializedName("native_process_dialog")
    var nativeProcessDialog: RemoteAdDetails = RemoteAdDetails(false),


    @SerializedName("native_transcribe_result")
    var nativeTranscribeResult: RemoteAdDetails = RemoteAdDetails(false),

    @SerializedName("native_result_view")
    var nativeResultView: RemoteAdDetails = RemoteAdDetails(false),


    @SerializedName("native_saved")
    var nativeSaved: RemoteAdDetails = RemoteAdDetails(false),

    @SerializedName("native_info")
    var nativeInfo: RemoteAdDetails = RemoteAdDetails(false),


    @SerializedName("native_on_broad")
    var nativeOnBoard: RemoteAdDetails = RemoteAdDetails(true),

    @SerializedName("native_on_broad_bottom")
    var nativeOnBoardBottom: RemoteAdDetails = RemoteAdDetails(true),

    @SerializedName("native_language")
    var nativeLanguage: RemoteAdDetails = RemoteAdDetails(true),



    @SerializedName("timeBasedAds")
    val timeBasedAds: RemoteAdDetails = RemoteAdDetails(false),


    @SerializedName("screen_one_horizontal")
    val isScreenHorizontal: RemoteAdDetails = RemoteAdDetails(true),

    @SerializedName("native_ad_color")
    val nativeAdColor: RemoteAdDetails = RemoteAdDetails(false ,0 ,0L,"#326BFF"),


    @SerializedName("enableSubscriptionScreenStrategy")
    val enableSubscriptionScreenStrategy: RemoteAdDetails = RemoteAdDetails(true),

    @SerializedName("bannerHomeScreen")
    var bannerMain: RemoteAdDetails = RemoteAdDetails(false),

    @SerializedName("splashNativeTestLayout")
    var splashNativeTestLayout: RemoteAdDetails = RemoteAdDetails(false),

    @SerializedName("languageNativeTestLayout")
    var languageNativeTestLayout: RemoteAdDetails = RemoteAdDetails(false),


    @SerializedName("yearlyOff")
    var yearlyOff: RemoteAdDetails = RemoteAdDetails(false),

    @SerializedName("monthlyOff")
    var monthlyOff: RemoteAdDetails = RemoteAdDetails(false),


)

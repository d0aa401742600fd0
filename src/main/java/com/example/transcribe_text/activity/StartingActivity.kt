/*
 * Splash screen that sets up preferences, billing, remote config and the consent request, and
 * picks up audio shared from another app. Remote config decides which ads to preload and whether a
 * native or a banner ad fills the ad area. The start button appears after a fixed delay. Tapping
 * it may show a splash interstitial or app-open ad first, then routes by purchase and first-run
 * state. Results are shared through the companion fields and prefsInstance, which the billing
 * callbacks can change at any moment.
 */
package com.example.transcribe_text.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import com.example.transcribe_text.R
import com.example.transcribe_text.ads.AdsManager
import com.example.transcribe_text.ads.BannerAdmobClass
import com.example.transcribe_text.ads.NativeAdsManager
import com.example.transcribe_text.ads.OpenAppNew
import com.example.transcribe_text.ads.SplashInterstitialAds
import com.example.transcribe_text.app.TranscribeApp
import com.example.transcribe_text.billing.BillingClientConnectionListener
import com.example.transcribe_text.billing.DataWrappers
import com.example.transcribe_text.billing.IapConnector
import com.example.transcribe_text.billing.SubscriptionServiceListener
import com.example.transcribe_text.databinding.ActivityStartBinding
import com.example.transcribe_text.extenisons.clickListener
import com.example.transcribe_text.extenisons.gone
import com.example.transcribe_text.extenisons.loge
import com.example.transcribe_text.extenisons.visible
import com.example.transcribe_text.remoteconfig.RemoteViewModel
import com.example.transcribe_text.utils.Constraints
import com.example.transcribe_text.utils.FileInformation
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.Preferences.Companion.prefsInstance
import com.example.transcribe_text.utils.isInternetAvailable
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.IOException
import java.io.InputStream

class StartingActivity : BaseActivity() {
    companion object {
        /**
         * Process-wide fields. Values set here outlive this activity, and nothing in this class
         * resets them to false or null.
         */
        var isReceivedFromOtherApp: Boolean? = false
        var audioPathFromOther: String? = null
        var uriR: Uri? = null
        var isShowConsentButton = false
    }

    private lateinit var consentInformation: ConsentInformation
    private var openAppNew: OpenAppNew? = null
    private lateinit var binding: ActivityStartBinding
    /**
     * Supplied through Koin's viewModel delegate, so it is scoped to this activity and keeps its
     * state across configuration changes.
     */
    private val remoteViewModel: RemoteViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs before initBilling and the isPurchased checks below, all of which read
        // prefsInstance.
        Preferences.initPrefs(this)
        initBilling()
        getRemoteValues()
        showConsentForm()
        // Handles the launch intent here. onNewIntent covers intents delivered to an instance that
        // is already running.
        intent?.let { handleIntent(it) }
        // Hides the ad area at once for offline or purchased users. checkIfAdAllowed applies the
        // same two conditions again once remote config arrives.
        if (!this.isInternetAvailable()) {
            binding.layoutsForAds.gone()
        }
        if (prefsInstance.isPurchased) {
            binding.layoutsForAds.gone()
        }
        binding.startButton.gone()
        // Shows the button 7000 ms after onCreate whether or not any ad has finished loading. This
        // gives the loaders started by getRemoteValues that long to work.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.startButton.visible()
            binding.textViewLoading.gone()
        }, 7000)

        binding.startButton.clickListener {
            moveToNextScreen()
            // Written right after moveToNextScreen returns. When an ad is shown, navigation
            // happens later in the ad callback, so the flag is set before the next screen opens.
            prefsInstance.splashCheckVal = true
        }

        // setDefaultNightMode can recreate this activity when the stored mode differs from the
        // current one, which runs onCreate again.
        if (prefsInstance.isDark) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    /**
     * Native takes precedence over banner, and both need internet and no purchase. With
     * nativeSplash and bannerSplash both enabled, only the native ad loads. With only bannerSplash
     * enabled, the banner loads. Otherwise the area is hidden.
     */
    private fun checkIfAdAllowed() {
        val showNativeSplash = remoteViewModel.getRemoteConfig(this).nativeSplash.isShow
        if (showNativeSplash && isInternetAvailable() && !prefsInstance.isPurchased) {
            // showing native ads
            binding.layoutsForAds.visible()
            showNative()
        } else if (remoteViewModel.getRemoteConfig(this).bannerSplash.isShow && isInternetAvailable() && !prefsInstance.isPurchased) {
            // showing banner ads
            binding.layoutsForAds.visible()
            displayBanner()
        } else {
            // Either purchased the app or no ads available confirmed by internet
            binding.layoutsForAds.gone()
        }
    }

    /**
     * Makes the banner container visible before loading, so the loader has a shown view to fill.
     * adLayout is passed along with it.
     */
    private fun displayBanner() {
        binding.layoutsForAds.visible()
        binding.bannerLayout.visible()
        BannerAdmobClass.loadBanner(
            this,
            getString(R.string.admob_banner_splash),
            binding.bannerLayout,
            binding.adLayout
        )
    }

    //for getting remote configurations on run time to implement in app
    private fun getRemoteValues() {
        // Starts the fetch, then handles every emitted config inside a lifecycle-bound observer.
        // Each emission repeats the ad preloading and the ad-area decision.
        remoteViewModel.getRemoteConfigSplash(this)
        remoteViewModel.remoteConfig.observe(this) { remoteConfig ->
            val colorsB = remoteConfig.nativeAdColor.color
            // Set before checkIfAdAllowed at the end of this block, so the colour is in place by
            // the time showNative runs.
            Constraints.nativeAdColor = colorsB
            if (remoteConfig.appOpen.isShow && (isInternetAvailable()) && !prefsInstance.isPurchased) {
                OpenAppNew(application as TranscribeApp)
            }
            if (remoteConfig.mainInterstitial.isShow && isInternetAvailable() && !prefsInstance.isPurchased) {
                // Passes the remote timeBasedAds.time value to the interstitial loader along with
                // this activity.
                AdsManager.getInstance().loadInterstitialAd(
                    this@StartingActivity,
                    remoteConfig.timeBasedAds.time
                )
            }
            if (remoteConfig.interstitialSplash.isShow && isInternetAvailable() && !prefsInstance.isPurchased) {
                SplashInterstitialAds.getInstance().loadSplashInterstitialAd(this@StartingActivity)
            }

            if (remoteConfig.appOpenSplash.isShow && isInternetAvailable() && !prefsInstance.isPurchased) {
                // The only place openAppNew is assigned. The app-open branch of moveToNextScreen
                // uses this instance to show the ad.
                openAppNew = OpenAppNew(application as TranscribeApp)
                openAppNew?.fetchAdForSplash(this@StartingActivity)

            }
            // Runs last, after the colour is set and the ads have been asked to load.
            checkIfAdAllowed()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Copies a shared audio stream into a uniquely named "audio*.temp" file in cacheDir. It
     * accepts the same action and type as handleIntent. It does not set audioPathFromOther. The
     * flag is set once the copy finishes without an IOException, whichever way the exists check
     * goes.
     */
    private fun handleIntentN(intent: Intent?) {
        loge("Intent action: ${intent?.action}")
        loge("Intent type: ${intent?.type}")
        if (intent?.action == Intent.ACTION_SEND) {
            val type = intent.type
            if (type?.startsWith("audio/") == true || type == "*/*") {
                val audioUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                if (audioUri != null) {
                    try {
                        val contentResolver = this.contentResolver
                        val inputStream: InputStream? = contentResolver.openInputStream(audioUri)

                        if (inputStream == null) {
                            loge("Failed to open input stream for audio URI")
                            return
                        }

                        val tempFile = File.createTempFile("audio", ".temp", cacheDir)
                        tempFile.outputStream().use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }

                        loge("Audio file path: ${tempFile.absolutePath}")
                        if (tempFile.exists()) {
                            loge("Temp file successfully created and exists")

                        } else {
                            loge("Failed to create or save temp file")
                        }
                        isReceivedFromOtherApp = true
                    } catch (e: IOException) {
                        loge("Error handling audio URI: ${e.message}")
                    }
                } else {
                    // Handle the case where audioUri is null
                    loge("Audio URI is null")
                }
            } else {
                loge("Intent type is not audio")
            }
        } else {
            // Handle the case where intent action is not ACTION_SEND
            loge("Intent action is not SEND")
        }
    }

    private fun handleIntent(intent: Intent?) {
        loge("Intent action: ${intent?.action}")
        loge("Intent type: ${intent?.type}")
        if (intent?.action == Intent.ACTION_SEND) {
            val type = intent.type
            if (type?.startsWith("audio/") == true || type == "*/*") {
                val audioUri: Uri? = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                if (audioUri != null) {
                    grantUriPermission(
                        packageName,
                        audioUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    // Stored before resolution, so uriR is set even when no file is found.
                    uriR = audioUri
                    val path = FileInformation.uriToFile(this, audioUri)

                    // Built before the null check, so a null path becomes a File named "null". The
                    // path != null test below keeps that case from being accepted.
                    // getAudioInformation also runs before the existence check.
                    val real = File(path.toString())
                    val audioInfo = FileInformation.getAudioInformation(real)
                    if (path != null && real.exists()) {
                        loge("audio file is here presendt name " + audioInfo.audioName)
                        loge("audio file is here presendt size " + audioInfo.audioSize)
                        isReceivedFromOtherApp = true
                        audioPathFromOther = path.toString()
                    } else {
                        loge("No audio file found")
                    }
                } else {
                    loge("Audio URI is null")
                }

            } else {
                loge("Intent type is not audio")
            }
        } else {
            loge("Intent action is not SEND")
        }


    }

    /**
     * Connects billing for three subscription SKUs. The listeners only react to restored purchases
     * and empty purchase lists. Because these callbacks arrive asynchronously, isPurchased may
     * change after onCreate's ad checks have already run.
     */
    private fun initBilling() {
        // Configure billing
        val iapConnector = IapConnector(
            context = this,
            subSkuList = listOf(
                "sku_weeklysub",
                "sku_monthlysub",
                "sku_yearlysub"
            ),
            key = "YOUR_PLAY_BILLING_LICENSE_KEY"
        )

        iapConnector.addBillingClientConnectionListener(object : BillingClientConnectionListener {
            override fun onConnected(status: Boolean, billingResponseCode: Int) {
                // Handle connection if needed
            }
        })

        // Subscription Service Listener
        iapConnector.addSubscriptionListener(object : SubscriptionServiceListener {
            override fun onSubscriptionPurchased(purchaseInfo: DataWrappers.PurchaseInfo) {
                // Handle purchase
            }

            override fun onSubscriptionRestored(purchaseInfo: DataWrappers.PurchaseInfo) {
                // Handle restored subscription
                Log.e("TAG_billing", "onSubscriptionRestored: ")
                prefsInstance.isPurchased = true
                if (prefsInstance.isPurchased) {
                    // A restored subscription skips the start button. After 2000 ms it opens
                    // MainActivity directly and closes the splash.
                    Handler(Looper.getMainLooper()).postDelayed({
                        startActivity(Intent(this@StartingActivity, MainActivity::class.java))
                        finish()
                    }, 2000)

                }
            }

            override fun onPricesUpdated(iapKeyPrices: Map<String, List<DataWrappers.ProductDetails>>) {
                // can be used to update prices after app start
            }

            override fun onEmptyPurchasedList() {
                // Handle no purchases case
                prefsInstance.isPurchased = false
                Log.e("TAG_billing", "onEmptyPurchasedList: ")

            }
        })
    }

    /**
     * isFirstTime is read before any ad is shown, and that value is passed into the ad callbacks.
     * The splash interstitial wins over the app-open ad. With both enabled, only the interstitial
     * is shown. With neither enabled, navigation happens at once.
     */
    private fun moveToNextScreen() {
        val isFirstTime = prefsInstance.isFirstTime
        val splashInterstitialAd =
            remoteViewModel.getRemoteConfig(this).interstitialSplash.isShow
        val splashAppOpenAd = remoteViewModel.getRemoteConfig(this).appOpenSplash.isShow
        if (splashInterstitialAd) {
            SplashInterstitialAds.getInstance()
                .showSplashInterstitialAd(this@StartingActivity) {
                    startNextScreen(isFirstTime)
                }
        } else if (splashAppOpenAd) {
            // Uses the instance created in getRemoteValues. Navigation continues inside the
            // callback.
            openAppNew?.showAdSplash(this@StartingActivity) {
                startNextScreen(isFirstTime)
            }
        } else {
            startNextScreen(isFirstTime)
        }
    }

    /**
     * Builds default UMP request parameters and asks for a consent status update. On success it
     * shows the consent form only if the SDK requires one. Errors from the update or the form are
     * only logged.
     */
    private fun showConsentForm() {
        val params =
            ConsentRequestParameters
                .Builder()
                .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                // Consent info update successful. Show consent form if required.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { formError ->
                    // Consent form dismissed or error occurred
                    formError?.let {
                        Log.d("ConsentInformation", formError.message.toString())
                    }
                    consentInformation.canRequestAds()
                }
            },
            { requestConsentError ->
                // Consent info update failed
                Log.d("ConsentInformation", requestConsentError.message.toString())
            })

        // Read right after the asynchronous update starts, so this reflects the status stored
        // before the update finishes.
        isShowConsentButton =
            consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    }


    /**
     * Shows the shimmer container as a placeholder. It then passes the container, the native_large
     * layout and the target frame to the loader, with an empty completion callback.
     */
    private fun showNative() {
        binding.layoutsForAds.visible()
        binding.adLayout.root.visible()
        binding.adLayout.shimmerContainerLarge.apply { visible() }
        NativeAdsManager.loadAndShowNativeAd(
            this,
            binding.adLayout.shimmerContainerLarge,
            getString(R.string.native_splash),
            R.layout.native_large,
            binding.adLayout.nativeAdFrame
        ) {}
    }

    /**
     * Not purchased on first run goes to LanguageActivity. Not purchased otherwise goes to
     * PremiumActivity. Purchased goes to MainActivity. finish() removes the splash from the back
     * stack, and "fromSplash" tells the next screen where it came from.
     */
    private fun startNextScreen(isFirstTime: Boolean) {
        val nextScreen: Class<*> = if (!prefsInstance.isPurchased) {
            if (isFirstTime) LanguageActivity::class.java
            else PremiumActivity::class.java
        } else {
            MainActivity::class.java
        }
        val intent = Intent(this, nextScreen)
        intent.putExtra("fromSplash", true)
        startActivity(intent)
        finish()
    }

}

/*
 * Wires the proxy SDK's collaborators from the application, the backend base URL and the cloud
 * project number. Besides the integrity manager, its init use case and the setup-provider cast,
 * collaborators are built lazily, on first use. The interceptor and the AI module's client plugin
 * are built from the same token-request, proxy-enabled and legacy-token use case instances. Those
 * in turn share one integrity token provider, API service, preference store and error logger.
 */
package com.telriro.proxysdk

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.StandardIntegrityManager
import com.telriro.proxysdk.data.api.GenericApiServiceProvider
import com.telriro.proxysdk.data.api.ProxyApiService
import com.telriro.proxysdk.data.api.ProxyApiServiceProvider
import com.telriro.proxysdk.data.api.ProxySdkClientPlugin
import com.telriro.proxysdk.data.api.ProxySdkInterceptor
import com.telriro.proxysdk.domain.logger.ErrorLogger
import com.telriro.proxysdk.domain.security.SecurityUtilImpl
import com.telriro.proxysdk.domain.usecase.AttachLegacyTokenUseCase
import com.telriro.proxysdk.domain.usecase.CheckProxyEnabledUseCase
import com.telriro.proxysdk.domain.usecase.InitStandardIntegrityManagerUseCase
import com.telriro.proxysdk.domain.usecase.ProvideIntegrityTokenUseCase
import com.telriro.proxysdk.domain.usecase.RequestApiTokenUseCase
import com.telriro.proxysdk.module.AiModule
import com.telriro.proxysdk.module.GenericApiModule
import okhttp3.Interceptor

class ProxyServiceImpl(
    applicationContext: Application,
    baseUrl: String,
    cloudId: Long,
) : ProxyService {

    /**
     * Created as soon as the instance is built, not lazily.
     */
    private val standardIntegrityManager: StandardIntegrityManager =
        IntegrityManagerFactory.createStandard(
            applicationContext
        )

    /**
     * cloudId is passed as the cloud project number the integrity manager is prepared with.
     */
    private val initIntegrityManagerUseCase: InitStandardIntegrityManagerUseCase =
        InitStandardIntegrityManagerUseCase(
            standardIntegrityManager = standardIntegrityManager,
            cloudProjectNumber = cloudId,
        )

    /**
     * Built on the first token request, from the same baseUrl that proxyUrl uses.
     */
    private val proxyApiService: ProxyApiService by lazy {
        ProxyApiServiceProvider.provideProxyApiService(baseUrl)
    }

    // Crashlytics has no component under Robolectric, so errors go to the log
    private val errorLogger: ErrorLogger by lazy { ErrorLogger { Log.e("ProxySdk", it.toString()) } }

    /**
     * Preferences live in a store named library_data. The delegate is applied to
     * applicationContext below, which gives the token use case its persistent store.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "library_data",
    )

    private val provideIntegrityTokenUseCase by lazy {
        ProvideIntegrityTokenUseCase(initIntegrityManagerUseCase, errorLogger = errorLogger)
    }

    private val requestApiTokenUseCase by lazy {
        RequestApiTokenUseCase(
            provideIntegrityTokenUseCase = provideIntegrityTokenUseCase,
            apiService = proxyApiService,
            dataStore = applicationContext.dataStore,
            securityUtil = SecurityUtilImpl(),
            errorLogger = errorLogger,
        )
    }

    /**
     * Null when the Application does not implement ProxySetupProvider; the two use cases below
     * receive that null as is.
     */
    private val proxySetupProvider = applicationContext as? ProxySetupProvider

    private val checkProxyEnabledUseCase by lazy {
        CheckProxyEnabledUseCase(proxySetupProvider)
    }

    private val attachLegacyTokenUseCase by lazy {
        AttachLegacyTokenUseCase(
            proxySetupProvider
        )
    }

    /**
     * baseUrl is used without trimming, so a trailing slash in it carries into the result.
     */
    private val proxyUrl by lazy { "$baseUrl/proxy" }

    /**
     * Built once, so provideProxyInterceptor and the generic API service share this same
     * interceptor.
     */
    private val proxySdkInterceptor by lazy {
        ProxySdkInterceptor(
            packageName = applicationContext.packageName,
            proxyUrl = proxyUrl,
            requestApiTokenUseCase = requestApiTokenUseCase,
            checkProxyEnabledUseCase = checkProxyEnabledUseCase,
            attachLegacyTokenUseCase = attachLegacyTokenUseCase,
            errorLogger = errorLogger
        )
    }

    /**
     * The generic API client is built around the proxy interceptor, so its requests pass through
     * that interceptor.
     */
    private val genericApiService by lazy {
        val genericApiServiceProvider = GenericApiServiceProvider(proxySdkInterceptor)
        genericApiServiceProvider.provideGenericApiService()
    }


    /**
     * Builds its own client plugin instead of reusing the interceptor. The plugin gets the same
     * package name, proxy URL, use cases and logger.
     */
    private val aiModule by lazy {
        AiModule(
            ProxySdkClientPlugin(
                packageName = applicationContext.packageName,
                proxyUrl = proxyUrl,
                requestApiTokenUseCase = requestApiTokenUseCase,
                checkProxyEnabledUseCase = checkProxyEnabledUseCase,
                attachLegacyTokenUseCase = attachLegacyTokenUseCase,
                errorLogger = errorLogger,
            )
        )
    }

    override fun provideProxyInterceptor(): Interceptor {
        return proxySdkInterceptor
    }

    override fun provideAiModule(): AiModule {
        return aiModule
    }

    /**
     * Returns a new wrapper on each call, but every wrapper holds the same lazily built service.
     */
    override fun provideGenericModule(): GenericApiModule {
        return GenericApiModule(genericApiService)
    }
}

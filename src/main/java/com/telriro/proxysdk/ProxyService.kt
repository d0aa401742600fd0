/*
 * Exposes the proxy SDK's interceptor and API modules through one process-wide instance, created
 * on the first call to initialize.
 */
package com.telriro.proxysdk

import android.app.Application
import com.telriro.proxysdk.module.AiModule
import com.telriro.proxysdk.module.GenericApiModule
import okhttp3.Interceptor

interface ProxyService {
    fun provideProxyInterceptor(): Interceptor
    fun provideAiModule(): AiModule
    fun provideGenericModule(): GenericApiModule

    companion object {
        private var instance: ProxyService? = null

        fun initialize(
            applicationContext: Application,
            baseUrl: String,
            cloudId: Long,
        ): ProxyService {
            // Later calls return the first instance and ignore their arguments, so a different
            // baseUrl or cloudId has no effect.
            if (instance == null) {
                instance = ProxyServiceImpl(applicationContext, baseUrl, cloudId)
            }
            return instance!!
        }
    }
}

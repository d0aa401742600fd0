/*
 * Keeps one process-wide translator that sends each request to a TranslationManager built from a
 * fixed list of providers. initialize creates the single instance and starts background setup of
 * Logger, RemoteConfig and ProxyUtil on an IO coroutine scope. Every translate call waits for that
 * setup job before doing any work. Managers are cached per TranslatorConfiguration and share
 * remoteConfig and prefs. Kotlin callers use the suspend functions, while the callback form runs
 * on the scope and reports back on the main thread.
 */
package com.elrorel.translator

import android.app.Application
import com.elrorel.translator.configuration.Configuration
import com.elrorel.translator.configuration.Prefs
import com.elrorel.translator.configuration.RemoteConfig
import com.elrorel.translator.configuration.TranslatorConfiguration
import com.elrorel.translator.providers.EchoTranslationProvider
import com.elrorel.translator.providers.TranslationManager
import com.elrorel.translator.providers.TranslationOutcome
import com.elrorel.translator.providers.TranslationProvider
import com.elrorel.translator.providers.gemini.GeminiProvider
import com.elrorel.translator.providers.googletranslate.GoogleTranslateProvider
import com.elrorel.translator.providers.openrouter.OpenRouterProvider
import com.elrorel.translator.providers.proxy.ProxyUtil
import com.elrorel.translator.providers.translateplus.TranslatePlusProvider
import com.elrorel.translator.utils.Logger
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TranslationHelper private constructor(
    private val application: Application,
    private val initialTranslatorConfiguration: TranslatorConfiguration
) {

    /**
     * SupervisorJob stops one failed callback-launched translation from cancelling the scope and
     * the other requests still running.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Assigned by startInitializations, which initialize calls right after construction, so every
     * instance handed out has a job to join.
     */
    private lateinit var initJob: Job

    private val remoteConfig = RemoteConfig()
    /**
     * Initialized eagerly at construction, because configuration below and every cached manager
     * take this same Prefs.
     */
    val prefs: Prefs = Prefs().init(application)

    val configuration: Configuration = Configuration(
        application,
        initialTranslatorConfiguration,
        remoteConfig,
        prefs
    )

    /**
     * Lookups use the key's equals and hashCode, so calls with equal configurations reuse one
     * manager and its providers.
     */
    private val translationManagers =
        ConcurrentHashMap<TranslatorConfiguration, TranslationManager>()


    private fun startInitializations() {
        // Logger starts first, then remote config, then the proxy, which is given the initial
        // configuration.
        initJob = scope.launch {
            Logger.init(application)
            remoteConfig.init(application)
            ProxyUtil.initialize(application, configuration)
        }
    }


    /**
     * Each call builds new provider instances in this fixed order, all given the same
     * Configuration.
     */
    private fun buildProviders(configuration: Configuration): List<TranslationProvider> = listOf(
        TranslatePlusProvider(application, configuration),
        GoogleTranslateProvider(application, configuration),
        GeminiProvider(application, configuration),
        OpenRouterProvider(application, configuration),
        EchoTranslationProvider(application, configuration)
    )

    /**
     * ConcurrentMap.getOrPut may run the builder more than once when first calls for a key race,
     * but only one manager is stored and returned.
     */
    private fun managerFor(cfg: TranslatorConfiguration): TranslationManager =
        translationManagers.getOrPut(cfg) {
            TranslationManager(buildProviders(Configuration(application, cfg, remoteConfig, prefs)))
        }


    suspend fun translate(
        text: String,
        sourceCode: String,
        targetCode: String,
        translatorConfiguration: TranslatorConfiguration? = null
    ): String {
        // Suspends until setup finishes and returns at once afterwards; join does not rethrow if
        // the setup job failed.
        initJob.join()
        // A null configuration falls back to the initial one, so default calls share one cached
        // manager.
        return managerFor(translatorConfiguration ?: initialTranslatorConfiguration)
            .translate(text, sourceCode, targetCode)
    }

    suspend fun translateWithUsage(
        text: String,
        sourceCode: String,
        targetCode: String,
        translatorConfiguration: TranslatorConfiguration? = null
    ): TranslationOutcome {
        initJob.join()
        return managerFor(translatorConfiguration ?: initialTranslatorConfiguration)
            .translateWithUsage(text, sourceCode, targetCode)
    }


    companion object {

        /**
         * Volatile so that the unlocked check in initialize sees an instance published by another
         * thread.
         */
        @Volatile
        private var instance: TranslationHelper? = null

        @JvmStatic
        fun initialize(application: Application) {
            initialize(application, TranslatorConfiguration())
        }

        @JvmStatic
        fun initialize(application: Application, translatorConfiguration: TranslatorConfiguration) {
            // Double-checked locking: only the first call creates the instance, and later calls
            // are ignored even if they pass a different configuration.
            if (instance != null) return
            synchronized(this) {
                if (instance == null) {
                    instance = TranslationHelper(application, translatorConfiguration).also {
                        it.startInitializations()
                    }
                }
            }
        }

        private fun getInstance(): TranslationHelper {
            // Throws IllegalStateException when initialize has not been called.
            return instance ?: error("Translator not initialized")
        }


        /**
         * Suspend entry points lack JvmStatic, so Java callers use the callback overloads instead.
         */
        suspend fun translate(
            text: String,
            sourceCode: String,
            targetCode: String,
            translatorConfiguration: TranslatorConfiguration? = null
        ): String = getInstance().translate(text, sourceCode, targetCode, translatorConfiguration)

        suspend fun translateWithUsage(
            text: String,
            sourceCode: String,
            targetCode: String,
            translatorConfiguration: TranslatorConfiguration? = null
        ): TranslationOutcome =
            getInstance().translateWithUsage(text, sourceCode, targetCode, translatorConfiguration)


        @JvmStatic
        fun translate(
            text: String,
            sourceCode: String,
            targetCode: String,
            callback: TranslationCallback
        ) {
            translate(text, sourceCode, targetCode, null, callback)
        }

        @JvmStatic
        fun translate(
            text: String,
            sourceCode: String,
            targetCode: String,
            translatorConfiguration: TranslatorConfiguration?,
            callback: TranslationCallback
        ) {
            // Resolved on the caller's thread, so a missing initialize throws here rather than
            // reaching the callback.
            val helper = getInstance()

            helper.scope.launch {
                try {
                    val result = helper.translate(
                        text,
                        sourceCode,
                        targetCode,
                        translatorConfiguration
                    )
                    // Switches to the main dispatcher so the callback may touch UI.
                    withContext(Dispatchers.Main) { callback.onResult(result, null) }
                } catch (error: Exception) {
                    // Any Exception from translation arrives as the error with a null result,
                    // while a success passes a non-null result and a null error.
                    withContext(Dispatchers.Main) { callback.onResult(null, error) }
                }
            }
        }
    }

    /**
     * A fun interface, so Kotlin and Java callers can pass a lambda.
     */
    fun interface TranslationCallback {
        fun onResult(result: String?, error: Throwable?)
    }
}

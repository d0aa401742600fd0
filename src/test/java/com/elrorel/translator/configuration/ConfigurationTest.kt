/*
 * Checks that a Configuration whose remote config is empty reads its values from the app's map and
 * falls back to defaults otherwise. The map's strings are turned into the typed values the keys
 * declare. It runs in both debuggable and non-debuggable builds.
 */
package com.elrorel.translator.configuration

import com.example.transcribe_text.testing.FreshApp
import org.junit.Rule
import android.content.pm.ApplicationInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Firebase Remote Config has no component under Robolectric, so its level never holds a key here. */
@RunWith(RobolectricTestRunner::class)
class ConfigurationTest {
    @get:Rule
    val fresh = FreshApp()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each call builds a new Configuration from the given map entries, with an empty RemoteConfig
     * and Prefs initialised on the test application.
     */
    private fun configuration(vararg entries: Pair<String, String>) =
        Configuration(app, TranslatorConfiguration(mapOf(*entries)), RemoteConfig(), Prefs().init(app))

    @Test
    fun keysMissingRemotelyComeFromTheAppMapElseTheDefault() {
        for (debuggable in listOf(false, true)) {
            // The application's debuggable flag is switched, so both kinds of build must give the
            // same values.
            app.applicationInfo.flags = if (debuggable) ApplicationInfo.FLAG_DEBUGGABLE else 0
            val configuration = configuration("proxy_cloud_id" to "42", "is_openrouter_enabled" to "true")
            // The map holds the string "42", and the key returns it as the Long 42.
            assertEquals(42L, configuration[Configuration.PROXY_CLOUD_ID])
            assertEquals(true, configuration[Configuration.OPENROUTER_ENABLED])
            // Neither of these keys is in the map, so both values are the key's defaults.
            assertEquals(2L, configuration[Configuration.OPENROUTER_PRIORITY])
            assertEquals("gemini-3-flash-preview", configuration[Configuration.GEMINI_MODEL_NAME])
        }
    }
}

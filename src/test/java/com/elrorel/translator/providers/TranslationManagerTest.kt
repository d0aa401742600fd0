/*
 * Checks TranslationManager's fallback over providers. The enabled providers are tried from the
 * lowest priority number up, and IO failures and HTTP error statuses pass on to the next provider.
 * Any other exception ends the chain at once. Fake providers record their names in tried, so each
 * test asserts the exact order of attempts. Real network failures come from Retrofit calls against
 * a MockWebServer.
 */
package com.elrorel.translator.providers

import com.example.transcribe_text.testing.FreshApp
import org.junit.Rule
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path

@RunWith(RobolectricTestRunner::class)
class TranslationManagerTest {
    @get:Rule
    val fresh = FreshApp()

    private val server = MockWebServer()
    /**
     * Filled by each Fake as it is tried, which records the order in which the manager called
     * them.
     */
    private val tried = mutableListOf<String>()

    private interface Api {
        @GET("{path}")
        suspend fun get(@Path("path") path: String): ResponseBody
    }

    /**
     * No converter is added; Retrofit can still return a raw ResponseBody, which is all Api asks
     * for.
     */
    private val api by lazy { Retrofit.Builder().baseUrl(server.url("/")).build().create(Api::class.java) }

    /** A provider whose translation is [answer]'s result; it notes each time it is tried. */
    private inner class Fake(
        override val name: String,
        override val priority: Long,
        override val enabled: Boolean = true,
        private val answer: suspend () -> String = { "$name:ok" }
    ) : TranslationProvider {
        override suspend fun translate(text: String, source: String, target: String): String {
            tried += name
            return answer()
        }
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun enabledProvidersAreTriedByAscendingPriority() = runBlocking {
        val fail: suspend () -> String = { throw IOException("down") }
        // Priorities 1 and 3 fail, so 5 answers. "off" has the lowest number but is disabled, so
        // it is never tried and is absent from tried.
        val manager = TranslationManager(listOf(
            Fake("c", 5), Fake("a", 1, answer = fail), Fake("off", 0, enabled = false), Fake("b", 3, answer = fail)
        ))
        assertEquals("c:ok", manager.translate("hi", "en", "fr"))
        assertEquals(listOf("a", "b", "c"), tried)
    }

    @Test
    fun ioErrorsAndHttpErrorStatusesFallThroughToTheNextProvider() = runBlocking {
        // MockWebServer serves queued responses in order, and each Fake makes one request. So the
        // first provider gets a dropped connection (an IOException), the next two get 404 and 503,
        // and the last gets the body.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        server.enqueue(MockResponse().setResponseCode(404))
        server.enqueue(MockResponse().setResponseCode(503))
        server.enqueue(MockResponse().setBody("bonjour"))
        val manager = TranslationManager(listOf(
            Fake("io", 0) { api.get("a").string() }, Fake("404", 1) { api.get("b").string() },
            Fake("503", 2) { api.get("c").string() }, Fake("ok", 3) { api.get("d").string() }
        ))
        assertEquals("bonjour", manager.translate("hello", "en", "fr"))
        assertEquals(listOf("io", "404", "503", "ok"), tried)
    }

    @Test
    fun otherExceptionsStopTheChain() {
        val manager = TranslationManager(listOf(
            Fake("bad", 0) { throw IllegalArgumentException("bad input") }, Fake("next", 1)
        ))
        // IllegalArgumentException is not a network or HTTP failure, so it reaches the caller, and
        // "next" is never tried.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { manager.translate("x", "en", "fr") } }
        assertEquals(listOf("bad"), tried)
    }
}

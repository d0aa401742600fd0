/*
 * Checks the interceptor from ProxyServiceImpl.provideProxyInterceptor against a MockWebServer.
 * The server hands out a new token on each /token request and records every other request as a
 * proxied call. On a 403 the interceptor must fetch a fresh token and retry. On a 429 it must wait
 * and retry with the same token, returning the last 429 after three attempts.
 */
package com.telriro.proxysdk.data.api

import com.example.transcribe_text.testing.FreshApp
import org.junit.Rule
import android.os.Looper
import com.telriro.proxysdk.ProxyServiceImpl
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The proxy interceptor against a server that plays the token exchange and /proxy. */
@RunWith(RobolectricTestRunner::class)
class ProxySdkInterceptorTest {
    @get:Rule
    val fresh = FreshApp()

    private val server = MockWebServer()
    /**
     * Counts issued tokens, so t1 and t2 also tell which fetch made each one.
     */
    private val issued = AtomicInteger()
    /**
     * Appended under its own lock, since the dispatcher runs on server threads.
     */
    private val proxied = mutableListOf<RecordedRequest>()

    /**
     * proxy maps a proxied request's Authorization header to the status code to answer with.
     */
    private fun serve(proxy: (token: String?) -> Int) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/token" -> MockResponse().setBody("""{"meta":{"code":"200","message":"OK"},"data":{"token":"t${issued.incrementAndGet()}"}}""")
                else -> synchronized(proxied) { proxied += request }.let { MockResponse().setResponseCode(proxy(request.getHeader("Authorization"))) }
            }
        }
    }

    /** Calls off the main thread, running the main looper meanwhile: Play's task listeners run there. */
    private fun call(): Response {
        val app = RuntimeEnvironment.getApplication()
        // The server's root address, without its trailing slash, is the base for both /token and
        // the proxied calls.
        val interceptor = ProxyServiceImpl(app, server.url("/").toString().trimEnd('/'), 1L).provideProxyInterceptor()
        val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
        // This host is never contacted: the interceptor sends the call to the proxy with the
        // target in a url header.
        val request = Request.Builder().url("https://api.example.test/v1/thing").build()
        val pending = Executors.newSingleThreadExecutor().submit<Response> { client.newCall(request).execute() }
        // Checks again in 5 ms steps until the worker's call completes.
        while (!pending.isDone) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        return pending.get()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun forbiddenDropsTheTokenAndRetriesWithANewOne() {
        // t1 is refused with 403, and t2 is accepted with 200.
        serve { token -> if (token == "t1") 403 else 200 }
        val response = call()
        assertEquals(200, response.code)
        assertEquals(2, issued.get())
        // Two proxied calls, each carrying the token fetched just before it as the raw
        // Authorization value.
        assertEquals(listOf("t1", "t2"), proxied.map { it.getHeader("Authorization") })
        assertEquals("https://api.example.test/v1/thing", proxied.last().getHeader("url"))
    }

    @Test
    fun tooManyRequestsWaitsAndGivesUpAfterThreeAttempts() {
        serve { 429 }
        val started = System.nanoTime()
        val response = call()
        assertEquals(429, response.code)
        // Exactly three attempts, after which the last 429 is returned as is; one token fetch
        // shows a 429 does not drop the token.
        assertEquals(3, proxied.size)
        assertEquals(1, issued.get())
        // The waits between the three attempts add up to at least 600 ms.
        assertTrue((System.nanoTime() - started) / 1_000_000 >= 600)
    }
}

/*
 * Calls each back-end client repository against the Stub server and checks the fields of its
 * parsed answer. Every client returns a Flow of ApiState. result collects it down to its last
 * state, and success unwraps the OnSuccess data or fails the test. Stub.server is read before
 * collecting, so the server is set up before any request is made. failNext is used to check how
 * the summary client turns a server error into OnError.
 */
package com.example.transcribe_text.data.repository

import com.example.transcribe_text.data.remote.model.ApiState
import com.example.transcribe_text.host.Stub
import com.example.transcribe_text.testing.FreshApp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The app's back-end clients read each answer shape of the back end (the stub server in its place). */
@RunWith(RobolectricTestRunner::class)
class BackEndResponsesTest {
    @get:Rule
    val fresh = FreshApp()

    private val meeting = "We need to finish the budget review by Friday. I will send the updated slides to the " +
        "marketing team tomorrow. Please schedule a meeting with the finance department next week."

    /**
     * Resolves a client by type from the current Koin container, which FreshApp stops after each
     * test.
     */
    private inline fun <reified T : Any> repo(): T = GlobalContext.get().get()

    /**
     * Collects the whole flow and keeps only its last state; earlier states such as loading are
     * dropped.
     */
    private fun <T> result(flow: Flow<ApiState<T>>): ApiState<T> {
        Stub.server
        return runBlocking { flow.last() }
    }

    /**
     * Unwraps the data of a success; any other last state fails the test with that state in the
     * message.
     */
    private fun <T> success(flow: Flow<ApiState<T>>): T =
        (result(flow) as? ApiState.OnSuccess<T> ?: error("not a success: ${result(flow)}")).data

    @Test
    fun summaryAndReportShapes() {
        val summary = success(repo<GenerateSummaryRepository>().getSummaryApi(meeting, "English")).body()!!
        assertTrue(summary.success)
        assertTrue(summary.data.summary!!.isNotBlank())
        assertTrue("budget" in summary.data.keywords!!)
        // action_item comes back as one string with a line starting with "- " for each item, and
        // one of those lines must name the slides.
        assertTrue(summary.data.action_item!!.lines().any { it.startsWith("- ") && "slides" in it })
        assertTrue("budget" in summary.data.report!!.lowercase())

        assertTrue("budget" in success(repo<GenerateReportRepository>().getReportApi(meeting)).Report!!.lowercase())

        // After a 500 is forced on the summary route, the client must report OnError with this
        // fixed message rather than throw.
        Stub.server.failNext("gen_sum_report", 500)
        assertEquals("Error: No summary information", (result(repo<GenerateSummaryRepository>().getSummaryApi(meeting, "English")) as ApiState.OnError).message)
    }

    @Test
    fun chatShapesAndTheNoSuggestionAnswer() {
        val session = success(repo<ChatStartSessionRepository>().startChatSession("4711", meeting))
        assertTrue(session.success)
        assertTrue(session.data.suggestion_prompt.lines().size > 1)
        assertEquals(meeting, session.data.text)
        // A short text yields no suggestions: suggestion_prompt then holds the string 400 instead
        // of several lines of questions.
        assertEquals("400", success(repo<ChatStartSessionRepository>().startChatSession("4712", "Hello there.")).data.suggestion_prompt)

        val answer = success(repo<ChatApiConversionRepository>().startAiConversion("4711", "Who will send the slides?"))
        assertTrue("slides" in answer.data.Answer)

        // Deleting session 4711 reports one object deleted, and asking in that session afterwards
        // must end in OnError.
        assertEquals("1", success(repo<DeleteChatApiRepository>().deleteChatSession("4711")).data.objectDeleted)
        assertTrue(result(repo<ChatApiConversionRepository>().startAiConversion("4711", "Anything else?")) is ApiState.OnError)
    }
}

// Stand-in for the app's own back end (summary and report generation, chat over a transcript, pre-recorded
// transcription of an uploaded file, video-link download); computes every answer from the request.
package stubserver

import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.MockResponse

class Backend(private val s: StubServer) {
    internal val chats = ConcurrentHashMap<String, String>()

    fun serve(route: String, req: Req): MockResponse = when (route) {
        "gen_sum_report" -> summary(req)
        "genreport" -> report(req)
        "extract_text" -> extract(req)
        "qna_text" -> qna(req)
        "delete_id" -> delete(req)
        "download" -> download(req)
        "deeptranscribe" -> deepTranscribe(req)
        else -> s.error(404, "No route $route")
    }

    /** {transcribe_text, language} → {data{summary, keywords, action_item, report}, message, success} */
    private fun summary(req: Req): MockResponse {
        val o = req.json() ?: return s.error(400, "JSON body {transcribe_text, language} expected")
        val text = o.get("transcribe_text")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        val lang = TextTools.langCode(o.get("language")?.takeIf { !it.isJsonNull }?.asString)
        val tr = { t: String -> if (lang == "en") t else TextTools.translate(t, lang, "en") }
        if (TextTools.tooShort(text)) return s.json(200, mapOf("success" to true, "message" to "Not enough text to summarize",
            "data" to mapOf("summary" to TextTools.NO_SUMMARY, "keywords" to TextTools.NO_KEYWORDS,
                "action_item" to TextTools.NO_ACTIONS, "report" to TextTools.NO_REPORT)))
        val actions = TextTools.actionItems(text)
        // A report sent back with another language is the app asking for that report in the language.
        val report = if (text.trimStart().startsWith("# ")) text else TextTools.report(text)
        return s.json(200, mapOf("success" to true, "message" to "Summary generated", "data" to mapOf(
            "summary" to tr(TextTools.summary(text).joinToString(" ")),
            "keywords" to tr(TextTools.keywords(text).joinToString(", ")),
            "action_item" to if (actions.isEmpty()) TextTools.NO_ACTIONS else actions.joinToString("\n") { "- " + tr(it) },
            "report" to tr(report))))
    }

    /** {transcribe_text} → {Report} */
    private fun report(req: Req): MockResponse {
        val text = req.json()?.get("transcribe_text")?.takeIf { !it.isJsonNull }?.asString
            ?: return s.error(400, "JSON body {transcribe_text} expected")
        return s.json(200, mapOf("Report" to if (TextTools.tooShort(text)) TextTools.NO_REPORT else TextTools.report(text)))
    }

    private fun part(req: Req, vararg names: String): String? {
        val p = req.parts()
        return names.firstNotNullOfOrNull { p[it]?.text } ?: req.json()?.let { o -> names.firstNotNullOfOrNull { o.get(it)?.asString } }
    }

    /** multipart chatId + transcibeText → {success, message, data{suggestion_prompt, text}}; "400" when there is nothing to ask. */
    private fun extract(req: Req): MockResponse {
        val id = part(req, "chatId", "chat_id")?.trim()
        if (id.isNullOrEmpty()) return s.error(400, "chatId is required")
        val text = part(req, "transcibeText", "transcribeText", "transcribe_text", "text").orEmpty()
        chats[id] = text
        val prompt = if (TextTools.tooShort(text)) "400" else TextTools.suggestions(text).joinToString("\n")
        return s.json(200, mapOf("success" to true, "message" to "Text stored for chat $id",
            "data" to mapOf("suggestion_prompt" to prompt, "text" to text)))
    }

    /** {chatId, query|answer} → {success, message, data{Answer}}; an unknown chat id is a 404. */
    private fun qna(req: Req): MockResponse {
        val o = req.json() ?: return s.error(400, "JSON body {chatId, query} expected")
        val id = o.get("chatId")?.takeIf { !it.isJsonNull }?.asString?.trim().orEmpty()
        val q = listOf("query", "answer", "question").firstNotNullOfOrNull { o.get(it)?.takeIf { e -> !e.isJsonNull }?.asString }
        val text = chats[id] ?: return s.error(404, "No transcript stored for chat $id")
        val answer = if (TextTools.tooShort(text)) "The transcript is too short to answer questions about it." else TextTools.answer(text, q)
        return s.json(200, mapOf("success" to true, "message" to "Answer for chat $id", "data" to mapOf("Answer" to answer)))
    }

    /** multipart chatId → {success, message, data{"object deleted"}} */
    private fun delete(req: Req): MockResponse {
        val id = part(req, "chatId", "chat_id")?.trim().orEmpty()
        val gone = chats.remove(id) != null
        return s.json(200, mapOf("success" to true, "message" to if (gone) "Chat $id deleted" else "Nothing stored for chat $id",
            "data" to mapOf("object deleted" to if (gone) "1" else "0")))
    }

    /** {youtube_url} → {audio_duration, title[], file_url[], video_id, warnings[]} for media registered with putMedia. */
    private fun download(req: Req): MockResponse {
        val url = req.json()?.get("youtube_url")?.takeIf { !it.isJsonNull }?.asString?.trim()
            ?: return s.error(400, "JSON body {youtube_url} expected")
        val m = s.findMedia(url) ?: return s.error(404, "Video not found: $url")
        val secs = m.durationSeconds.toInt()
        return s.json(200, mapOf("audio_duration" to "%02d:%02d".format(secs / 60, secs % 60), "title" to listOf(m.title),
            "file_url" to listOf("${s.baseUrl}media/${m.id}"), "video_id" to m.id,
            "warnings" to if (m.durationSeconds <= 0.0) listOf("duration unknown") else emptyList()))
    }

    /** multipart `audio` = the URL of an uploaded file → Deepgram's alternative {transcript, confidence, words[]}. */
    private fun deepTranscribe(req: Req): MockResponse {
        val url = part(req, "audio", "file", "url")?.trim() ?: return s.error(400, "part 'audio' with the file URL expected")
        val bytes = s.resolve(url) ?: return s.error(404, "Cannot fetch $url")
        val pcm = try { Transcriber.decode(bytes) } catch (e: IllegalArgumentException) { return s.error(415, e.message ?: "unsupported audio") }
        val eng = Transcriber.Engine(); eng.append(pcm)
        return s.json(200, Transcriber.alternative(eng.process(final = true)))
    }

    companion object {
        val ROUTES = setOf("gen_sum_report", "genreport", "extract_text", "qna_text", "delete_id", "download", "deeptranscribe")
    }
}

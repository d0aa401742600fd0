// Stand-in for the AI proxy (its token exchange and /proxy, which serves the request named by the `url` header:
// Deepgram's token grant, Google Translate v2, TranslatePlus, OpenRouter, Gemini) and for Deepgram's live socket /v1/listen;
// computes every answer from the request.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okio.ByteString

class Proxy(private val s: StubServer) {
    private val counter = AtomicLong()
    private val proxyTokens = ConcurrentHashMap.newKeySet<String>()
    private val grants = ConcurrentHashMap<String, Long>() // Deepgram access token → expiry (ms)

    /** POST /token with `x-integrity-token` (or a JSON/form field integrity_token) → {meta, data{token}}. */
    fun issueToken(req: Req): MockResponse {
        val integrity = req.header("x-integrity-token") ?: req.json()?.get("integrity_token")?.asString
            ?: req.form()["integrity_token"]?.firstOrNull()
        if (integrity.isNullOrBlank()) return s.json(400, mapOf("meta" to mapOf("code" to "400", "message" to "Integrity token is missing")))
        val token = "pxy-${counter.incrementAndGet()}-" + StubServer.b64url(StubServer.sha256("$integrity#${counter.get()}")).take(24)
        proxyTokens += token
        return s.json(200, mapOf("meta" to mapOf("code" to "200", "message" to "OK"), "data" to mapOf("token" to token)))
    }

    /** /proxy: an issued token in `Authorization`, the target in `url`; method, query and body are kept. */
    fun serve(req: Req): MockResponse {
        val token = req.header("Authorization")?.removePrefix("Bearer ")?.trim()
        if (token == null || token !in proxyTokens) return s.json(403, mapOf("meta" to mapOf("code" to "403", "message" to "Invalid or expired API token")))
        val url = req.header("url")?.toHttpUrlOrNull() ?: return s.error(400, "Header 'url' with the target URL is required")
        val t = Req(req.method, url, req.headers, req.body)
        val p = url.encodedPath
        return when {
            url.host == "api.deepgram.com" && p == "/v1/auth/grant" -> grant(t)
            url.host == "translation.googleapis.com" && p.startsWith("/language/translate/v2") -> googleTranslate(t)
            url.host == "api.translateplus.io" && p == "/v2/translate" -> translatePlus(t)
            url.host == "openrouter.ai" && p == "/api/v1/models" -> models(t)
            url.host == "openrouter.ai" && p == "/api/v1/chat/completions" -> chat(t)
            url.host == "generativelanguage.googleapis.com" && p.endsWith(":generateContent") -> gemini(t)
            else -> s.error(404, "No stand-in for ${req.method} $url")
        }
    }

    /** {"ttl_seconds":N} → {access_token, expires_in}; the token opens the live socket until it expires. */
    private fun grant(req: Req): MockResponse {
        if (req.method != "POST") return s.error(405, "POST expected")
        val ttl = (req.json()?.get("ttl_seconds")?.asInt ?: 30).coerceIn(1, 3600)
        val token = "dg-" + StubServer.b64url(StubServer.sha256("${req.header("correlation-id")}#${counter.incrementAndGet()}#$ttl")).take(32)
        grants[token] = System.currentTimeMillis() + ttl * 1000L
        return s.json(200, mapOf("access_token" to token, "expires_in" to ttl))
    }

    private fun googleTranslate(req: Req): MockResponse {
        val f = req.form().toMutableMap()
        req.json()?.entrySet()?.forEach { (k, v) ->
            if (v.isJsonPrimitive) f[k] = listOf(v.asString) else if (v.isJsonArray) f[k] = v.asJsonArray.filter { it.isJsonPrimitive }.map { it.asString }
        }
        val qs = f["q"].orEmpty(); val target = f["target"]?.firstOrNull()
        if (qs.isEmpty() || target.isNullOrBlank()) return s.json(400, mapOf("error" to mapOf("code" to 400, "message" to "Required: q and target")))
        val source = f["source"]?.firstOrNull()?.takeIf { it.isNotBlank() && it != "auto" }
        return s.json(200, mapOf("data" to mapOf("translations" to qs.map { q ->
            val m = linkedMapOf<String, Any>("translatedText" to TextTools.translate(q, target, source))
            if (source == null) m["detectedSourceLanguage"] = TextTools.detect(q)
            m
        })))
    }

    /** TranslatePlus: {"text","source","target"} ("auto" detects) → {"translations":{"translation"}}. */
    private fun translatePlus(req: Req): MockResponse {
        val o = req.json()
        val text = o?.get("text")?.asString; val target = o?.get("target")?.asString
        if (req.method != "POST" || text.isNullOrEmpty() || target.isNullOrBlank()) return s.error(400, "POST with text and target expected")
        val source = o.get("source")?.asString?.takeIf { it.isNotBlank() && it != "auto" }
        return s.json(200, mapOf("translations" to mapOf("translation" to TextTools.translate(text, target, source))))
    }

    private val catalogue = listOf(
        Triple("google/gemma-3-27b-it", "Google: Gemma 3 27B", listOf("text", "image") to listOf("text")),
        Triple("mistralai/mistral-small-3.1-24b-instruct", "Mistral: Mistral Small 3.1 24B", listOf("text", "image") to listOf("text")),
        Triple("openai/gpt-4o-mini", "OpenAI: GPT-4o-mini", listOf("text", "image", "file") to listOf("text")),
        Triple("google/gemini-2.5-flash-image", "Google: Gemini 2.5 Flash Image", listOf("text", "image") to listOf("image", "text")),
        Triple("black-forest-labs/flux-schnell", "Flux Schnell", listOf("text") to listOf("image")),
    )

    /** GET models?output_modalities=… → {data:[{id, name, architecture{input_modalities, output_modalities}, …}]} */
    private fun models(req: Req): MockResponse {
        val want = req.url.queryParameter("output_modalities")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() && it != "all" }.orEmpty()
        return s.json(200, mapOf("data" to catalogue.filter { (_, _, a) -> want.all { it in a.second } }.map { (id, name, a) ->
            mapOf("id" to id, "name" to name, "context_length" to 32768, "expiration_date" to null,
                "architecture" to mapOf("input_modalities" to a.first, "output_modalities" to a.second))
        }))
    }

    /** A prompt "Translate the following text from X to Y. … Text:\n…" is translated; any other prompt is answered from its own text. */
    private fun reply(prompt: String): String {
        val m = Regex("Translate the following text from (.+?) to (.+?)\\.\\s*\\n", RegexOption.IGNORE_CASE).find(prompt)
        if (m != null) {
            val text = prompt.substringAfter("Text:", prompt.substring(m.range.last + 1)).trim()
            return TextTools.translate(text, m.groupValues[2], m.groupValues[1])
        }
        return if (TextTools.tooShort(prompt)) "You said: ${prompt.trim()}" else TextTools.summary(prompt).joinToString(" ")
    }

    private fun partsText(e: JsonElement?): String = when {
        e == null || e.isJsonNull -> ""
        e.isJsonPrimitive -> e.asString
        e.isJsonArray -> e.asJsonArray.joinToString("") { p -> if (p.isJsonObject) p.asJsonObject.get("text")?.asString.orEmpty() else partsText(p) }
        else -> ""
    }

    private fun tokens(t: String) = (t.length + 3) / 4

    /** OpenAI-shaped chat completion. */
    private fun chat(req: Req): MockResponse {
        val o = req.json() ?: return s.error(400, "JSON body expected")
        val model = o.get("model")?.asString ?: catalogue[0].first
        if (catalogue.none { it.first == model }) return s.json(400, mapOf("error" to mapOf("code" to 400, "message" to "$model is not a valid model ID")))
        val msgs = o.getAsJsonArray("messages") ?: JsonArray()
        val prompt = msgs.map { it.asJsonObject }.lastOrNull { it.get("role")?.asString == "user" }?.let { partsText(it.get("content")) }.orEmpty()
        val out = reply(prompt)
        val pt = tokens(msgs.joinToString("\n") { partsText(it.asJsonObject.get("content")) }); val ct = tokens(out)
        return s.json(200, mapOf("id" to "gen-" + counter.incrementAndGet(), "object" to "chat.completion", "model" to model,
            "created" to System.currentTimeMillis() / 1000,
            "choices" to listOf(mapOf("index" to 0, "finish_reason" to "stop", "message" to mapOf("role" to "assistant", "content" to out))),
            "usage" to mapOf("prompt_tokens" to pt, "completion_tokens" to ct, "total_tokens" to pt + ct, "cost" to (pt + ct) * 1e-7)))
    }

    /** Gemini generateContent: {contents:[{parts:[{text}]}]} → {candidates:[{content{parts[{text}]}}], usageMetadata}. */
    private fun gemini(req: Req): MockResponse {
        val o = req.json() ?: return s.error(400, "JSON body expected")
        val prompt = (o.getAsJsonArray("contents") ?: JsonArray()).joinToString("\n") { partsText((it as JsonObject).get("parts")) }
        val out = reply(prompt); val pt = tokens(prompt); val ct = tokens(out)
        return s.json(200, mapOf("candidates" to listOf(mapOf("content" to mapOf("role" to "model", "parts" to listOf(mapOf("text" to out))),
            "finishReason" to "STOP", "index" to 0)), "modelVersion" to req.url.encodedPath.substringAfterLast('/').substringBefore(':'),
            "usageMetadata" to mapOf("promptTokenCount" to pt, "candidatesTokenCount" to ct, "totalTokenCount" to pt + ct)))
    }

    /** Deepgram's live socket: needs `Authorization: Bearer <granted token>`; linear16 16 kHz mono only. */
    fun listen(req: Req): MockResponse {
        val auth = req.header("Authorization")?.trim().orEmpty()
        val tok = auth.removePrefix("Bearer ").trim()
        val exp = grants[tok]
        if (!auth.startsWith("Bearer ") || exp == null || exp < System.currentTimeMillis())
            return s.error(401, "Invalid or expired credentials")
        val q = req.url
        if ((q.queryParameter("encoding") ?: "linear16") != "linear16" || (q.queryParameter("sample_rate") ?: "16000") != "16000" ||
            (q.queryParameter("channels") ?: "1") != "1") return s.error(400, "The stand-in takes encoding=linear16, sample_rate=16000, channels=1")
        return MockResponse().withWebSocketUpgrade(LiveSession(q.queryParameter("model") ?: "nova-2"))
    }

    private inner class LiveSession(private val model: String) : WebSocketListener() {
        private val engine = Transcriber.Engine()
        private val requestId = UUID.randomUUID().toString()
        private var covered = 0.0
        private var closed = false

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) = synchronized(this) {
            engine.appendBytes(bytes.toByteArray()); send(webSocket, engine.process(false), false)
        }

        override fun onMessage(webSocket: WebSocket, text: String) = synchronized(this) {
            when (runCatching { s.gson.fromJson(text, JsonObject::class.java).get("type")?.asString }.getOrNull()) {
                "Finalize" -> send(webSocket, engine.process(true), true)
                "CloseStream" -> finish(webSocket)
                else -> Unit // KeepAlive and anything else: nothing to answer
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) = synchronized(this) { finish(webSocket) }

        private fun finish(ws: WebSocket) {
            if (closed) return
            closed = true
            send(ws, engine.process(true), true)
            ws.close(1000, "stream closed")
        }

        /** One Deepgram "Results" message covering the newly finished words, times from the stream start. */
        private fun send(ws: WebSocket, words: List<Transcriber.Word>, fromFinalize: Boolean) {
            if (words.isEmpty()) return
            val end = words.last().end
            val speechFinal = words.last().punctuated.endsWith(".")
            ws.send(s.gson.toJson(linkedMapOf("type" to "Results", "channel_index" to listOf(0, 1),
                "duration" to Math.round((end - covered) * 1000) / 1000.0, "start" to Math.round(covered * 1000) / 1000.0,
                "is_final" to true, "speech_final" to speechFinal, "from_finalize" to fromFinalize,
                "channel" to mapOf("alternatives" to listOf(Transcriber.alternative(words))),
                "metadata" to mapOf("request_id" to requestId, "model_uuid" to UUID.nameUUIDFromBytes(model.toByteArray()).toString(),
                    "model_info" to mapOf("name" to "general-$model", "version" to "stub-1", "arch" to model)))))
            covered = end
        }
    }
}

// Stand-in for every outside server the app talks to: its own back end, the AI proxy (with Deepgram's token
// grant, Google Translate, OpenRouter and Gemini behind it), Deepgram's live socket, Google Cloud Storage and a
// media store for video links; one MockWebServer on loopback that computes every answer from the request.
package stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import java.security.KeyPairGenerator
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/** One request as a route sees it: for `/proxy` the URL is the one named by the `url` header. */
class Req(val method: String, val url: HttpUrl, val headers: Headers, val body: ByteArray) {
    val path: String get() = url.encodedPath
    val segs: List<String> get() = url.pathSegments.filter { it.isNotEmpty() }
    val text: String get() = String(body, Charsets.UTF_8)
    fun header(name: String): String? = headers[name]
    fun json(): JsonObject? = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull()

    /** Query parameters plus, for a form body, its fields. */
    fun form(): Map<String, List<String>> {
        val out = LinkedHashMap<String, MutableList<String>>()
        url.queryParameterNames.forEach { n -> out.getOrPut(n) { mutableListOf() } += url.queryParameterValues(n).filterNotNull() }
        if (header("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true && body.isNotEmpty()) {
            val f = "http://x/?$text".toHttpUrlOrNull()
            f?.queryParameterNames?.forEach { n -> out.getOrPut(n) { mutableListOf() } += f.queryParameterValues(n).filterNotNull() }
        }
        return out
    }

    /** The parts of a multipart body (form-data by name, related by position "0", "1", …). */
    fun parts(): Map<String, Part> {
        val boundary = header("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary") ?: return emptyMap()
        val delim = "--$boundary".toByteArray()
        val out = LinkedHashMap<String, Part>()
        var at = find(delim, 0)
        while (at >= 0) {
            val start = at + delim.size
            if (start + 2 <= body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
            val next = find(delim, start).takeIf { it >= 0 } ?: break
            val seg = String(body, start, next - start, Charsets.ISO_8859_1)
            val split = seg.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: break
            val hb = Headers.Builder(); seg.substring(0, split).trim().lines().filter { ':' in it }
                .forEach { hb.addUnsafeNonAscii(it.substringBefore(':').trim(), it.substringAfter(':').trim()) }
            val h = hb.build()
            val from = start + split + 4; val to = maxOf(from, next - 2) // the CRLF before the next delimiter
            val name = h["Content-Disposition"]?.let { Regex("name=\"([^\"]*)\"").find(it)?.groupValues?.get(1) }
            out[name ?: out.size.toString()] = Part(h, body.copyOfRange(from, to))
            at = next
        }
        return out
    }

    private fun find(n: ByteArray, from: Int): Int {
        var i = from
        while (i <= body.size - n.size) {
            if (body[i] == n[0] && (1 until n.size).all { body[i + it] == n[it] }) return i
            i++
        }
        return -1
    }

    class Part(val headers: Headers, val bytes: ByteArray) { val text get() = String(bytes, Charsets.UTF_8) }
}

class StubServer : AutoCloseable {
    internal val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    private val server = MockWebServer()
    internal val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    internal val backend = Backend(this)
    internal val proxy = Proxy(this)
    internal val storage = Storage(this)
    private val media = ConcurrentHashMap<String, Media>()
    private val failures = mutableListOf<Pair<String, Int>>()
    @Volatile private var failAllCode: Int? = null
    private val log = CopyOnWriteArrayList<String>()

    class Media(val id: String, val bytes: ByteArray, val title: String, val contentType: String, val durationSeconds: Double,
                val availability: String? = null, val liveStatus: String? = null)

    val port: Int get() = server.port
    /** `http://127.0.0.1:PORT/` */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** Binds to 127.0.0.1 on a free port; call it before anything that needs [port]. */
    /** Binds to loopback: on the given port, or a free one for 0. */
    fun start(port: Int = 0): StubServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        return this
    }

    /** Shuts the server down: every later call to it fails to connect. */
    override fun close() = server.shutdown()

    /** The remote-config values that point the app at this server (set them as system properties). */
    fun settings(): Map<String, String> {
        val ws = "ws://127.0.0.1:$port/v1/listen?encoding=linear16&sample_rate=16000&channels=1&diarize=true&punctuate=true&smart_format=true&interim_results=false"
        return linkedMapOf(
            "summary_api_url" to baseUrl, "report_api_url" to baseUrl, "pre_record_api_url" to baseUrl,
            "chat_api_url" to baseUrl, "video_link_api_url" to baseUrl,
            "websocket_url_premium" to "$ws&model=nova-3", "websocket_url_free" to "$ws&model=nova-2",
            "proxy_url" to baseUrl, "proxy_cloud_id" to (100_000_000_000L + port).toString(),
            "storage_host" to baseUrl.trimEnd('/'), "storage_credentials" to storage.credentialsJson(),
            "storage_bucket" to Storage.BUCKET,
        )
    }

    /** The next request whose path (or, through the proxy, whose target URL) starts with [pathPrefix] answers [httpCode]. */
    fun failNext(pathPrefix: String, httpCode: Int) = synchronized(failures) { failures += pathPrefix.trimStart('/') to httpCode }

    /** Every request answers [httpCode] until called again with null. */
    fun failAll(httpCode: Int?) { failAllCode = httpCode }

    /** "METHOD path [target URL]" of every request served so far. */
    fun requests(): List<String> = log.toList()

    /**
     * Registers media for video-link downloads; answers its URL on this server. [availability] ("public",
     * "private", "unlisted") and [liveStatus] ("not_live", "is_live", "is_upcoming") are given out as set.
     */
    fun putMedia(id: String, bytes: ByteArray, title: String, contentType: String, durationSeconds: Double? = null,
                 availability: String? = null, liveStatus: String? = null): String {
        val secs = durationSeconds ?: Transcriber.wavSeconds(bytes) ?: 0.0
        media[id] = Media(id, bytes, title, contentType, secs, availability, liveStatus)
        return "${baseUrl}media/$id"
    }

    /** An uploaded object's bytes, or null. */
    fun objectBytes(bucket: String, name: String): ByteArray? = storage.bytes(bucket, name)

    /** The transcript text stored for a chat id by `extract_text/`, or null. */
    fun chatText(chatId: String): String? = backend.chats[chatId]

    /** Media by id, by a video URL that names its id, or by its URL on this server. */
    fun findMedia(ref: String): Media? {
        media[ref]?.let { return it }
        val u = ref.trim().toHttpUrlOrNull() ?: return null
        val id = u.queryParameter("v") ?: u.pathSegments.lastOrNull { it.isNotEmpty() && it != "info" }
        return id?.let { media[it] }
    }

    fun mediaInfo(m: Media) = linkedMapOf(
        "id" to m.id, "title" to m.title, "duration_seconds" to m.durationSeconds, "ext" to extOf(m.contentType),
        "content_type" to m.contentType, "size" to m.bytes.size, "url" to "${baseUrl}media/${m.id}",
    ).apply { m.availability?.let { put("availability", it) }; m.liveStatus?.let { put("live_status", it) } }

    private fun extOf(ct: String) = when (ct.substringBefore(';').trim().lowercase()) {
        "audio/wav", "audio/x-wav", "audio/wave" -> "wav"; "audio/mpeg", "audio/mp3" -> "mp3"; "audio/mp4", "audio/m4a", "audio/x-m4a" -> "m4a"
        "video/mp4" -> "mp4"; "audio/webm", "video/webm" -> "webm"; "audio/ogg" -> "ogg"; "audio/aac" -> "aac"; else -> "bin"
    }

    /** Bytes behind a URL this server can serve: its own paths, or https://storage.googleapis.com/<bucket>/<name>. */
    internal fun resolve(url: String): ByteArray? {
        val u = url.trim().toHttpUrlOrNull() ?: return null
        val local = u.host == "127.0.0.1" || u.host == "localhost"
        if (u.host != "storage.googleapis.com" && !(local && u.port == port)) return null
        val s = u.pathSegments.filter { it.isNotEmpty() }
        if (local && s.size == 2 && s[0] == "media") return media[s[1]]?.bytes
        return storage.bytesForPath(s)
    }

    private fun handle(r: RecordedRequest): MockResponse {
        val raw = r.body.readByteArray()
        val body = if (r.getHeader("Content-Encoding") != "gzip") raw
            else runCatching { java.util.zip.GZIPInputStream(raw.inputStream()).readBytes() }.getOrDefault(raw)
        val req = Req(r.method ?: "GET", r.requestUrl!!, r.headers, body)
        val target = if (req.segs.firstOrNull() == "proxy") req.header("url") else null
        log += "${req.method} ${r.path}" + (target?.let { " [$it]" } ?: "")
        failure(req.path.trimStart('/'), target)?.let { return it }
        return try { route(req) } catch (e: Exception) { error(500, "Stub error: ${e.message ?: e.javaClass.simpleName}") }
    }

    private fun failure(path: String, target: String?): MockResponse? {
        failAllCode?.let { return error(it, "Stub failure (all)") }
        val hit = synchronized(failures) {
            failures.firstOrNull { (p, _) -> path.startsWith(p) || target?.startsWith(p) == true }?.also { failures.remove(it) }
        } ?: return null
        return error(hit.second, "Stub failure")
    }

    private fun route(req: Req): MockResponse {
        val s = req.segs
        val first = s.firstOrNull() ?: return json(200, mapOf("service" to "stub", "routes" to "see StubServer"))
        return when {
            first == "proxy" -> proxy.serve(req)
            first == "token" && s.size == 1 -> proxy.issueToken(req)
            first == "oauth2" -> storage.oauthToken(req)
            first == "v1" && s.getOrNull(1) == "listen" -> proxy.listen(req)
            first == "media" -> if (s.getOrNull(1) == "lookup") lookupMedia(req) else mediaRoute(s)
            first == "upload" || first == "storage" || (first == "download" && s.getOrNull(1) == "storage") -> storage.serve(req)
            first in Backend.ROUTES -> backend.serve(first, req)
            storage.hasBucket(first) -> storage.publicGet(s)
            else -> error(404, "No stub route for ${req.method} ${req.path}")
        }
    }

    private fun mediaRoute(s: List<String>): MockResponse {
        val m = media[s.getOrNull(1) ?: ""] ?: return error(404, "No media ${s.getOrNull(1)}")
        return if (s.getOrNull(2) == "info") json(200, mediaInfo(m))
        else MockResponse().setHeader("Content-Type", m.contentType).setBody(Buffer().write(m.bytes))
    }

    internal fun lookupMedia(req: Req): MockResponse {
        val ref = req.url.queryParameter("url") ?: req.url.queryParameter("id") ?: ""
        val m = findMedia(ref) ?: return error(404, "No media for $ref")
        return json(200, mediaInfo(m))
    }

    // ── response helpers ──
    internal fun json(code: Int, body: Any, reason: String? = null): MockResponse = MockResponse()
        .setStatus("HTTP/1.1 $code ${reason ?: reasonOf(code)}")
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

    /** An error in a shape every caller of this server can read (back end, proxy meta, Google and OpenAI error objects). */
    internal fun error(code: Int, message: String): MockResponse = json(code, linkedMapOf(
        "success" to false, "message" to message, "detail" to message,
        "meta" to mapOf("code" to code.toString(), "message" to message),
        "error" to mapOf("code" to code, "message" to message),
    ), message.replace(Regex("[\\r\\n]"), " ").take(120))

    private fun reasonOf(code: Int) = when (code) {
        200 -> "OK"; 201 -> "Created"; 204 -> "No Content"; 206 -> "Partial Content"; 308 -> "Resume Incomplete"
        400 -> "Bad Request"; 401 -> "Unauthorized"; 403 -> "Forbidden"; 404 -> "Not Found"; 412 -> "Precondition Failed"
        415 -> "Unsupported Media Type"; 429 -> "Too Many Requests"; 500 -> "Internal Server Error"; 503 -> "Service Unavailable"
        else -> "Status $code"
    }

    internal companion object {
        fun b64url(b: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(b)
        fun sha256(s: String): ByteArray = java.security.MessageDigest.getInstance("SHA-256").digest(s.toByteArray())
    }
}

// Stand-in for Google Cloud Storage's JSON API as google-cloud-storage uses it (OAuth token endpoint of a
// service account, object upload in media, multipart and resumable form, object metadata and download, the
// public object link); computes every answer from the request and the bytes uploaded.
package stubserver

import com.google.gson.JsonParser
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.Signature
import java.time.Instant
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.CRC32C
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

class Storage(private val s: StubServer) {
    class Obj(val bucket: String, val name: String, val bytes: ByteArray, val contentType: String, val generation: Long, val meta: Map<String, String>)
    private class Session(val bucket: String, val name: String, val contentType: String, val meta: Map<String, String>, val data: Buffer = Buffer(), var done: Obj? = null)

    private val objects = ConcurrentHashMap<String, Obj>()
    private val sessions = ConcurrentHashMap<String, Session>()
    private val accessTokens = ConcurrentHashMap.newKeySet<String>()
    private val gen = AtomicLong(System.currentTimeMillis() * 1000)
    private val email = "stub-uploader@stub-project.iam.gserviceaccount.com"

    private fun key(b: String, n: String) = "$b/$n"
    fun bytes(b: String, n: String) = objects[key(b, n)]?.bytes
    fun hasBucket(b: String) = b == BUCKET || objects.values.any { it.bucket == b }

    /** A service-account JSON whose token_uri is this server and whose key was made at start. */
    fun credentialsJson(): String {
        val pem = Base64.getMimeEncoder(64, "\n".toByteArray()).encodeToString(s.keyPair.private.encoded)
        return s.gson.toJson(linkedMapOf("type" to "service_account", "project_id" to "stub-project",
            "private_key_id" to StubServer.b64url(StubServer.sha256(s.keyPair.public.toString())).take(40),
            "private_key" to "-----BEGIN PRIVATE KEY-----\n$pem\n-----END PRIVATE KEY-----\n",
            "client_email" to email, "client_id" to "100000000000000000001",
            "auth_uri" to "${s.baseUrl}oauth2/auth", "token_uri" to "${s.baseUrl}oauth2/token",
            "auth_provider_x509_cert_url" to "${s.baseUrl}oauth2/certs", "universe_domain" to "googleapis.com"))
    }

    /** A JWT signed by this server's key and not expired; its claims, or null. */
    private fun jwtClaims(jwt: String): com.google.gson.JsonObject? {
        val p = jwt.split('.'); if (p.size != 3) return null
        val ok = runCatching {
            Signature.getInstance("SHA256withRSA").apply { initVerify(s.keyPair.public); update("${p[0]}.${p[1]}".toByteArray()) }
                .verify(Base64.getUrlDecoder().decode(p[2]))
        }.getOrDefault(false)
        if (!ok) return null
        val c = runCatching { JsonParser.parseString(String(Base64.getUrlDecoder().decode(p[1]))).asJsonObject }.getOrNull() ?: return null
        return c.takeIf { (it.get("exp")?.asLong ?: 0) > Instant.now().epochSecond - 60 }
    }

    /** POST token_uri: JWT-bearer grant → {access_token, expires_in, token_type}. */
    fun oauthToken(req: Req): MockResponse {
        val f = req.form()
        val assertion = f["assertion"]?.firstOrNull()
        val claims = assertion?.let { jwtClaims(it) }
        if (f["grant_type"]?.firstOrNull() != "urn:ietf:params:oauth:grant-type:jwt-bearer" || claims == null || claims.get("iss")?.asString != email)
            return s.json(400, mapOf("error" to "invalid_grant", "error_description" to "Invalid JWT assertion"))
        val token = "ya29.stub-" + StubServer.b64url(StubServer.sha256(assertion)).take(32)
        accessTokens += token
        return s.json(200, mapOf("access_token" to token, "expires_in" to 3599, "token_type" to "Bearer"))
    }

    private fun authorized(req: Req): Boolean {
        val t = req.header("Authorization")?.removePrefix("Bearer ")?.trim() ?: return false
        return t in accessTokens || jwtClaims(t) != null
    }

    fun serve(req: Req): MockResponse {
        val sg = req.segs
        if (!authorized(req)) return s.json(401, mapOf("error" to mapOf("code" to 401, "message" to "Invalid Credentials",
            "errors" to listOf(mapOf("reason" to "authError", "message" to "Invalid Credentials")))))
        // /upload/storage/v1/b/{bucket}/o, /storage/v1/b/{bucket}/o[/{name}], /download/storage/v1/b/{bucket}/o/{name}
        val i = sg.indexOf("b"); val bucket = sg.getOrNull(i + 1) ?: return s.error(404, "No bucket in ${req.path}")
        val name = if (sg.size > i + 3) sg.drop(i + 3).joinToString("/") else null
        return when {
            sg[0] == "upload" -> upload(req, bucket)
            sg.getOrNull(i + 2) != "o" -> s.json(200, mapOf("kind" to "storage#bucket", "id" to bucket, "name" to bucket,
                "location" to "US", "storageClass" to "STANDARD", "projectNumber" to (100_000_000_000L + s.port).toString()))
            name == null && req.method == "GET" -> s.json(200, mapOf("kind" to "storage#objects",
                "items" to objects.values.filter { it.bucket == bucket && it.name.startsWith(req.url.queryParameter("prefix") ?: "") }.map { resource(it) }))
            name == null -> s.error(404, "No route ${req.method} ${req.path}")
            req.method == "DELETE" -> if (objects.remove(key(bucket, name)) != null) MockResponse().setResponseCode(204) else notFound(bucket, name)
            else -> {
                val o = objects[key(bucket, name)] ?: return notFound(bucket, name)
                if (sg[0] == "download" || req.url.queryParameter("alt") == "media") media(o, req.header("Range")) else s.json(200, resource(o))
            }
        }
    }

    private fun notFound(b: String, n: String) = s.json(404, mapOf("error" to mapOf("code" to 404, "message" to "No such object: $b/$n")))

    /** GET /<bucket>/<name>: the public link the app hands on. */
    fun publicGet(sg: List<String>): MockResponse {
        val o = objects[key(sg[0], sg.drop(1).joinToString("/"))] ?: return s.error(404, "No such object: ${sg.joinToString("/")}")
        return media(o, null)
    }

    private fun media(o: Obj, range: String?): MockResponse {
        val m = range?.let { Regex("bytes=(\\d+)-(\\d*)").find(it) }
        val from = m?.groupValues?.get(1)?.toInt()?.coerceAtMost(o.bytes.size) ?: 0
        val to = m?.groupValues?.get(2)?.takeIf { it.isNotEmpty() }?.toInt()?.plus(1)?.coerceAtMost(o.bytes.size) ?: o.bytes.size
        val r = MockResponse().setResponseCode(if (m != null) 206 else 200).setHeader("Content-Type", o.contentType)
            .setHeader("x-goog-generation", o.generation).setHeader("x-goog-hash", "crc32c=${crc(o.bytes)},md5=${md5(o.bytes)}")
            .setBody(Buffer().write(o.bytes, from, to - from))
        if (m != null) r.setHeader("Content-Range", "bytes $from-${to - 1}/${o.bytes.size}")
        return r
    }

    private fun upload(req: Req, bucket: String): MockResponse {
        val q = req.url
        q.queryParameter("upload_id")?.let { id -> return resume(req, sessions[id] ?: return s.error(404, "No upload session $id")) }
        val json = { t: String -> runCatching { JsonParser.parseString(t).asJsonObject }.getOrNull() }
        return when (q.queryParameter("uploadType")) {
            "media" -> store(bucket, q.queryParameter("name") ?: return s.error(400, "name is required"), req.body,
                req.header("Content-Type") ?: "application/octet-stream", emptyMap(), q.queryParameter("ifGenerationMatch"))
            "multipart" -> {
                val parts = req.parts().values.toList()
                val meta = parts.getOrNull(0)?.let { json(it.text) } ?: return s.error(400, "multipart upload without metadata")
                val data = parts.getOrNull(1) ?: return s.error(400, "multipart upload without media")
                val flat = meta.entrySet().filter { it.value.isJsonPrimitive }.associate { it.key to it.value.asString }
                store(bucket, flat["name"] ?: q.queryParameter("name") ?: return s.error(400, "name is required"), data.bytes,
                    flat["contentType"] ?: data.headers["Content-Type"] ?: "application/octet-stream", flat, q.queryParameter("ifGenerationMatch"))
            }
            "resumable" -> {
                val meta = json(req.text)?.entrySet()?.filter { it.value.isJsonPrimitive }?.associate { it.key to it.value.asString }.orEmpty()
                val name = meta["name"] ?: q.queryParameter("name") ?: return s.error(400, "name is required")
                val id = StubServer.b64url(StubServer.sha256("$bucket/$name#${gen.incrementAndGet()}")).take(24)
                sessions[id] = Session(bucket, name, meta["contentType"] ?: req.header("X-Upload-Content-Type") ?: "application/octet-stream", meta)
                MockResponse().setHeader("Location", "${s.baseUrl}upload/storage/v1/b/$bucket/o?uploadType=resumable&name=" +
                    URLEncoder.encode(name, "UTF-8") + "&upload_id=$id").setHeader("X-GUploader-UploadID", id).setHeader("Content-Length", 0)
            }
            else -> s.error(400, "uploadType must be media, multipart or resumable")
        }
    }

    /** PUT to a session URI: Content-Range "bytes a-b/total", "bytes a-b/STAR" (total still unknown) or "bytes STAR/total" (a status query). */
    private fun resume(req: Req, ss: Session): MockResponse = synchronized(ss) {
        ss.done?.let { return s.json(200, resource(it)) }
        val cr = req.header("Content-Range")
        val m = cr?.let { Regex("bytes (\\*|(\\d+)-(\\d+))/(\\*|\\d+)").find(it) }
        val total = m?.groupValues?.get(4)?.toLongOrNull() ?: if (cr == null) ss.data.size + req.body.size else null
        val from = m?.groupValues?.get(2)?.toLongOrNull()
        if (from != null && from <= ss.data.size) {
            val skip = (ss.data.size - from).toInt().coerceAtMost(req.body.size)
            ss.data.write(req.body, skip, req.body.size - skip)
        } else if (cr == null) ss.data.write(req.body)
        if (total != null && ss.data.size >= total) {
            val r = store(ss.bucket, ss.name, ss.data.readByteArray(), ss.contentType, ss.meta, null)
            ss.done = objects[key(ss.bucket, ss.name)]
            return r
        }
        val r = MockResponse().setStatus("HTTP/1.1 308 Resume Incomplete").setHeader("Content-Length", 0)
        if (ss.data.size > 0) r.setHeader("Range", "bytes=0-${ss.data.size - 1}")
        return r
    }

    private fun store(bucket: String, name: String, bytes: ByteArray, contentType: String, meta: Map<String, String>, ifGen: String?): MockResponse {
        if (ifGen == "0" && objects.containsKey(key(bucket, name))) return s.json(412, mapOf("error" to mapOf("code" to 412, "message" to "At least one of the pre-conditions you specified did not hold.")))
        meta["md5Hash"]?.let { if (it != md5(bytes)) return s.error(400, "Provided MD5 hash doesn't match calculated MD5 hash") }
        meta["crc32c"]?.let { if (it != crc(bytes)) return s.error(400, "Provided CRC32C doesn't match calculated CRC32C") }
        val o = Obj(bucket, name, bytes, contentType, gen.incrementAndGet(), meta)
        objects[key(bucket, name)] = o
        return s.json(200, resource(o))
    }

    private fun md5(b: ByteArray) = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(b))
    private fun crc(b: ByteArray): String {
        val v = CRC32C().apply { update(b) }.value
        return Base64.getEncoder().encodeToString(byteArrayOf((v shr 24).toByte(), (v shr 16).toByte(), (v shr 8).toByte(), v.toByte()))
    }

    private fun resource(o: Obj): Map<String, Any> {
        val enc = URLEncoder.encode(o.name, "UTF-8").replace("+", "%20")
        val time = Instant.ofEpochMilli(o.generation / 1000).toString()
        return linkedMapOf("kind" to "storage#object", "id" to "${o.bucket}/${o.name}/${o.generation}",
            "selfLink" to "${s.baseUrl}storage/v1/b/${o.bucket}/o/$enc",
            "mediaLink" to "${s.baseUrl}download/storage/v1/b/${o.bucket}/o/$enc?generation=${o.generation}&alt=media",
            "name" to o.name, "bucket" to o.bucket, "generation" to o.generation.toString(), "metageneration" to "1",
            "contentType" to o.contentType, "storageClass" to "STANDARD", "size" to o.bytes.size.toString(),
            "md5Hash" to md5(o.bytes), "crc32c" to crc(o.bytes), "etag" to StubServer.b64url(StubServer.sha256("${o.generation}")).take(12),
            "timeCreated" to time, "updated" to time, "timeStorageClassUpdated" to time)
    }

    /** Objects under /<bucket>/<name>, /storage/v1/b/<bucket>/o/<name> or /download/storage/v1/b/<bucket>/o/<name>. */
    internal fun bytesForPath(sg: List<String>): ByteArray? {
        val i = sg.indexOf("b")
        return if (i >= 0 && sg.getOrNull(i + 2) == "o") bytes(sg[i + 1], sg.drop(i + 3).joinToString("/"))
        else if (sg.size >= 2) bytes(sg[0], sg.drop(1).joinToString("/")) else null
    }

    companion object { const val BUCKET = "transcribe-audio-bucket" }
}

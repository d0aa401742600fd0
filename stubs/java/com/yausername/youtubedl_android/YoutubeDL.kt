/*
 * Stand-in for youtubedl-android's YoutubeDL, which runs yt-dlp on Android's native Python and so
 * can't run here: the calls the app makes. A video link is looked up in the media store of the
 * server named by the `video_link_api_url` setting (GET media/lookup?url=); --dump-single-json
 * prints the video's facts as yt-dlp does, any other run downloads the media to the -o template,
 * reporting progress, and prints the file's path for --print after_move:filepath. A link the store
 * doesn't hold fails as yt-dlp does, with exit code 1 and an ERROR: line.
 */
package com.yausername.youtubedl_android

import android.content.Context
import com.example.transcribe_text.utils.RemoteConfigUrls
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

object YoutubeDL {
    enum class UpdateChannel { STABLE, NIGHTLY }
    enum class UpdateStatus { DONE, ALREADY_UP_TO_DATE }

    private val client = OkHttpClient()
    private val running = ConcurrentHashMap<String, Call>()

    @JvmStatic
    fun getInstance(): YoutubeDL = this

    fun init(appContext: Context) = Unit

    /** Nothing to update: the stand-in has no yt-dlp of its own. */
    fun updateYoutubeDL(appContext: Context, updateChannel: UpdateChannel = UpdateChannel.STABLE): UpdateStatus =
        UpdateStatus.ALREADY_UP_TO_DATE

    fun versionName(appContext: Context): String = "stand-in"

    /** Stops the run with this id; its execute then throws. */
    fun destroyProcessById(id: String): Boolean = running.remove(id)?.let { it.cancel(); true } ?: false

    fun execute(
        request: YoutubeDLRequest,
        processId: String? = null,
        callback: ((Float, Long, String) -> Unit)? = null
    ): YoutubeDLResponse = try {
        run(request, processId, callback)
    } finally {
        processId?.let { running.remove(it) }
    }

    private fun run(request: YoutubeDLRequest, processId: String?, callback: ((Float, Long, String) -> Unit)?): YoutubeDLResponse {
        val started = System.currentTimeMillis()
        val command = request.buildCommand()
        val lookup = RemoteConfigUrls.videoLinkApiUrl().toHttpUrl().newBuilder()
            .addPathSegments("media/lookup").addQueryParameter("url", request.url).build()
        val info = call(Request.Builder().url(lookup).build(), processId).use { response ->
            val body = JSONObject(response.body!!.string())
            if (!response.isSuccessful) {
                val reason = body.optString("message").ifBlank { "HTTP Error ${response.code}" }
                return YoutubeDLResponse(command, 1, System.currentTimeMillis() - started, "", "ERROR: $reason")
            }
            body
        }
        val facts = JSONObject().put("id", info.getString("id")).put("title", info.optString("title"))
            .put("duration", info.optDouble("duration_seconds", 0.0)).put("ext", info.optString("ext"))
            .put("url", info.optString("url")).put("webpage_url", request.url)
            .put("live_status", info.optString("live_status", "not_live"))
            .put("availability", info.optString("availability", "public"))
        if (request.hasOption("--dump-single-json") || request.hasOption("--skip-download")) {
            return YoutubeDLResponse(command, 0, System.currentTimeMillis() - started, facts.toString(), "")
        }

        val template = request.getOption("-o") ?: "%(title)s [%(id)s].%(ext)s"
        val file = File(template.replace("%(id)s", facts.getString("id"))
            .replace("%(title)s", facts.getString("title")).replace("%(ext)s", facts.getString("ext")))
        file.parentFile?.mkdirs()
        call(Request.Builder().url(facts.getString("url")).build(), processId).use { response ->
            if (!response.isSuccessful) {
                return YoutubeDLResponse(command, 1, System.currentTimeMillis() - started, "",
                    "ERROR: unable to download video data: HTTP Error ${response.code}")
            }
            val total = response.body!!.contentLength()
            var done = 0L
            val chunk = ByteArray(64 * 1024)
            response.body!!.byteStream().use { input ->
                file.outputStream().use { output ->
                    while (true) {
                        val n = input.read(chunk)
                        if (n < 0) break
                        output.write(chunk, 0, n)
                        done += n
                        val percent = if (total > 0) done * 100f / total else 0f
                        val elapsed = (System.currentTimeMillis() - started).coerceAtLeast(1)
                        val eta = if (total > 0) (total - done) * elapsed / done / 1000 else -1L
                        callback?.invoke(percent, eta, "[download] %5.1f%% of %d bytes".format(percent, total))
                    }
                }
            }
        }
        val printed = if (request.getArguments("--print").contains("after_move:filepath")) file.absolutePath else ""
        return YoutubeDLResponse(command, 0, System.currentTimeMillis() - started, printed, "")
    }

    private fun call(request: Request, processId: String?): okhttp3.Response {
        val call = client.newCall(request)
        processId?.let { running[it] = call }
        return call.execute()
    }
}

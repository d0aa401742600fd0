// Stand-in for Deepgram's speech to text (pre-recorded and live): finds the voiced stretches of PCM16 audio by
// short-frame energy and makes each one a word with its real start and end, a word text chosen from the stretch's
// own features and a speaker from its pitch; computes every answer from the audio it is given.
package stubserver

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Objects
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

object Transcriber {
    const val RATE = 16000
    const val FRAME = 320            // 20 ms
    private const val GAP = 3        // this many quiet frames end a word (60 ms)
    private const val MIN_WORD = 3   // shorter stretches are clicks, not words
    private const val MAX_WORD = 60  // longer stretches are split at their quietest frame (1.2 s)
    private const val COMMA = 20     // a 0.4 s pause ends a clause
    const val LONG_PAUSE = 40        // a 0.8 s pause ends a sentence and may hand over to another speaker

    private val WORDS = ("we will need the project team meeting report today plan budget review send update client design " +
        "schedule should data next week call check ready launch test build share notes idea market sales price order deliver " +
        "question answer agree issue fix release deadline task goal cost time good great okay must assign follow numbers " +
        "customer product feature support version draft final email document slides progress risk quality training office " +
        "travel contract invoice payment approve decision option proposal research results analysis target growth meeting " +
        "tomorrow morning afternoon friday monday weekly monthly priority status summary action item owner").split(" ")

    class Word(val start: Double, val end: Double, val word: String, val confidence: Double, val speaker: Int, val punctuated: String)

    /** WAV (RIFF PCM 16-bit, any rate, mono or stereo) or raw PCM16 LE 16 kHz mono → 16 kHz mono samples. */
    fun decode(b: ByteArray): ShortArray {
        wav(b)?.let { (rate, ch, data) ->
            val bb = ByteBuffer.wrap(b, data.first, data.last - data.first + 1).order(ByteOrder.LITTLE_ENDIAN)
            val frames = (data.last - data.first + 1) / (2 * ch)
            val mono = FloatArray(frames) { var s = 0f; repeat(ch) { s += bb.short }; s / ch }
            return resample(mono, rate)
        }
        val kind = when {
            b.size >= 3 && String(b, 0, 3, Charsets.ISO_8859_1) == "ID3" -> "mp3"
            b.size >= 2 && b[0] == 0xFF.toByte() && (b[1].toInt() and 0xE0) == 0xE0 -> "mp3/aac"
            b.size >= 8 && String(b, 4, 4, Charsets.ISO_8859_1) == "ftyp" -> "mp4/m4a"
            b.size >= 4 && String(b, 0, 4, Charsets.ISO_8859_1) in setOf("OggS", "fLaC") -> "ogg/flac"
            b.size >= 4 && b[0] == 0x1A.toByte() && b[1] == 0x45.toByte() && b[2] == 0xDF.toByte() -> "webm"
            else -> null
        }
        require(kind == null) { "Unsupported audio format ($kind): the stand-in reads WAV or raw PCM16 16 kHz mono" }
        val bb = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN)
        return ShortArray(b.size / 2) { bb.short }
    }

    /** (sample rate, channels, byte range of the samples) of a RIFF/WAVE file, null if it isn't one. */
    private fun wav(b: ByteArray): Triple<Int, Int, IntRange>? {
        if (b.size < 12 || String(b, 0, 4, Charsets.ISO_8859_1) != "RIFF" || String(b, 8, 4, Charsets.ISO_8859_1) != "WAVE") return null
        val bb = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN)
        var pos = 12; var rate = 0; var ch = 0
        while (pos + 8 <= b.size) {
            val id = String(b, pos, 4, Charsets.ISO_8859_1); val size = bb.getInt(pos + 4)
            if (id == "fmt ") {
                val fmt = bb.getShort(pos + 8).toInt() and 0xFFFF; ch = bb.getShort(pos + 10).toInt(); rate = bb.getInt(pos + 12)
                val bits = bb.getShort(pos + 22).toInt()
                require((fmt == 1 || fmt == 0xFFFE) && bits == 16) { "Unsupported WAV (format $fmt, $bits-bit): the stand-in reads 16-bit PCM" }
            }
            if (id == "data") {
                require(rate > 0 && ch > 0) { "WAV data before its fmt chunk" }
                val len = if (size <= 0 || pos + 8L + size > b.size) b.size - pos - 8 else size
                val whole = len - len % (2 * ch)
                return Triple(rate, ch, (pos + 8) until (pos + 8 + whole))
            }
            pos += 8 + size + (size and 1)
            if (size < 0) break
        }
        throw IllegalArgumentException("WAV file without a data chunk")
    }

    fun wavSeconds(b: ByteArray): Double? =
        runCatching { wav(b) }.getOrNull()?.let { (rate, ch, r) -> (r.last - r.first + 1) / (2.0 * ch * rate) }

    private fun resample(x: FloatArray, rate: Int): ShortArray {
        if (rate == RATE) return ShortArray(x.size) { x[it].toInt().toShort() }
        val n = (x.size.toLong() * RATE / rate).toInt()
        return ShortArray(n) { i ->
            val p = i.toDouble() * rate / RATE; val k = p.toInt(); val f = p - k
            val a = x[min(k, x.size - 1)]; val c = x[min(k + 1, x.size - 1)]
            (a + (c - a) * f).roundToInt().coerceIn(-32768, 32767).toShort()
        }
    }

    /** Finds words in audio as it arrives; times are seconds from the first sample. */
    class Engine(private val windowFrames: Int = 1500) {
        private var pcm = ShortArray(RATE * 4); private var n = 0
        private var odd: Byte? = null
        private val db = ArrayList<Double>(); private val zcr = ArrayList<Double>()
        private var scanFrom = 0
        private val pending = ArrayList<W>()
        private var lastEnd = -1
        private val voices = ArrayList<Double>() // each speaker's mean pitch in semitones above 55 Hz
        private var cur = -1
        private var sentenceStart = true
        val seconds: Double get() = n.toDouble() / RATE

        private class W(val a: Int, val b: Int, val text: String, val conf: Double, val speaker: Int)

        fun append(s: ShortArray) {
            if (n + s.size > pcm.size) pcm = pcm.copyOf(max(pcm.size * 2, n + s.size))
            System.arraycopy(s, 0, pcm, n, s.size); n += s.size
        }

        /** Raw PCM16 LE bytes in frames of any length (an odd byte waits for its pair). */
        fun appendBytes(b: ByteArray) {
            val all = odd?.let { byteArrayOf(it) + b } ?: b
            odd = if (all.size % 2 == 1) all.last() else null
            val bb = ByteBuffer.wrap(all, 0, all.size - all.size % 2).order(ByteOrder.LITTLE_ENDIAN)
            append(ShortArray(all.size / 2) { bb.short })
        }

        /** The words that are finished; with [final] every word found so far. */
        fun process(final: Boolean): List<Word> {
            while ((db.size + 1) * FRAME <= n) frame(db.size)
            val nf = db.size
            val thr = threshold(max(0, nf - windowFrames), nf)
            var open: Int? = null
            if (thr != null) {
                var i = scanFrom
                while (i < nf) {
                    if (db[i] <= thr) { i++; continue }
                    var j = i + 1; var lastV = i
                    while (j < nf && j - lastV <= GAP) { if (db[j] > thr) lastV = j; j++ }
                    if (j - lastV <= GAP && !final) {
                        if (lastV + 1 - i <= 3 * MAX_WORD) { open = i; break }
                        val cut = quietest(i + MAX_WORD / 2, i + MAX_WORD); stretch(i, cut, thr); i = cut; continue
                    }
                    stretch(i, lastV + 1, thr); i = lastV + 1
                }
                scanFrom = i
            }
            val out = ArrayList<Word>()
            while (pending.isNotEmpty()) {
                val w = pending[0]; val next = pending.getOrNull(1)?.a ?: open
                val gap = when {
                    next != null -> next - w.b
                    final || nf - w.b >= LONG_PAUSE -> LONG_PAUSE
                    else -> break
                }
                val text = if (sentenceStart) w.text.replaceFirstChar(Char::uppercase) else w.text
                val mark = if (gap >= LONG_PAUSE) "." else if (gap >= COMMA) "," else ""
                sentenceStart = mark == "."
                out += Word(w.a * 0.02, w.b * 0.02, w.text, w.conf, w.speaker, text + mark)
                pending.removeAt(0)
            }
            return out
        }

        private fun frame(k: Int) {
            var e = 0.0; var z = 0
            for (i in k * FRAME until (k + 1) * FRAME) {
                e += pcm[i].toDouble() * pcm[i]
                if (i > k * FRAME && (pcm[i] >= 0) != (pcm[i - 1] >= 0)) z++
            }
            db += 20 * log10(max(sqrt(e / FRAME), 1.0) / 32768); zcr += z.toDouble() / FRAME
        }

        /** Adaptive: between the noise floor and the peaks of the recent frames; null when nothing stands out. */
        private fun threshold(from: Int, to: Int): Double? {
            if (to - from < 5) return null
            val v = db.subList(from, to).sorted()
            val floor = v[(v.size * 0.05).toInt()]; val peak = v[min(v.size - 1, (v.size * 0.95).toInt())]
            if (peak - floor < 12 || peak < -50) return null
            return max(floor + max(6.0, 0.3 * (peak - floor)), -55.0)
        }

        private fun quietest(from: Int, to: Int) = (from until to).minByOrNull { db[it] } ?: from

        private fun stretch(a: Int, b: Int, thr: Double) {
            if (b - a < MIN_WORD) return
            if (b - a > MAX_WORD) { val k = quietest(a + 15, b - 15); stretch(a, k, thr); stretch(k + 1, b, thr); return }
            val mean = (a until b).sumOf { db[it] } / (b - a)
            val z = (a until b).sumOf { zcr[it] } / (b - a)
            val mid = (a + b) / 2
            val rise = (mid until b).sumOf { db[it] } / (b - mid) - (a until mid).sumOf { db[it] } / (mid - a)
            val contour = if (rise > 1.5) 1 else if (rise < -1.5) -1 else 0
            val st = pitch(a, b)
            val h = Objects.hash((b - a) / 2, (mean / 3).roundToInt(), (z * 40).roundToInt(), if (st.isNaN()) -99 else st.roundToInt(), contour)
            val conf = ((0.55 + 0.44 * ((mean - thr) / 25).coerceIn(0.0, 1.0)) * 1000).roundToInt() / 1000.0
            pending += W(a, b, WORDS[Math.floorMod(h, WORDS.size)], conf, speaker(a, st))
            lastEnd = b
        }

        /** Stays with the current voice unless the pitch clearly moves, or moves less after a long pause. */
        private fun speaker(a: Int, st: Double): Int {
            val longPause = lastEnd >= 0 && a - lastEnd >= LONG_PAUSE
            if (cur < 0) { voices += st; cur = 0; return cur }
            if (st.isNaN()) return cur
            val ref = voices[cur]
            if (ref.isNaN()) { voices[cur] = st; return cur }
            val d = abs(st - ref)
            if (d >= 5 || (longPause && d >= 3)) {
                val match = voices.indices.filter { it != cur && !voices[it].isNaN() && abs(voices[it] - st) < 3 }.minByOrNull { abs(voices[it] - st) }
                cur = match ?: voices.size.also { voices += st }
            } else voices[cur] = voices[cur] * 0.8 + st * 0.2
            return cur
        }

        /** Median autocorrelation pitch of a few loud frames, in semitones above 55 Hz (NaN when unvoiced). */
        private fun pitch(a: Int, b: Int): Double {
            val found = (a until b).sortedByDescending { db[it] }.take(5).mapNotNull { f ->
                val s0 = max(0, f * FRAME - 160); val len = min(640, n - s0)
                var best = 0.0; val r = DoubleArray(230)
                for (lag in 40 until 230) {
                    if (len - lag < 200) break
                    var xy = 0.0; var xx = 0.0; var yy = 0.0
                    for (i in s0 until s0 + len - lag) { val x = pcm[i].toDouble(); val y = pcm[i + lag].toDouble(); xy += x * y; xx += x * x; yy += y * y }
                    r[lag] = if (xx > 0 && yy > 0) xy / sqrt(xx * yy) else 0.0; best = max(best, r[lag])
                }
                if (best < 0.5) null else (40 until 230).first { r[it] >= 0.9 * best }.let { RATE.toDouble() / it }
            }.sorted()
            return if (found.isEmpty()) Double.NaN else 12 * ln(found[found.size / 2] / 55.0) / ln(2.0)
        }
    }

    private fun r3(x: Double) = (x * 1000).roundToInt() / 1000.0

    /** Deepgram's alternative: {transcript, confidence, words:[{word, start, end, confidence, speaker, punctuated_word}]}. */
    fun alternative(words: List<Word>) = linkedMapOf(
        "transcript" to words.joinToString(" ") { it.punctuated },
        "confidence" to if (words.isEmpty()) 0.0 else r3(words.sumOf { it.confidence } / words.size),
        "words" to words.map { linkedMapOf("word" to it.word, "start" to r3(it.start), "end" to r3(it.end), "confidence" to it.confidence,
            "speaker" to it.speaker, "punctuated_word" to it.punctuated) },
    )
}

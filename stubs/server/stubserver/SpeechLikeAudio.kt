// Stand-in for recorded speech in tests: a speech-like signal (voiced bursts of a harmonic tone with an amplitude
// envelope, quiet gaps between them) that the stub transcriber hears as one word per burst; computed from a seed.
package stubserver

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

object SpeechLikeAudio {
    const val RATE = 16000

    /** [seconds] of voice at [pitchHz], or of silence when [pitchHz] is 0. */
    data class Segment(val seconds: Double, val pitchHz: Double = 0.0)

    /** PCM16 LE mono 16 kHz of the segments, with a faint noise floor. */
    fun pcm16(segments: List<Segment>, seed: Long = 1): ByteArray {
        val rnd = java.util.Random(seed)
        val total = segments.sumOf { (it.seconds * RATE).roundToInt() }
        val bb = ByteBuffer.allocate(total * 2).order(ByteOrder.LITTLE_ENDIAN)
        for (seg in segments) {
            val n = (seg.seconds * RATE).roundToInt()
            val amp = 6000 + rnd.nextInt(6000); val vib = 0.02 * rnd.nextDouble(); var phase = 0.0
            for (i in 0 until n) {
                var v = rnd.nextGaussian() * 40
                if (seg.pitchHz > 0) {
                    val env = 0.5 - 0.5 * cos(2 * PI * i / n) // rises from and falls back to silence
                    phase += 2 * PI * seg.pitchHz * (1 + vib * sin(2 * PI * 5.0 * i / RATE)) / RATE
                    v += amp * env * (1..6).sumOf { k -> sin(k * phase) / k } / 1.5
                }
                bb.putShort(v.roundToInt().coerceIn(-32768, 32767).toShort())
            }
        }
        return bb.array()
    }

    /**
     * One speaker saying [words] words: bursts of 0.25–0.5 s with gaps of 0.15–0.3 s, and a 1 s pause after every
     * [sentence] words (which the transcriber ends with a full stop).
     */
    fun words(words: Int, seed: Long = 1, pitchHz: Double = 130.0, sentence: Int = Int.MAX_VALUE): List<Segment> {
        val rnd = java.util.Random(seed)
        val out = mutableListOf(Segment(0.3))
        for (w in 1..words) {
            out += Segment(0.25 + 0.25 * rnd.nextDouble(), pitchHz * (0.97 + 0.06 * rnd.nextDouble()))
            out += Segment(if (w % sentence == 0 || w == words) 1.0 else 0.15 + 0.15 * rnd.nextDouble())
        }
        return out
    }

    /** Turns of two or more voices (a low and a high one by default), [turns] giving the words of each turn. */
    fun conversation(turns: List<Int>, seed: Long = 1, pitches: List<Double> = listOf(110.0, 220.0)): List<Segment> =
        turns.flatMapIndexed { i, n -> words(n, seed * 31 + i, pitches[i % pitches.size]).let { if (i == 0) it else it.drop(1) } }

    /** [words] words of one voice as PCM16 LE mono 16 kHz. */
    fun pcm16(words: Int, seed: Long = 1, pitchHz: Double = 130.0): ByteArray = pcm16(words(words, seed, pitchHz), seed)

    /** A RIFF/WAVE header in front of PCM16 LE samples. */
    fun wav(pcm: ByteArray, sampleRate: Int = RATE, channels: Int = 1): ByteArray {
        val h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        h.put("RIFF".toByteArray()).putInt(36 + pcm.size).put("WAVE".toByteArray()).put("fmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(channels.toShort()).putInt(sampleRate).putInt(sampleRate * channels * 2)
            .putShort((channels * 2).toShort()).putShort(16).put("data".toByteArray()).putInt(pcm.size)
        return h.array() + pcm
    }
}

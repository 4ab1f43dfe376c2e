// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAParser), which no registry the build reaches serves.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.opensource.svgaplayer.utils.SVGARect
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.InflaterInputStream
import java.util.zip.ZipInputStream

/**
 * Reads an SVGA file from the assets: its view box only (a 1.x zip with movie.spec or
 * movie.binary, or a 2.x zlib stream of the movie message). The result or the error reaches the
 * callback on the main thread.
 */
class SVGAParser(context: Context?) {

    private var context: Context? = context?.applicationContext ?: context

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    /** Told of the audio files of a parsed movie; this stand-in plays no audio. */
    interface PlayCallback

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    @JvmOverloads
    fun decodeFromAssets(name: String, callback: ParseCompletion?, playCallback: PlayCallback? = null) {
        val entity = try {
            val bytes = context!!.assets.open(name).use { it.readBytes() }
            SVGAVideoEntity(readViewBox(bytes))
        } catch (e: Exception) {
            null
        }
        Handler(Looper.getMainLooper()).post {
            if (entity != null) callback?.onComplete(entity) else callback?.onError()
        }
    }

    private fun readViewBox(bytes: ByteArray): SVGARect {
        if (bytes.size > 4 && bytes[0] == 'P'.code.toByte() && bytes[1] == 'K'.code.toByte()) {
            ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    when (entry.name) {
                        "movie.binary" -> return movieParams(zip.readBytes())
                        "movie.spec" -> {
                            val box = JSONObject(String(zip.readBytes())).getJSONObject("movie").getJSONObject("viewBox")
                            return SVGARect(0.0, 0.0, box.getDouble("width"), box.getDouble("height"))
                        }
                    }
                    entry = zip.nextEntry
                }
            }
            throw IllegalArgumentException("no movie in the SVGA zip")
        }
        val out = ByteArrayOutputStream()
        InflaterInputStream(ByteArrayInputStream(bytes)).use { it.copyTo(out) }
        return movieParams(out.toByteArray())
    }

    /** The view box from the movie message: field 2 (params) holds floats 1 (width) and 2 (height). */
    private fun movieParams(movie: ByteArray): SVGARect {
        val params = ProtoReader(movie).field(2) ?: throw IllegalArgumentException("no movie params")
        val reader = ProtoReader(params)
        val width = reader.float(1)
        val height = reader.float(2)
        if (width <= 0f || height <= 0f) throw IllegalArgumentException("empty view box")
        return SVGARect(0.0, 0.0, width.toDouble(), height.toDouble())
    }

    /** Walks the top-level fields of one protobuf message. */
    private class ProtoReader(private val data: ByteArray) {

        /** The bytes of the first length-delimited field with this number. */
        fun field(number: Int): ByteArray? {
            var found: ByteArray? = null
            walk { tag, start, end -> if (found == null && tag == (number shl 3 or 2)) found = data.copyOfRange(start, end) }
            return found
        }

        /** The first 32-bit float field with this number, 0 when absent. */
        fun float(number: Int): Float {
            var value = 0f
            var seen = false
            walk { tag, start, _ ->
                if (!seen && tag == (number shl 3 or 5)) {
                    val bits = (data[start].toInt() and 0xff) or ((data[start + 1].toInt() and 0xff) shl 8) or
                        ((data[start + 2].toInt() and 0xff) shl 16) or ((data[start + 3].toInt() and 0xff) shl 24)
                    value = java.lang.Float.intBitsToFloat(bits)
                    seen = true
                }
            }
            return value
        }

        private fun walk(visit: (tag: Int, start: Int, end: Int) -> Unit) {
            var pos = 0
            fun varint(): Long {
                var result = 0L
                var shift = 0
                while (true) {
                    val b = data[pos++].toInt() and 0xff
                    result = result or ((b and 0x7f).toLong() shl shift)
                    if (b < 0x80) return result
                    shift += 7
                }
            }
            while (pos < data.size) {
                val tag = varint().toInt()
                val start: Int
                when (tag and 7) {
                    0 -> { start = pos; varint() }
                    1 -> { start = pos; pos += 8 }
                    2 -> { val length = varint().toInt(); start = pos; pos += length }
                    5 -> { start = pos; pos += 4 }
                    else -> throw IllegalArgumentException("unknown wire type")
                }
                if (pos > data.size) throw IllegalArgumentException("truncated message")
                visit(tag, start, pos)
            }
        }
    }

    companion object {
        private val shared = SVGAParser(null)

        @JvmStatic
        fun shareParser(): SVGAParser = shared
    }
}

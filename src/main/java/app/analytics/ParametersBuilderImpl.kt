/*
 * Lets one object serve as several adapters, chosen by what its constructor stores in values. With
 * a ktor ParametersBuilder it URL-encodes names and values on the way in and decodes them on the
 * way out. With a TextLayoutSnapshot it reports line metrics. With a JsonCharWriter it prints JSON
 * text. With a synchronized list it tracks capture futures. Each method casts values to the type
 * it needs, so calling a method that does not match the constructor fails with a cast error.
 */
package app.analytics

import app.bridge2.TaggedAdapter
import android.hardware.camera2.CameraCaptureSession
import android.net.Uri
import android.util.Log
import camera.CombinedCaptureCallback
import camera.MonitoringCallback
import com.google.android.gms.internal.measurement.zzir as I1_2
import io.ktor.http.decodeParameters
import androidx.camera.core.impl.utils.executor.CameraXExecutors as x0_2
import concurrent.FutureResult
import futures.CombinedFuture
import tech.velreto.tpdirect.api.samsungpay.ErrorResult
import futures.SurfaceResults
import io.ktor.http.ParametersBuilder as J_2
import io.ktor.http.decodeURLQueryComponent
import io.ktor.http.encodeURLParameter
import kotlinx.serialization.json.internal.JsonToStringWriter as JsonCharWriter
import kotlinx.serialization.json.internal.ESCAPE_MARKERS
import kotlinx.serialization.json.internal.ESCAPE_STRINGS
import tasks.FutureListenerTask
import textlayout.TextLayoutSnapshot
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.Objects
import kotlin.math.roundToInt

/**
 * A single field holds the backing object, and one flag changes meaning with it, so each instance
 * supports only the methods that match how it was built.
 */
open class ParametersBuilderImpl : J_2, io.sentry.android.replay.util.a_2 {
    /**
     * Stays null after the no-argument constructor. Every cast-based method then fails until
     * something assigns it.
     */
    @JvmField
    var values: Any? = null

    /**
     * In ktor mode this copies caseInsensitiveName and a() returns it. In JSON mode it is true. In
     * list mode it turns capture monitoring on. In layout mode d() reads it.
     */
    @JvmField
    var encoded: Boolean = false

    /**
     * The third argument is ignored. None of the methods shown cast values to Uri.
     */
    constructor(values: Uri, encoded: Boolean, ignored: Boolean) {
        this.values = values
        this.encoded = encoded
    }

    constructor(encodedParametersBuilder: J_2) {
        values = encodedParametersBuilder
        encoded = encodedParametersBuilder.caseInsensitiveName
    }

    constructor(writer: JsonCharWriter) {
        values = writer
        encoded = true
    }

    /**
     * Starts the list that wrapCaptureCallback adds futures to and that buildCaptureFuture and
     * cancelAll copy.
     */
    constructor(encoded: Boolean) {
        values = Collections.synchronizedList(ArrayList<Any?>())
        this.encoded = encoded
    }

    constructor()

    open fun afterWrite() {}

    /**
     * Each create*Entry method passes this builder, the name, the given value and true to
     * I1_2.zza, and returns its result.
     */
    open fun createLongEntry(l: Long, s: String): I1_2<Long> {
        return I1_2.zza(this, s, l, true)
    }

    open fun createBooleanEntry(s: String, z: Boolean): I1_2<Boolean> {
        return I1_2.zza(this, s, z, true)
    }

    open fun createStringEntry(s: String, s1: String): I1_2<String> {
        return I1_2.zza(this, s, s1, true)
    }

    override fun a(): Boolean = encoded

    /**
     * The name is encoded with spaceToPlus false, the same way j and k store it, so lookups match.
     * Stored values are decoded with plus as space: "x y" is stored as "x+y" and read back as "x
     * y". A missing name returns null.
     */
    override fun b(name: String): List<String>? {
        val list = (values as J_2).getAll(name.encodeURLParameter(false))
        if (list != null) {
            return list.map { value ->
                value.decodeURLQueryComponent(plusIsSpace = true)
            }
        }
        return null
    }

    /**
     * Line top comes from the paragraph metrics as a float and is rounded to the nearest int. e()
     * does the same for line bottom.
     */
    override fun c(i: Int): Int {
        return (values as TextLayoutSnapshot).paragraphs.lineTop(i).roundToInt()
    }

    override fun clear() {
        (values as J_2).clear()
    }

    override fun contains(name: String): Boolean {
        return (values as J_2).contains(name.encodeURLParameter(false))
    }

    override fun d(i: Int, i1: Int): Float {
        val layout = values as TextLayoutSnapshot
        val position = layout.horizontalPosition(i1, true)
        // The line's left edge is subtracted only when the flag is false and there is exactly one
        // line. For example, a position of 40.0 with lineLeft 10.0 gives 30.0.
        return if (!encoded && g() == 1) position - layout.lineLeft(i) else position
    }

    override fun e(i: Int): Int {
        return (values as TextLayoutSnapshot).paragraphs.lineBottom(i).roundToInt()
    }

    /**
     * Decodes the whole builder first, so entries show decoded names and values rather than the
     * stored encoded form.
     */
    override fun entries(): Set<Map.Entry<String, List<String>>> {
        return (decodeParameters(values as J_2) as io.ktor.util.B_2).entries()
    }

    override fun f(i: Int): Int = (values as TextLayoutSnapshot).lineStart(i)

    override fun g(): Int = (values as TextLayoutSnapshot).paragraphs.lineCount

    /**
     * Always null, whatever the backing object is.
     */
    override fun h(): Int? = null

    override fun i(i: Int): Int = (values as TextLayoutSnapshot).paragraphs.lineEnd(i, true)

    override fun isEmpty(): Boolean = (values as J_2).isEmpty()

    /**
     * The values parameter shadows the field, so the builder is read through this.values. Names
     * are encoded without plus, and each value is encoded with spaces as plus, matching b().
     */
    override fun j(name: String, values: Iterable<String>) {
        val builder = this.values as J_2
        val encodedName = name.encodeURLParameter(false)
        val encodedValues = values.map { value ->
            value.encodeURLParameter(true)
        }
        builder.appendAll(encodedName, encodedValues)
    }

    override fun k(name: String, value: String) {
        (values as J_2).append(
            name.encodeURLParameter(false),
            value.encodeURLParameter(true)
        )
    }

    /**
     * Returns 1 for an ellipsized line and 0 otherwise.
     */
    override fun l(i: Int): Int = if ((values as TextLayoutSnapshot).isLineEllipsized(i)) 1 else 0

    /**
     * Monitors only while the flag is set. The monitor's future is added to the list, and a
     * listener task tagged 27 is attached on the direct executor. The monitor and then the
     * caller's callback are combined into one callback. With the flag cleared, the callback comes
     * back unchanged and nothing is tracked.
     */
    open fun wrapCaptureCallback(callback: CameraCaptureSession.CaptureCallback): CameraCaptureSession.CaptureCallback {
        if (encoded) {
            val monitor = MonitoringCallback(3)
            val future = monitor.future as FutureResult
            (values as MutableList<Any?>).add(future)
            Log.d("RequestMonitor", "RequestListener $monitor monitoring $this")
            future.addListener(FutureListenerTask(this, monitor, future, 27), x0_2.directExecutor())
            val callbacks = Arrays.asList<CameraCaptureSession.CaptureCallback>(monitor, callback)
            return CombinedCaptureCallback(callbacks)
        }
        return callback
    }

    /**
     * An empty list gives ErrorResult.EMPTY. Otherwise the list is copied first, so futures added
     * later do not join this combined future. The result is then transformed on the direct
     * executor.
     */
    open fun buildCaptureFuture(): FutureResult {
        val requests = values as List<*>
        if (requests.isEmpty()) {
            return ErrorResult.EMPTY
        }
        val snapshot = ArrayList<Any?>(requests)
        val combined = CombinedFuture(ArrayList<Any?>(snapshot), false, x0_2.directExecutor())
        val transformer = io.sentry.android.core.a_2(25)
        val executor = x0_2.directExecutor()
        return SurfaceResults.wrap(SurfaceResults.transform(combined, TaggedAdapter(transformer, 1), executor))
    }

    /**
     * Names are decoded without plus-as-space. Collecting into a set merges any that decode to the
     * same text.
     */
    override fun names(): Set<String> {
        val decoded = (values as J_2).names().map { name ->
            name.decodeURLQueryComponent()
        }
        return decoded.toSet()
    }

    open fun setEncoded() {
        encoded = true
    }

    open fun unsetEncoded() {
        encoded = false
    }

    /**
     * Both unsetEncoded and resetEncoded clear the flag.
     */
    open fun resetEncoded() {
        encoded = false
    }

    /**
     * Bytes, shorts and ints are widened to Long and written as decimal text, the same way
     * printLong writes them.
     */
    open fun printByte(b: Byte) {
        (values as JsonCharWriter).write(b.toLong().toString())
    }

    open fun printChar(c: Char) {
        val writer = values as JsonCharWriter
        // Reserves room for one char, stores it at the current size, then advances size by one.
        writer.ensureTotalCapacity(writer.size, 1)
        (writer.array as CharArray)[writer.size++] = c
    }

    open fun printInt(i: Int) {
        (values as JsonCharWriter).write(i.toLong().toString())
    }

    open fun printLong(l: Long) {
        (values as JsonCharWriter).write(l.toString())
    }

    open fun printString(v: String) {
        (values as JsonCharWriter).write(v)
    }

    open fun printShort(s: Short) {
        (values as JsonCharWriter).write(s.toLong().toString())
    }

    // Writes the value in quotes; characters marked in the escape table are escaped
    open fun printQuoted(value: String) {
        val writer = values as JsonCharWriter
        // Reserves room for the text and two quotes, assuming nothing needs escaping. The slow
        // path below grows the array as it goes.
        val required = value.length + 2
        writer.ensureTotalCapacity(writer.size, required)
        val array = writer.array as CharArray
        val start = writer.size
        val first = start + 1
        array[start] = '"'
        val length = value.length
        // Copies the whole string right after the opening quote, then scans that copy in place.
        value.toCharArray(array, first, 0, length)
        val end = length + first
        // At the first char with a nonzero marker, the slow path rewrites from that char's source
        // index (index - first), starting at array position index. Everything before it is kept.
        for (index in first until end) {
            val ch = array[index]
            val markers = ESCAPE_MARKERS
            if (ch.code < markers.size && markers[ch.code].toInt() != 0) {
                var position = index
                val valueLength = value.length
                for (sourceIndex in index - first until valueLength) {
                    // Each step reserves room for two chars, enough for a backslash pair. Longer
                    // escape strings reserve their own length below.
                    writer.ensureTotalCapacity(position, 2)
                    val charAt = value[sourceIndex]
                    val escapeMarkers = ESCAPE_MARKERS
                    if (charAt.code < escapeMarkers.size) {
                        val marker = escapeMarkers[charAt.code]
                        if (marker.toInt() != 0) {
                            // Marker 1 means the full replacement comes from ESCAPE_STRINGS. Any
                            // other nonzero marker is itself the char written after the backslash.
                            if (marker.toInt() == 1) {
                                val escaped = ESCAPE_STRINGS[charAt.code]!!
                                writer.ensureTotalCapacity(position, escaped.length)
                                val target = writer.array as CharArray
                                escaped.toCharArray(target, position, 0, escaped.length)
                                writer.size = escaped.length + position
                                position = writer.size
                                continue
                            }
                            val target = writer.array as CharArray
                            target[position] = '\\'
                            target[position + 1] = marker.toInt().toChar()
                            position += 2
                            writer.size = position
                            continue
                        }
                    }
                    // Plain chars advance only position. writer.size is brought up to date at the
                    // end or at the next escape.
                    val target = writer.array as CharArray
                    target[position] = charAt
                    position++
                }
                // Closes the quote after the last rewritten char and sets the final size.
                writer.ensureTotalCapacity(position, 1)
                (writer.array as CharArray)[position] = '"'
                writer.size = position + 1
                return
            }
        }
        // Fast path with no escapes. For "ab" at size 0, start is 0 and end is 3, so the array
        // holds quote, a, b, quote and size becomes 4.
        array[end] = '"'
        writer.size = end + 1
    }

    open fun beforeWrite() {}

    /**
     * Cancels a copy of the tracked futures, so the list itself keeps every entry. A null entry
     * makes requireNonNull throw.
     */
    open fun cancelAll() {
        val pending = LinkedList<Any?>(values as List<*>)
        while (!pending.isEmpty()) {
            val future = pending.poll() as FutureResult?
            Objects.requireNonNull(future)
            future!!.cancel(true)
        }
    }
}

/*
 * Implements one class behind many small interfaces, and most of its members have nothing to do
 * with each other. The members are a C40-style text encoder that packs characters into value
 * triplets and then into codeword pairs, typeface creation, camcorder profile lookups, card shadow
 * padding, a module version comparison, and static helpers for reflection, file moves and crash
 * report upload. The encoder path runs a(), then encodeChar() for each input character, then
 * backtrackOneCharacter() near the end of the data, then handleEOD(), then writeNextTriplet(). All
 * of these share the caller's k6.c_2 context and a local value buffer. Subclasses can change the
 * character table and the mode id by overriding encodeChar() and getEncodingMode().
 */
package O

import kotlin.coroutines.CoroutineContext.Key as h_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.CamcorderProfile
import android.net.Uri
import androidx.camera.core.ImageCaptureException
import androidx.cardview.widget.CardView
import androidx.compose.ui.text.font.FontWeight as t_2
import androidx.compose.ui.text.font.GenericFontFamily as v_2
import androidx.compose.ui.text.font.PlatformTypefaces as z_2
import androidx.datastore.core.CorruptionException
import androidx.paging.c1_2
import com.facebook.internal.Utility as K_2
import coil.memory.MemoryCache
import com.facebook.internal.instrument.InstrumentData.Builder as d4_2
import com.facebook.internal.instrument.InstrumentUtility as e4_2
import com.google.common.base.I_2
import com.google.common.hash.m_2
import io.sentry.ILogger as Q_2
import io.sentry.SentryLevel
import java.io.File
import java.lang.reflect.Field
import org.json.JSONArray
import app.callbacks.d_2
import tw.com.quavazo.app24h.ui.customer.ActivityEventSwitchMap

/**
 * One implementation shared by several callback interfaces; [a] selects the variant.
 */
open class a_2(@JvmField val a: Int) : z_2, I1.b_2, h_2<kotlin.coroutines.CoroutineContext.Element>, I_2<Any>, f4.b_2, j2.g_2, k6.b_2, d_2,
    androidx.datastore.core.b_2<Any> {

    /**
     * Reads characters one at a time, adding one to context.d after each read, and appends their
     * values to buffer. The loop ends when input runs out, or when a full-triplet boundary finds
     * that k6.h_2.m picks a different mode.
     */
    override fun a(context: k6.c_2) {
        val buffer = StringBuilder()
        while (context.b()) {
            val c = context.a()
            context.d++
            var lastCharSize = encodeChar(c, buffer)
            // Each complete triplet becomes two codewords, so 7 buffered values give 7/3*2 = 4
            // codewords; a partial trailing triplet is not counted yet.
            val unwrittenCount = buffer.length / 3 * 2
            val curCodewordCount =
                context.c.length + unwrittenCount
            context.c(curCodewordCount)
            val available = context.f.b - curCodewordCount
            if (!context.b()) {
                //Avoid having a single C40 value in the last triplet
                val removed = StringBuilder()
                // Two leftover values would leave a padded last triplet, so one character is
                // backed out of buffer unless exactly two codewords are free.
                if (buffer.length % 3 == 2 && available != 2) {
                    lastCharSize = backtrackOneCharacter(context, buffer, removed, lastCharSize)
                }
                // Keeps backing out characters while one value is left over. It stops only when
                // the last character took at most three values and exactly one codeword is free.
                while (buffer.length % 3 == 1 && (lastCharSize > 3 || available != 1)) {
                    lastCharSize = backtrackOneCharacter(context, buffer, removed, lastCharSize)
                }
                break
            }
            val count = buffer.length
            // A mode switch is only considered at triplet boundaries, so no partial triplet is
            // left in buffer when the encoder changes.
            if (count % 3 == 0) {
                val newMode = k6.h_2.m(
                    context.a, context.d,
                    getEncodingMode()
                )
                if (newMode != getEncodingMode()) {
                    // Signal an encoder change
                    context.e = 0
                    break
                }
            }
        }
        // Runs on both exits from the loop and flushes whatever is still buffered.
        handleEOD(context, buffer)
    }

    /**
     * Rethrows the corruption exception unchanged instead of producing a replacement value.
     */
    override fun b(e: CorruptionException): Any {
        throw e
    }

    /**
     * Both camcorder members pass straight through to the platform's static CamcorderProfile
     * lookups.
     */
    override fun c(cameraId: Int, quality: Int): CamcorderProfile {
        return CamcorderProfile.get(cameraId, quality)
    }

    /**
     * No-op: nothing is stored here, and g() below returns null for every key.
     */
    override fun d(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {}

    override fun createNamed(family: v_2, weight: t_2, style: Int): Typeface {
        return k(family.name, weight, style)
    }

    override fun createDefault(weight: t_2, style: Int): Typeface {
        return k(null, weight, style)
    }

    override fun g(key: MemoryCache.Key): j2.b_2? {
        return null
    }

    /**
     * Returns a new m_2 instance on every call.
     */
    override fun get(): Any {
        return m_2()
    }

    override fun h(level: Int) {}

    /**
     * Mode id that a() compares against k6.h_2.m's result; subclasses override it together with
     * encodeChar().
     */
    open fun getEncodingMode(): Int {
        return 1
    }

    /**
     * Handle "end of data" situations
     *
     * @param context the encoder context
     * @param buffer  the buffer with the remaining encoded characters
     */
    open fun handleEOD(context: k6.c_2, buffer: StringBuilder) {
        // Counts only the whole triplets already buffered, and lets context.c(...) see that total
        // before the free capacity is read.
        val unwrittenCount = buffer.length / 3 * 2
        val rest = buffer.length % 3
        val curCodewordCount = context.c.length + unwrittenCount
        context.c(curCodewordCount)
        val available = context.f.b - curCodewordCount
        // Two leftover values: a zero value completes the triplet, so values 5, 6 become 5, 6, 0.
        if (rest == 2) {
            buffer.append('\u0000') //Shift 1 set
            while (buffer.length >= 3) {
                writeNextTriplet(context, buffer)
            }
            if (context.b()) {
                context.d('\u00fe')
            }
        } else if (available == 1 && rest == 1) {
            // One leftover value with exactly one codeword free: whole triplets are written and
            // the leftover value is not. context.d is then stepped back by one so that character
            // is read again.
            while (buffer.length >= 3) {
                writeNextTriplet(context, buffer)
            }
            if (context.b()) {
                context.d('\u00fe')
            }
            context.d-- //Pad codeword is a regular ASCII-encoded character
        } else if (rest == 0) {
            // No leftover values: the 0xFE character is written only if capacity remains or more
            // input follows.
            while (buffer.length >= 3) {
                writeNextTriplet(context, buffer)
            }
            if (available > 0 || context.b()) {
                context.d('\u00fe')
            }
        } else {
            // Any other case, such as one leftover value while two or more codewords are free,
            // ends in IllegalStateException.
            throw IllegalStateException("Unexpected case. Please report!")
        }
        context.e = 0 // Reset the encoding mode
    }

    override fun o(cameraId: Int, quality: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

    /**
     * Copies the card's elevation and padding flags into its b_2 background only when one of them
     * differs, so an unchanged card causes no invalidate.
     */
    fun q(delegate: ActivityEventSwitchMap, elevation: Float) {
        val background = delegate.background as b_2
        val cardView = delegate.cardView as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        if (elevation != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
            background.e = elevation
            background.f = useCompatPadding
            background.g = preventCornerOverlap
            background.b(null)
            background.invalidateSelf()
        }
        // Without compat padding, no shadow space is reserved on any side.
        if (!cardView.useCompatPadding) {
            delegate.setShadowPadding(0, 0, 0, 0)
            return
        }
        val drawable = delegate.background as b_2
        val maxElevation = drawable.e
        val radius = drawable.a
        // Padding is rounded up to whole pixels, so a computed 2.3 becomes 3. Horizontal sides use
        // c_2.a and vertical sides use c_2.b.
        val horizontalPadding = Math.ceil(c_2.a(maxElevation, radius, cardView.preventCornerOverlap).toDouble()).toInt()
        val verticalPadding = Math.ceil(c_2.b(maxElevation, radius, cardView.preventCornerOverlap).toDouble()).toInt()
        delegate.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    /**
     * The remote lookup's boolean is true only when the local value is 0. Field c is 0 when both
     * values are 0. It is -1 when local is at least remote (local 5, remote 5) and 1 otherwise
     * (local 3, remote 5).
     */
    override fun r(context: Context, moduleId: String, versions: f4.a_2): c1_2 {
        val result = c1_2()
        result.a = versions.i(context, moduleId)
        val remoteVersion: Int
        if (result.a != 0) {
            remoteVersion = versions.g(context, moduleId, false)
        } else {
            remoteVersion = versions.g(context, moduleId, true)
        }
        result.b = remoteVersion
        val localVersion = result.a
        if (localVersion == 0 && remoteVersion == 0) {
            result.c = 0
            return result
        }
        result.c = if (localVersion >= remoteVersion) -1 else 1
        return result
    }

    /**
     * Only variant 18 has a custom name; every other value of a uses Object's default.
     */
    override fun toString(): String {
        return when (a) {
            18 -> "CompositionErrorContext"
            else -> super.toString()
        }
    }

    /**
     * Deletes the last lastCharSize values from the end of buffer and steps context.d back. It
     * then re-reads that character, encodes it into removed, and returns the new value count for
     * a()'s loop check.
     */
    private fun backtrackOneCharacter(
        context: k6.c_2, buffer: StringBuilder, removed: StringBuilder,
        lastCharSize: Int
    ): Int {
        val count = buffer.length
        buffer.delete(count - lastCharSize, count)
        context.d--
        val c = context.a()
        val newCharSize = encodeChar(c, removed)
        context.f = null //Input is hereby "consumed"
        return newCharSize
    }

    /**
     * Returns how many values were appended. Space, digits and capitals give 1, shifted characters
     * give 2, and code points above 127 give 2 plus the count for c minus 128.
     */
    open fun encodeChar(c: Char, sb: StringBuilder): Int {
        if (c == ' ') {
            sb.append('\u0003')
            return 1
        } else if (c >= '0' && c <= '9') {
            // Maps '0'..'9' to 4..13; for example '5' (53) gives 53 - 48 + 4 = 9.
            sb.append((c.code - 48 + 4).toChar())
            return 1
        } else if (c >= 'A' && c <= 'Z') {
            // Maps 'A'..'Z' to 14..39.
            sb.append((c.code - 65 + 14).toChar())
            return 1
        } else if (c < ' ') {
            //C0 control characters
            sb.append('\u0000') //Shift 1
            sb.append(c)
            return 2
        } else if (c <= '/') {
            sb.append('\u0001') //Shift 2
            // Reached only for code points 33..47, because space and control characters were
            // handled above; they map to 0..14.
            sb.append((c.code - 33).toChar())
            return 2
        } else if (c <= '@') {
            sb.append('\u0001') //Shift 2
            // Code points 58..64 map to 15..21.
            sb.append((c.code - 58 + 15).toChar())
            return 2
        } else if (c <= '_') {
            sb.append('\u0001') //Shift 2
            // Code points 91..95 map to 22..26.
            sb.append((c.code - 91 + 22).toChar())
            return 2
        } else if (c <= '\u007F') {
            sb.append('\u0002') //Shift 3
            // Code points 96..127 map to 0..31.
            sb.append((c.code - 96).toChar())
            return 2
        } else {
            sb.append("\u0001\u001e") //Shift 2, Upper Shift
            var len = 2
            // For example, code point 193 gives the two marker values plus 14 for 'A' (193 - 128 =
            // 65), and the function returns 3.
            len += encodeChar((c.code - 128).toChar(), sb)
            return len
        }
    }

    companion object {
        @JvmStatic
        fun i(logger: Q_2, className: String): Field? {
            return try {
                val declaredField = Class.forName(className).getDeclaredField("tag")
                declaredField.isAccessible = true
                declaredField
            } catch (e: Exception) {
                logger.log(SentryLevel.WARNING, "Could not load " + className + ".tag field")
                null
            }
        }

        @JvmStatic
        @Throws(ImageCaptureException::class)
        fun j(source: File, target: File): Uri {
            // Removes an existing target first so renameTo can take its place. If the rename still
            // fails, an ImageCaptureException with code 1 is thrown and no Uri is returned.
            if (target.exists()) {
                target.delete()
            }
            if (!source.renameTo(target)) {
                throw ImageCaptureException(1, "Failed to overwrite the file: " + target.absolutePath, null)
            }
            return Uri.fromFile(target)
        }

        @JvmStatic
        fun k(familyName: String?, weight: t_2, style: Int): Typeface {
            // A null or empty family with style 0 and normal weight returns Typeface.DEFAULT
            // directly. Otherwise the family, or the default when it is null, is re-created with
            // weight.a as the weight, and italic is set only when style is 1.
            if (style == 0 && weight == androidx.compose.ui.text.font.FontWeight.Normal && (familyName == null || familyName.length == 0)) {
                return Typeface.DEFAULT
            }
            return Typeface.create(
                if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, 0),
                weight.a,
                style == 1
            )
        }

        /** Sends up to five valid crash reports, ordered by the report comparator. */
        @JvmStatic
        fun p() {
            // Stops before reading any file when data processing is restricted.
            if (K_2.isDataProcessingRestricted) {
                return
            }
            val directory = e4_2.getInstrumentReportDir()
            // A missing report directory gives an empty file list, and sendReports is still called
            // with an empty array.
            val files: Array<File> = if (directory == null) {
                arrayOf()
            } else {
                directory.listFiles(b3.I_2(1)) ?: arrayOf()
            }
            val reports = ArrayList<Any?>(files.size)
            for (file in files) {
                reports.add(d4_2.load(file))
            }
            val validReports = ArrayList<Any?>()
            for (report in reports) {
                if ((report as com.facebook.internal.instrument.InstrumentData).isValid) {
                    validReports.add(report)
                }
            }
            val sortedReports = validReports.sortedWith(D0.g_2(8))
            val array = JSONArray()
            // Only the first min(size, 5) sorted reports go into the array, so 8 valid reports
            // send the first 5. The full sorted list is still passed to the e3.b_2 callback.
            val iterator = (0 until Math.min(sortedReports.size, 5)).iterator()
            while (iterator.hasNext()) {
                array.put(sortedReports[(iterator as IntIterator).nextInt()])
            }
            e4_2.sendReports("crash_reports", array, e3.b_2(1, sortedReports))
        }

        @JvmStatic
        fun writeNextTriplet(context: k6.c_2, buffer: StringBuilder) {
            // Packs three values a, b, c into v = a*1600 + b*40 + c + 1 and splits v into two
            // base-256 codewords. For example, 14, 15, 16 give 23017, written as chars 89 and 233.
            // buffer must hold at least three values.
            val c1 = buffer[0].code * 1600
            val c2 = buffer[1].code * 40 + c1
            val v = buffer[2].code + c2 + 1
            val cw1 = (v / 256).toChar()
            val cw2 = (v % 256).toChar()
            val codewords = String(charArrayOf(cw1, cw2))
            context.c.append(codewords)
            buffer.delete(0, 3)
        }
    }
}

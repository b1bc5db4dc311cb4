/*
 * Wraps one object in `value` and tags it with an integer `kind`, then implements many unrelated
 * interfaces, each by casting `value` to the type that method needs and delegating to it. A
 * constructor fixes `kind` and usually builds or stores `value`. After that, callers must only use
 * the methods that match the object stored, because any other method fails with a
 * ClassCastException. The methods cover several unrelated jobs: writing values to a Parcel,
 * finding where JPEG data ends, decay-animation math, decoding Lottie streams with cache files,
 * credential and task callbacks, and install-referrer handling.
 */
package app.misc

import C4.F1_2
import C4.I1_2
import C4.Y_2
import C4.n0_2
import C4.v0_2

import com.google.android.gms.tasks.OnSuccessListener as f

import I2.g_2

import M3.d_2

import N0.o_2

import P3.j_2

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.q_2
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import androidx.compose.animation.T0_2
import androidx.compose.animation.U0_2
import androidx.compose.animation.core.F_2
import androidx.compose.animation.core.G_2
import androidx.compose.animation.core.t_2
import androidx.compose.animation.core.x_2
import androidx.compose.animation.f1_2
import androidx.compose.foundation.gestures.p1
import androidx.compose.foundation.text.contextmenu.modifier.i_2
import androidx.compose.ui.node.r_2
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.Q_2
import androidx.concurrent.futures.k_2
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.l_2
import androidx.recyclerview.widget.O_2
import androidx.recyclerview.widget.v_2
import androidx.recyclerview.widget.w_2

import com.airbnb.lottie.m_2
import com.airbnb.lottie.network.FileExtension
import com.airbnb.lottie.y_2
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest
import androidx.compose.foundation.contextmenu.alignPopupAxis
import com.google.android.gms.internal.mlkit_vision_barcode.zzyb
import androidx.core.util.Preconditions
import io.sentry.instrumentation.file.SentryFileInputStream

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

import kotlin.KotlinNothingValueException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.math.max
import kotlin.math.min
import kotlin.text.contains

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * One instance serves only the interfaces whose casts match its stored `value`. Calling any other
 * override throws a ClassCastException.
 */
class TaggedHolder2: k_2, I1_2, f<Void>, j_2, Q_2, Q5.a_2, G_2, t_2,
    androidx.compose.foundation.gestures.snapping.b_2, l_2, O_2
{
    // Only `dismissPopups` branches on this (15 means ActionMenuView, anything else means
    // Toolbar). No other method checks it before casting `value`.
    @JvmField val kind: Int
    // Stays null only when the `(Int, Boolean)` constructor is used. `getJpegEndOffset` treats a
    // null value as "quirk absent" and returns the full input length.
    @JvmField var value: Any? = null

    constructor(r: q_2)
    {
        kind = 2

        value = c8.a_2(r)
    }

    constructor(c: N0.c_2)
    {
        kind = 17

        value = T0_2(f1_2.a, c)
    }

    constructor(w: Boolean)
    {
        kind = 26

        value = AtomicBoolean(w)
    }

    constructor(cc: Context)
    {
        kind = 8

        value = g_2(cc, null)
    }

    // `extra` is ignored. Only `_kind` and `any` are stored.
    constructor(_kind: Int, any: Any?, extra: Any?)
    {
        kind = _kind

        value = any
    }

    // `flag` is ignored and `value` keeps its null default.
    constructor(_kind: Int, flag: Boolean)
    {
        kind = _kind
    }

    constructor(any: Any?, _kind: Int)
    {
        kind = _kind

        value = any
    }

    // Kind 20 gets a collection backed by a 16-slot array, and kind 24 picks its object by SDK
    // level. Every other kind stores the result of a quirk lookup for LargeJpegImageQuirk, and
    // `getJpegEndOffset` relies on that result.
    constructor(_kind: Int)
    {
        kind = _kind

        when (kind)
        {
            20 ->
            {
                value = androidx.compose.runtime.collection.b_2(arrayOfNulls<androidx.compose.foundation.lazy.layout.k_2>(16))
            }

            24 ->
            {
                value = if (Build.VERSION.SDK_INT >= 28) O.a_2(6) else O0.c_2(6)
            }

            else ->
            {
                value = C.b_2.a.c(LargeJpegImageQuirk::class.java)
            }
        }
    }

    // Kind 22 copies the given longs into a growable long list. A null array produces an empty
    // list with capacity 16.
    constructor(ls: LongArray?)
    {
        kind = 22

        val list: androidx.collection.G_2
        if (ls != null)
        {
            // Copying first means later writes to the caller's array do not reach the stored list.
            val elements = ls.copyOf()
            list = androidx.collection.G_2(elements.size)
            // New elements are appended at the current count `b`, so a negative count is rejected
            // before any copying.
            val index = list.b
            if (index < 0)
            {
                P.a_2.d("")
                throw NullPointerException()
            }
            if (elements.isNotEmpty())
            {
                val required = elements.size + index
                val content = list.a
                if (content.size < required)
                {
                    // Capacity grows to the larger of the exact need and 1.5 times the current
                    // capacity. For example, with capacity 10 and 12 needed it becomes max(12, 15)
                    // = 15.
                    list.a = content.copyOf(max(required, content.size * 3 / 2))
                }
                val target = list.a
                val size = list.b
                if (index != size)
                {
                    target.copyInto(target, elements.size + index, index, size)
                }
                elements.copyInto(target, index, 0, elements.size)
                // The count is raised only after the copy, so `b` never covers unwritten slots.
                list.b += elements.size
            }
        }
        else
        {
            list = androidx.collection.G_2(16)
        }

        value = list
    }

    // Runs `q(true)` on the stored object and reads the cache entry for its key while holding the
    // cache's monitor. Other code synchronizing on the same cache cannot run between those two
    // steps. A null lookup yields null instead of a wrapper.
    fun openSnapshot(): coil.disk.g_2?
    {
        val editor = value as Y_2
        val cache = editor.d as coil.disk.e_2
        val snapshot = synchronized(cache)
        {
            editor.q(true)
            cache.d((editor.b as coil.disk.a_2).a)
        }

        return if (snapshot != null) coil.disk.g_2(snapshot) else null
    }

    fun writeByte3(byte: Byte) = (value as Parcel).writeByte(byte)
    fun writeFloat3(float: Float) = (value as Parcel).writeFloat(float)

    override fun p(): Int = (value as v_2).s()

    override fun getFormat(): Int = (value as zzyb).a

    // The stored value's `f` minus its `t()`. For example, f = 1000 and t() = 50 gives 950.
    override fun x(): Int = (value as v_2).let { it.f - it.t() }

    override fun B(index: Int): View? = (value as v_2).o(index)

    override fun get(index: Int): F_2 = (value as F_2)

    override fun d(): String? = (value as zzyb).c

    // Duration in nanoseconds: exp(c(v) / (a − 1)) seconds scaled to whole milliseconds, then
    // multiplied by 1,000,000. Because of `toLong` before the multiply, sub-millisecond parts are
    // dropped, so an exponent of 0 gives exactly 1,000,000,000.
    override fun q(initialValue: Float): Long =
        (Math.exp((value as T0_2).c(initialValue) / (U0_2.a - 1.0)) * 1000.0).toLong() * 1000000L

    override fun e(): Int = (value as zzyb).p

    // The child's right edge pushed outward by the right inset stored in its layout params and by
    // its right margin.
    override fun D(child: View): Int = (child.layoutParams as w_2).let {
        child.right + it.a.right + it.rightMargin
    }

    // The mirror of `D`: the left edge minus the left inset and left margin.
    override fun n(child: View): Int = (child.layoutParams as w_2).let {
        child.left - it.a.left - it.leftMargin
    }

    // Returns the bounding box of the stored corner points, or null when there are none. For
    // example, (10,20) and (30,5) give Rect(10, 5, 30, 20).
    override fun c(): Rect?
    {
        var left = Int.MAX_VALUE
        var top = Int.MAX_VALUE
        var right = Int.MIN_VALUE
        var bottom = Int.MIN_VALUE

        return (value as zzyb).f?.let { points ->
            for (i in points.indices)
            {
                val point = points[i]
                left = min(left, point.x)
                right = max(right, point.x)
                top = min(top, point.y)
                bottom = max(bottom, point.y)
            }

            Rect(left, top, right, bottom)
        }
    }

    override fun g(): Array<Point>? = (value as zzyb).f

    override fun b(): Float = 0f

    // Writes the spacing's unit as one byte: 0 for 0L, 1 for 1 shl 32, 2 for 2 shl 32, and 0 for
    // anything else. The float value follows whenever the unit is not 0L.
    fun writeSpacing(spacing: Long)
    {
        val unit = N0.n_2.b(spacing)
        writeByte3(
            when { o_2.a(unit, 0L) -> 0
                   o_2.a(unit, 4294967296L) -> 1
                   o_2.a(unit, 8589934592L) -> 2
                   else -> 0
            }.toByte()
        )

        if (!o_2.a(N0.n_2.b(spacing), 0L)) writeFloat3(N0.n_2.c(spacing))
    }

    // Color space ids of 16 and above in the low six bits are written decremented by one.
    fun writeColor(color: Long)
    {
        // Only the low six bits are tested, so the unsigned compare sees values 0 to 63. For
        // example, a low field of 0x11 is written as 0x10 and all higher bits stay unchanged.
        val colorSpace = 0x3fL and color
        val encoded = if (java.lang.Long.compareUnsigned(colorSpace, 16L) >= 0) color and 0x3fL.inv() or (colorSpace - 1L) else color
        (value as Parcel).writeLong(encoded)
    }

    // Returns a velocity at the given play time. The time is converted to milliseconds and divided
    // by the fling duration, so 250 ms of a 500 ms fling gives 0.5. A non-positive duration jumps
    // straight to a fraction of 1.
    override fun h(progress: Float, durationNanos: Long): Float
    {
        val durationMillis = durationNanos / 1_000_000

        return (value as T0_2).a(progress).let {
            val duration = it.c
            val scaledTime = if (duration > 0) durationMillis.toFloat() / duration else 1f
            val easedT = androidx.compose.animation.b_2.a(scaledTime)
            Math.signum(it.a) * easedT.b * it.b / duration * 1000f
        }
    }

    // Position counterpart of `h`: starts at `initialValue` and adds the signed distance times the
    // eased position fraction. A fraction of 1 lands on initial plus the full distance.
    override fun i(initialValue: Float, targetValue: Float, playTimeNanos: Long): Float
    {
        val durationMillis = playTimeNanos / 1_000_000

        return (value as T0_2).a(targetValue).let {
            val duration = it.c
            val scaledTime = if (duration > 0) durationMillis.toFloat() / duration else 1f
            val distance = it.b
            Math.signum(it.a) * distance * androidx.compose.animation.b_2.a(scaledTime).a + initialValue
        }
    }

    // Attaches the completer to the stored future exactly once. A second call fails the
    // precondition with an IllegalStateException, and the returned string is only a debug label.
    override fun f(completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>): Any?
    {
        val future = value as A.q_2
        Preconditions.checkState(future.p == null, "The result can only set once!")
        future.p = completer
        return "ListFuture[$this]"
    }

    // Sends the request to the stored client's binder as transaction 2. Parcel order is interface
    // token, the int 1 marking a present request, the request, then the callback binder.
    // `readException` rethrows any error the remote side reported, and the finally block recycles
    // both parcels even when the call throws.
    override fun accept(client: Any?, taskSource: Any?)
    {
        val request = value as GetRestoreCredentialRequest
        val restoreClient = client as M3.f
        val callback = d_2(taskSource as com.google.android.gms.tasks.TaskCompletionSource<Any?>)
        val service = restoreClient.t() as M3.a_2
        val data = Parcel.obtain()
        data.writeInterfaceToken("com.google.android.gms.auth.blockstore.restorecredential.internal.IRestoreCredentialService")
        p4.b_2.a
        data.writeInt(1)
        request.writeToParcel(data, 0)
        data.writeStrongBinder(callback)
        val reply = Parcel.obtain()
        try
        {
            service.d.transact(2, data, reply, 0)
            reply.readException()
        }
        finally
        {
            data.recycle()
            reply.recycle()
        }
    }

    // Returns the offset just past the end-of-image marker that follows the start-of-scan segment,
    // or the full length when none is found.
    fun getJpegEndOffset(imageData: ByteArray): Int
    {
        if (value == null) return imageData.size

        // The slower scan applies to listed Samsung models (model compared in upper case), when
        // the quirk's `b()` holds, or to any input over 10,000,000 bytes. Otherwise the full
        // length is returned unchanged.
        val useAlternativeMethod = "Samsung".equals(Build.BRAND, true) &&
            LargeJpegImageQuirk.a.contains(Build.MODEL.uppercase(Locale.US)) ||
            LargeJpegImageQuirk.b() ||
            imageData.size > 10_000_000

        if (!useAlternativeMethod) return imageData.size

        // Scanning starts at 2 to skip the 2-byte start-of-image marker. Each loop needs 4 bytes:
        // marker plus length.
        var offset = 2
        var endOffset = -1

        while (offset + 4 <= imageData.size)
        {
            // Stops as soon as a segment does not begin with 0xFF, leaving `endOffset` at -1 so
            // the full length is returned.
            if (imageData[offset] != 0xFF.toByte()) break

            var markerOffset = offset + 2
            // Segment length is big-endian in the two bytes after the marker, and it counts those
            // two length bytes.
            val segmentSize = ((imageData[markerOffset].toInt() and 0xFF) shl 8) or
                    (imageData[offset + 3].toInt() and 0xFF)

            // At the start-of-scan marker, scans byte by byte for the 0xFF 0xD9 end marker. The
            // loop ends after this segment whether or not that marker is found.
            if (imageData[offset] == 0xFF.toByte() && imageData[offset + 1] == 0xDA.toByte())
            {
                while (markerOffset + 2 <= imageData.size)
                {
                    if (imageData[markerOffset] == 0xFF.toByte() && imageData[markerOffset + 1] == 0xD9.toByte())
                    {
                        endOffset = markerOffset + 2
                        break
                    }
                    markerOffset++
                }
                break
            }

            // Moves past the 2 marker bytes plus the segment length. For example, a marker at 2
            // with length 16 leads to the next marker at 20.
            offset += segmentSize + 2
        }

        return if (endOffset != -1) endOffset else imageData.size
    }

    // Runs the snap animation with a decay spec built from `velocity` and the stored spec. A
    // suspended call is passed straight back so the coroutine machinery can resume it later.
    override fun l(scope: p1, offset: Float, velocity: Float, onStep: (Float) -> Unit, continuation: androidx.compose.foundation.gestures.snapping.g_2): Any?
    {
        val result = androidx.compose.foundation.gestures.snapping.l_2.a(scope, offset,
            androidx.compose.animation.core.f.b(0.0f, velocity, 28), value as x_2, onStep, continuation)
        if (result === COROUTINE_SUSPENDED) return result
        return result as androidx.compose.foundation.gestures.snapping.a_2
    }

    // Here `value` is another TaggedHolder2 whose own value is a TaskCompletionSource. This calls
    // `p()` on that source's task field.
    override fun onSuccess(result: Void?)
    {
        ((value as TaggedHolder2).value as com.google.android.gms.tasks.TaskCompletionSource<Void?>).a.p()
    }

    // Each Long packs x in its high 32 bits and y in its low 32 bits. X is aligned using the
    // layout direction, while y always uses the `true` direction flag.
    override fun a(offset: N0.k_2, anchorSourceSize: Long, layoutDir: LayoutDirection, anchorDisplaySize: Long): Long
    {
        val anchor = ((value as () -> Any?).invoke() as N0.j_2).a

        val resultX = alignPopupAxis(offset.a + (anchor shr 32).toInt(), (anchorDisplaySize shr 32).toInt(),
            (anchorSourceSize shr 32).toInt(), layoutDir == LayoutDirection.Ltr).toLong()
        val baseResultY = alignPopupAxis(offset.b + (anchor and 0xFFFFFFFFL).toInt(), (anchorDisplaySize and 0xFFFFFFFFL).toInt(),
            (anchorSourceSize and 0xFFFFFFFFL).toInt(), true).toLong()

        // Y is masked so a negative value cannot sign-extend over x. For example, x = 100 and y =
        // 50 give (100 shl 32) or 50.
        return ((resultX shl 32) or (baseResultY and 0xFFFFFFFFL))
    }

    // Chooses the decoder from the content type (JSON when null) or from the file name with any
    // query string removed. "anim.lottie?v=2" becomes "anim.lottie" and is read as ZIP. With a
    // cache key, the stream is first written to a temp cache file and parsed from it; without one,
    // it is parsed directly. After a successful parse, the temp file is renamed to its final name.
    @Throws(IOException::class)
    fun fetchLottieComposition(context: Context, fileName: String, stream: InputStream, contentType: String?, cacheKey: String?): y_2
    {
        val cache = value as y2.a_2
        val _contentType = contentType ?: "application/json"
        val isZipCompressed = _contentType.contains("application/zip")
                || _contentType.contains("application/x-zip")
                || _contentType.contains("application/x-zip-compressed")
                || fileName.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].endsWith(".lottie")

        val fileExtension: FileExtension
        val result: y_2
        if (isZipCompressed)
        {
            B2.c_2.a()

            fileExtension = FileExtension.ZIP
            if (cacheKey != null)
            {
                val tempCacheFile = cache.v(fileName, stream, fileExtension)
                result = m_2.h(context, ZipInputStream(SentryFileInputStream.Factory.create(FileInputStream(tempCacheFile), tempCacheFile)), fileName)
            }
            else
            {
                result = m_2.h(context, ZipInputStream(stream), null)
            }
        }
        else if (_contentType.contains("application/gzip")
                || _contentType.contains("application/x-gzip")
                || fileName.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].endsWith(".tgs"))
        {
            B2.c_2.a()

            fileExtension = FileExtension.GZIP
            if (cacheKey != null)
            {
                val tempCacheFile = cache.v(fileName, stream, fileExtension)
                result = m_2.d(GZIPInputStream(SentryFileInputStream.Factory.create(FileInputStream(tempCacheFile), tempCacheFile)), fileName)
            }
            else
            {
                result = m_2.d(GZIPInputStream(stream), null)
            }
        }
        else
        {
            B2.c_2.a()

            fileExtension = FileExtension.JSON
            if (cacheKey != null) {
                val tempCacheFile = cache.v(fileName, stream, fileExtension)
                val absolutePath = tempCacheFile.absolutePath
                result = m_2.d(SentryFileInputStream.Factory.create(FileInputStream(absolutePath), absolutePath), fileName)
            }
            else
            {
                result = m_2.d(stream, null)
            }
        }

        // Only a parse that produced a composition in `a` promotes the temp file. Failed results
        // leave it under its temporary name.
        if (cacheKey != null && result.a != null)
        {
            val cacheFileName = y2.a_2.k(fileName, fileExtension, true)

            val tempFile = File(cache.r(), cacheFileName)
            // The final name is the temp path with ".temp" removed. A failed rename is logged, not
            // thrown, and the result is still returned.
            val newFile = File(tempFile.absolutePath.replace(".temp", ""))
            val renamed = tempFile.renameTo(newFile)

            newFile.toString(); B2.c_2.a()
            if (!renamed) B2.c_2.b("Unable to rename cache file " + tempFile.absolutePath + " to " + newFile.absolutePath + ".")
        }

        return result
    }

    fun relaunchContextMenu()
    {
        // A null node means this holder was never given one. That case reports the message and
        // throws instead of returning.
        val node = value as i_2?
        if (node == null)
        {
            S.a_2.d("ToolbarRequester is not initialized.")
            throw KotlinNothingValueException()
        }

        if (node.L)
        {
            val job = node.Z
            // A new menu job starts only while the node's `L` flag is set and no earlier job is
            // still active, so repeated calls never run two at once.
            if (job == null || !job.isActive)
            {
                val provider = r_2.h(node, androidx.compose.foundation.text.contextmenu.provider.h_2.b)
                        as androidx.compose.foundation.text.contextmenu.provider.g_2?
                if (provider != null)
                {
                    // UNDISPATCHED starts the coroutine in the caller's frame up to its first
                    // suspension. Its job is kept in `Z` for the check above.
                    node.Z = node.D0().launch(start = CoroutineStart.UNDISPATCHED,
                        block = androidx.compose.foundation.text.contextmenu.modifier.h_2(node, provider, null))
                }
            }
        }
    }

    // Resumes the stored continuation with the credential result. The `isActive` check skips
    // continuations that were already cancelled or completed.
    @Suppress("UNCHECKED_CAST")
    override fun z(credential: Any?)
    {
        val result = credential as androidx.credentials.v_2
        (value as CancellableContinuation<Any?>).run()
        { if (isActive) resumeWith(Result.success(result)) }
    }

    // Failure path of `z`: resumes with the exception under the same `isActive` guard.
    @Suppress("UNCHECKED_CAST")
    override fun v(e: Any?)
    {
        val exception = e as GetCredentialException
        (value as CancellableContinuation<Any?>).run()
        { if (isActive) resumeWith(Result.failure(exception)) }
    }

    // Treats `currentValue` as the velocity. The travel distance is `a · b · exp(rate / (rate − 1)
    // · c(velocity))`, signed by the velocity and added to `initialValue`.
    override fun t(initialValue: Float, currentValue: Float): Float
    {
        val calculator = value as T0_2
        val splineDeceleration = calculator.c(currentValue)
        val decelerationRate = U0_2.a
        val coefficient = calculator.a * calculator.b
        val distance = (Math.exp(decelerationRate / (decelerationRate - 1.0) * splineDeceleration) * coefficient).toFloat()
        return Math.signum(currentValue) * distance + initialValue
    }

    @Suppress("UNCHECKED_CAST")
    fun dismissPopups(callback: i.g_2)
    {
        // Kind 15 delegates to the ActionMenuView's presenter if it has one. Any other kind treats
        // `value` as a Toolbar.
        when (kind)
        {
            15 -> (value as ActionMenuView).p0?.dismissPopups(callback)

            else ->
            {
                val toolbar = value as Toolbar
                val presenter = toolbar.a.o0
                if (presenter != null)
                {
                    val popup = presenter.Q
                    // If the presenter's popup reports `b()` true, the loop below is skipped.
                    // Otherwise every provider in the toolbar's list gets `s()`.
                    if (popup != null && popup.b()) return
                }

                // Iterating a CopyOnWriteArrayList walks a snapshot, so providers added or removed
                // during the loop do not disturb it.
                for (provider in toolbar.C0.b as CopyOnWriteArrayList<androidx.fragment.app.G_2>)
                {
                    provider.a.s()
                }
            }
        }
    }

    // Response code 2 only marks the referrer as updated. Code 0 reads the referrer details,
    // forwards a URL containing "fb" or "facebook", and then marks it. Other codes change nothing.
    // Every path except the RemoteException case then calls `a()` on the stored client and ignores
    // its exceptions. Any other throwable is handed to `g3.a_2.a` instead of propagating.
    fun handleInstallReferrer(responseCode: Int) =
        (value as D2.a_2).let f@ {
            if (g3.a_2.b(this))
                return@f

            try
            {
                if (responseCode == 2)
                {
                    val preferences = com.facebook.FacebookSdk.getApplicationContext()
                        .getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                    val editor = preferences.edit()
                    editor.putBoolean("is_referrer_updated", true)
                    editor.apply()
                }
                else if (responseCode == 0)
                {
                    // A RemoteException while reading details returns at once. That skips the
                    // preference update and the final `a()` call.
                    val referrerDetails = try { it.b() } catch (_: RemoteException) { return@f }
                    val referrerUrl = referrerDetails.a.getString("install_referrer")
                    if (referrerUrl != null && (referrerUrl.contains("fb", false) || referrerUrl.contains("facebook", false))
                        && !g3.a_2.b(g_2::class.java))
                    {
                        try
                        {
                            g_2.c
                            J5.a_2.i(referrerUrl)
                        }
                        catch (e: Throwable)
                        {
                            // A failure while forwarding the URL is reported and then swallowed,
                            // so the preference still gets set afterwards.
                            g3.a_2.a(g_2::class.java, e)
                        }
                    }

                    val preferences = com.facebook.FacebookSdk.getApplicationContext()
                        .getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                    val editor = preferences.edit()
                    editor.putBoolean("is_referrer_updated", true)
                    editor.apply()
                }

                try { it.a() } catch (_: Exception) { }
            }
            catch (e: Throwable)
            {
                g3.a_2.a(this, e)
            }
        }

    override fun zza(startTime: String?, duration: String?, params: Bundle?)
    {
        val appEventsLogger = value as F1_2
        // An empty or null start time logs "AppId not known" through the monitor, when one exists,
        // and drops the event.
        if (TextUtils.isEmpty(startTime))
        {
            val log = appEventsLogger.F
            if (log != null)
            {
                val monitor = log.p
                n0_2.j(monitor)
                monitor.v.c(duration, "AppId not known when logging event")
            }
            return
        }

        // Otherwise the event is wrapped with this holder and its arguments and passed to `V` on
        // the object returned by `f()`, not handled inline.
        appEventsLogger.f().V(v0_2(this, startTime, duration, params))
    }
}

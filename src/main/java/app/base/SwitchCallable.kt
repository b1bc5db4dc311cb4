/*
 * Runs one of several unrelated jobs, chosen by an integer mode, when the Callable is invoked,
 * with payload holding the input that mode casts to. Mode 2 snapshots a weakly held view as a
 * Base64 JPEG, and mode 3 runs a BackgroundTask and finishes it on every path. Modes 4 to 8 look
 * up a version in VersionRegistry for a field of the payload, and any mode without its own branch
 * runs payload as a Runnable. The mode is fixed at construction, so the payload's type must match
 * it.
 */
package app.base

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Binder
import android.util.Base64
import android.view.View
import androidx.core.os.OperationCanceledException
import com.google.android.gms.internal.mlkit_vision_barcode.zzwp as K7_2
import com.google.android.gms.internal.mlkit_vision_common.zzmj as H4_2
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.zzxa as Q7
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.t7_2
import com.google.android.gms.measurement.internal.zzbg
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import background.BackgroundTask
import common.VersionRegistry

class SwitchCallable : Callable<Any?> {
    val mode: Int
    val payload: Any?

    constructor(payload: Any?, mode: Int) {
        this.mode = mode
        this.payload = payload
    }

    /**
     * Only payload is kept. otherwise and ifNotPresent are not stored.
     */
    constructor(payload: ServiceClient, otherwise: zzbg, ifNotPresent: String?) {
        mode = 1
        this.payload = payload
    }

    constructor(payload: View?) {
        this.mode = 2
        // The weak reference lets the view be collected before call runs, in which case call
        // returns an empty string.
        this.payload = WeakReference(payload)
    }

    override fun call(): Any? {
        when (this.mode) {
            0 ->
                return com.google.android.gms.internal.measurement.F1_2((payload as MeasurementCore).wrapped)

            1 -> {
                val serviceClient = payload as ServiceClient
                // The connection and storage checks run first so their exceptions surface. After
                // them this mode always throws IllegalStateException and never returns a value.
                serviceClient.connection.ensureConnected()
                val storage = serviceClient.connection.storage
                ComponentChecks.ensureInitialized(storage)
                storage.checkAccess()
                throw IllegalStateException("Unexpected call on client side")
            }

            2 -> {
                val view: View? = (payload as WeakReference<*>).get() as? View

                // Example: a 100 by 50 view needs a 10,000-byte RGB_565 bitmap at 2 bytes per
                // pixel, and JPEG quality 10 keeps the encoded string small. NO_WRAP keeps it on
                // one line.
                val base64: String? =
                    if (view == null || view.width == 0 || view.height == 0) {
                        ""
                    } else {
                        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bitmap)
                        view.draw(canvas)
                        val outputStream = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 10, outputStream)

                        Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
                    }

                return base64
            }

            3 -> {
                val backgroundTask = payload as BackgroundTask
                val atomicBoolean = backgroundTask.cancelled

                // running is set before the worker starts, so the task shows as running even if it
                // is cancelled at once.
                backgroundTask.running.set(true)

                try {
                    // Priority 10 is Android's background thread priority.
                    android.os.Process.setThreadPriority(10)

                    try {
                        backgroundTask.worker.run()
                    } catch (e: androidx.core.os.OperationCanceledException) {
                        // A cancellation exception is accepted only when the cancelled flag is
                        // already set. Otherwise it counts as a failure and is rethrown.
                        if (!atomicBoolean.get()) {
                            throw e
                        }
                    }

                    Binder.flushPendingCommands()
                } catch (th: Throwable) {
                    try {
                        atomicBoolean.set(true)
                        throw th
                    } finally {
                        backgroundTask.finish(null)
                    }
                }
                backgroundTask.finish(null)
                return null
            }

            4 -> {
                // Modes 4 to 8 differ only in the payload type and the field passed to the lookup.
                return VersionRegistry.instance.lookup(
                    (payload as com.google.android.gms.internal.mlkit_common.p_2).a
                )
            }

            5 -> {
                return VersionRegistry.instance.lookup(
                    (payload as K7_2).zzi
                )
            }

            6 -> {
                return VersionRegistry.instance.lookup(
                    (payload as H4_2).zzi
                )
            }

            7 -> {
                return VersionRegistry.instance.lookup(
                    (payload as Q7).zzh
                )
            }

            8 -> {
                return VersionRegistry.instance.lookup(
                    (payload as t7_2).g
                )
            }

            else -> {
                (payload as Runnable).run()
            }
        }
        // Reached only by the fallback Runnable branch, which returns null.
        return null
    }
}

/*
 * Works as an uncaught-exception handler that scans the stack frames of the throwable and then
 * each of its causes. At the first frame that e4_2.c accepts, it passes the top-level throwable to
 * c4_2.a and to d4_2.b with the CrashReport type, calls b on that result, and stops scanning.
 */
package app.crash

import app.support.C40Encoder
import com.facebook.internal.instrument.InstrumentData
import com.google.android.gms.internal.mlkit_vision_common.c4_2
import com.google.android.gms.internal.mlkit_vision_common.d4_2
import com.google.android.gms.internal.mlkit_vision_common.e4_2

class CrashReporter(val previousHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        var e: Throwable? = throwable
        var previous: Throwable? = null
        // Walk the cause chain; report at most once, then hand over to the previous handler
        Loop@ while (e != null && e !== previous) {
            for (element in e.stackTrace) {
                if (e4_2.c(element)) {
                    c4_2.a(throwable)
                    d4_2.b(throwable, InstrumentData.Type.CrashReport).b()
                    break@Loop
                }
            }
            previous = e
            e = e.cause
        }
        // Runs whether or not any frame matched, and passes the top-level throwable rather than
        // the cause that was being scanned.
        previousHandler?.uncaughtException(thread, throwable)
    }

    companion object {
        val cache = C40Encoder(12)
        var instance: CrashReporter? = null
    }
}

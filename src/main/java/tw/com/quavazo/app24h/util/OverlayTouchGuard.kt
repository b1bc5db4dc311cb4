package tw.com.quavazo.app24h.util

import android.app.Activity
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.callbacks.TaskRunnable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

object OverlayTouchGuard {
    val touchOverlayDetected = AtomicBoolean(false)
    val overlayHandled = AtomicBoolean(false)
    val lastTouchedView = AtomicReference<View?>()


    fun handleOverlayTouch(
        context:  Activity,
        ev: MotionEvent,
        contentView: ViewGroup
    ): Boolean {
        // Once an overlay has been handled, every later touch returns true.
        if (overlayHandled.get()) return true
        if (touchOverlayDetected.get()) return false

        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            val flags = ev.flags
            // FLAG_WINDOW_IS_PARTIALLY_OBSCURED exists only from API 29.
            val isObstructed = (Build.VERSION.SDK_INT >= 29 && (flags and MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED) != 0) ||
                    ((flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0)

            // compareAndSet lets only the first obscured ACTION_DOWN post the UI task, even if
            // several arrive at once.
            if (isObstructed && touchOverlayDetected.compareAndSet(false, true)) {
                overlayHandled.set(true)

                context.runOnUiThread(TaskRunnable(6,context,contentView))

                return true
            }
        }
        return false
    }
}

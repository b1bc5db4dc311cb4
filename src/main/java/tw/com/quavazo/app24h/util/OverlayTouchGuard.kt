package tw.com.quavazo.app24h.util

import android.app.Activity
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

object OverlayTouchGuard {
    val touchOverlayDetected = AtomicBoolean(false)
    val overlayHandled = AtomicBoolean(false)
    @JvmField
    val lastTouchedView = AtomicReference<View?>()
    /** The touch-blocking overlay view, once attached (TaskRunnable kind 6). */
    val overlayView = AtomicReference<View?>()
    /** Cleared together with overlayView when attaching the overlay fails. */
    val overlayActive: AtomicBoolean get() = overlayHandled


    fun handleOverlayTouch(
        activity: Activity,
        ev: MotionEvent,
        overlays: ViewGroup?
    ): Boolean {
        // Once an overlay has been handled, every later touch returns true.
        if (overlayHandled.get()) return true
        if (touchOverlayDetected.get()) return false

        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            val flags = ev.flags
            // FLAG_WINDOW_IS_PARTIALLY_OBSCURED exists only from API 29.
            val isObstructed = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (flags and MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED) != 0) ||
                    ((flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0)

            // compareAndSet lets only the first obscured ACTION_DOWN post the UI task, even if
            // several arrive at once.
            if (isObstructed && touchOverlayDetected.compareAndSet(false, true)) {
                overlayHandled.set(true)

                activity.runOnUiThread { attachTouchBlocker(activity, overlays) }

                return true
            }
        }
        return false
    }

    /**
     * Attaches a full-size transparent view that swallows every touch, on [explicitWindowDecorView]
     * when it is attached (or has a parent), else on the activity's decor view. At most one
     * overlay is attached (overlayView guards it).
     */
    private fun attachTouchBlocker(activity: Activity, explicitWindowDecorView: ViewGroup?) {
        if (activity.isFinishing || activity.isDestroyed) return
        if (overlayView.get() != null) return

        val decorView = activity.window.decorView as? ViewGroup ?: return
        val targetView = explicitWindowDecorView?.takeIf { it.isAttachedToWindow || it.parent != null } ?: decorView

        val newOverlay = ComposeView(activity).apply {
            setContent {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Transparent)
                        .pointerInput(Unit) {
                            awaitEachGesture {
                                // requireUnconsumed = false lets a gesture start even when the
                                // down event was already consumed elsewhere.
                                awaitFirstDown(requireUnconsumed = false)
                                // Consumes every change until no pointer is pressed, so whole
                                // gestures are swallowed.
                                do {
                                    val event = awaitPointerEvent()
                                    event.changes.forEach { it.consume() }
                                } while (event.changes.any { it.pressed })
                            }
                        }
                )
            }
        }
        // Stored before addView, so a run that starts during attachment already sees an overlay.
        overlayView.set(newOverlay)
        runCatching {
            targetView.addView(
                newOverlay,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }.onFailure {
            // Both are cleared so a later run can try again.
            overlayView.set(null)
            overlayActive.set(false)
        }
    }
}

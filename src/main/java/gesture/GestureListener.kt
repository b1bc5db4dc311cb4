/*
 * Handles double taps from a GestureDetector, returning true so each one counts as consumed.
 */
package gesture

import android.view.GestureDetector
import android.view.MotionEvent
import listener.GestureCallback

class GestureListener(val callback: GestureCallback) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        e.x
        e.y
        return true
    }
}

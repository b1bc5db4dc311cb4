/*
 * Extends z0_2 to run drag events as coroutines. W0 runs the drag scope through s0.a at user-input
 * priority. X0 and Y0 launch G0_2 and H0_2 blocks only while L is set.
 */
package androidx.compose.foundation.gestures

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal class I0_2(
    canDrag: (Any?) -> Boolean,
    enabled: Boolean,
    interactionSource: androidx.compose.foundation.interaction.j_2?,
    orientation: Orientation
) : z0_2(canDrag, enabled, interactionSource, orientation) {

    lateinit var s0: J0_2

    lateinit var t0: Orientation

    var u0: Boolean = false

    lateinit var v0: Function3<Any?, Any?, Any?, Any?>

    lateinit var w0: Function3<Any?, Any?, Any?, Any?>

    var x0: Boolean = false

    override suspend fun W0(dragScope: x0_2) {
        s0.a(MutatePriority.UserInput, F0_2(dragScope, this, null))
    }

    override fun X0(startedPosition: Long) {
        if (L) {
            // A v0 equal to E0_2.a means no coroutine is launched for the drag start.
            if (v0 != E0_2.a) {
                // UNDISPATCHED runs the block on the caller's thread until its first suspension.
                D0().launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = G0_2(this, startedPosition, null)
                )
            }
        }
    }

    override fun Y0(velocity: Long) {
        if (L) {
            // Same guard as X0, comparing w0 with E0_2.b before launching for the drag end
            // velocity.
            if (w0 != E0_2.b) {
                D0().launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = H0_2(this, velocity, null)
                )
            }
        }
    }

    /**
     * Reports u0 unchanged.
     */
    override fun Z0(): Boolean {
        return u0
    }
}

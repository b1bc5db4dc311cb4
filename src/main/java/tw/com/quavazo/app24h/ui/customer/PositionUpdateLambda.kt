/*
 * Takes LayoutCoordinates and stores the node's root position in positionState, shifted up by
 * offsetPx and by offsetDp converted through density. A detached node stores (0, 0), and every
 * call writes the state once.
 */
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.math.roundToInt

class PositionUpdateLambda(
    val offsetPx: Float,
    val density: androidx.compose.ui.unit.Density,
    val offsetDp: Float,
    val positionState: MutableState<androidx.compose.ui.unit.IntOffset>,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        val layoutCoordinates = p1 as LayoutCoordinates
        val offset: androidx.compose.ui.unit.IntOffset
        if (layoutCoordinates.isAttached) {
            val absolutePos = layoutCoordinates.localToRoot(androidx.compose.ui.geometry.Offset.Zero) // guess: P = localToRoot (not localToWindow)
            // Rounded x, and y moved up by both offsets, packed into one value
            val x = absolutePos.x.roundToInt()
            // Example: a root y of 500, offsetPx 20 and offsetDp 8 at density 2 give 500 - 20 - 16
            // = 464.
            val y = (absolutePos.y - offsetPx - with(density) { androidx.compose.ui.unit.Dp(offsetDp).toPx() }).roundToInt()
            offset = androidx.compose.ui.unit.IntOffset(x, y)
        } else {
            offset = androidx.compose.ui.unit.IntOffset(0, 0)
        }
        positionState.value = offset
        return Unit
    }
}

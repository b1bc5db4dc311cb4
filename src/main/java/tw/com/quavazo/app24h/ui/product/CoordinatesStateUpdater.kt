/*
 * Layout callback that writes the measured height into paddingTop. It writes a float read from a
 * packed Long, minus bottom, into paddingBottom. Variant 1 calls it.j() first, and every other
 * variant skips that call.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates

class CoordinatesStateUpdater(
    private val bottom: Float,
    private val paddingTop: MutableFloatState,
    private val paddingBottom: MutableFloatState,
    private val variant: Int
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        when (variant) {
            1 -> {
                it.j()
                paddingTop.floatValue = it.size.height.toFloat()
                // The low 32 bits of the Long are used as a Float's bit pattern, not converted as
                // a number.
                paddingBottom.floatValue = Float.fromBits((it.P(0L) and 0xffffffffL).toInt()) - bottom
            }

            else -> {
                paddingTop.floatValue = it.size.height.toFloat()
                // y of the packed offset minus the given bottom
                paddingBottom.floatValue = Float.fromBits((it.P(0L) and 0xffffffffL).toInt()) - bottom
            }
        }
    }
}

/*
 * Writes a float into a Compose state, reading it from an argument whose type depends on kind: a
 * Float, layout coordinates or an Animatable.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.animation.core.Animatable

/** 將進度值或版面量測結果寫回浮點狀態。 */
class StateFloatSetter(
    private val state: androidx.compose.runtime.MutableFloatState,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Kind 0 casts the argument to Float, so a value of any other type throws.
            0 -> state.floatValue = value as Float
            // 視窗中的 y 位置加上高度，即元件底邊位置
            1, 2, 3, 4, 5, 6, 7 -> {
                val coordinates = value as LayoutCoordinates
                // For example, a node at window y 300 with height 120 stores 420.
                val bottom = coordinates.localToWindow(Offset.Zero).y + coordinates.size.height
                state.floatValue = bottom
            }
            8 -> {
                // The Animatable's value may be any Number and is converted to Float.
                val progress = ((value as Animatable<*, *>).value as Number).toFloat()
                state.floatValue = progress
            }
            else -> {
                val coordinates = value as LayoutCoordinates
                // Any other kind, including negative ones, stores only the height in pixels.
                state.floatValue = coordinates.size.height.toFloat()
            }
        }
    }
}

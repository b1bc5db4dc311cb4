package brush

import androidx.compose.ui.graphics.L_2
import androidx.compose.ui.graphics.q_2
import androidx.compose.ui.graphics.u

data class BrushStyle(val value: L_2, val alpha: Float) : ForegroundStyle {

    /**
     * Alpha comes from the constructor, separately from the brush value.
     */
    override fun alpha(): Float = alpha

    // A brush-based style has no solid color of its own
    override fun color(): Long = u.i

    override fun brush(): q_2 = value
}

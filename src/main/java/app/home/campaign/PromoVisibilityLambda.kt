package app.home.campaign

import androidx.compose.ui.layout.positionInWindow

// 元件底部位置小于 threshold 时执行 action
class PromoVisibilityLambda(
    val threshold: Float,
    val purpose: Int,
    val action: () -> Any?,
) : (Any?) -> Any? {

    /**
     * Both purposes run the same check, so purpose has no effect on the result.
     */
    override fun invoke(layoutCoordinates: Any?): Any? {
        val coordinates = layoutCoordinates as androidx.compose.ui.layout.LayoutCoordinates
        when (purpose) {
            0 -> {
                // The bottom edge is the top in the window plus the height. For example, 300f + 120 =
                // 420 < 500 runs action, while a sum equal to threshold does not.
                val height = coordinates.size.height.toFloat()
                if (coordinates.positionInWindow().y + height < threshold) {
                    action.invoke()
                }
                return Unit
            }
            else -> {
                val height = coordinates.size.height.toFloat()
                if (coordinates.positionInWindow().y + height < threshold) {
                    action.invoke()
                }
                return Unit
            }
        }
    }
}

package app.home.campaign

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
        val coordinates = layoutCoordinates as androidx.compose.ui.layout.x_2
        when (purpose) {
            0 -> {
                // The low 32 bits of s() are used as an int, and the low 32 bits of d(0L) are read
                // as float bits. For example, 300f + 120 = 420 < 500 runs action, while a sum
                // equal to threshold does not.
                val height = (coordinates.s() and 0xffffffffL).toInt().toFloat()
                if (java.lang.Float.intBitsToFloat((coordinates.d(0L) and 0xffffffffL).toInt()) + height < threshold) {
                    action.invoke()
                }
                return Unit
            }
            else -> {
                val height = (coordinates.s() and 0xffffffffL).toInt().toFloat()
                if (java.lang.Float.intBitsToFloat((coordinates.d(0L) and 0xffffffffL).toInt()) + height < threshold) {
                    action.invoke()
                }
                return Unit
            }
        }
    }
}

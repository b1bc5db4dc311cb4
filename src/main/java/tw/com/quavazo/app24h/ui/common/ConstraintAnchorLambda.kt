/*
 * Supplies reusable ConstrainScope blocks that link a composable to its parent. Each shared
 * instance in the companion fixes one mode, and invoke applies that mode's links.
 */
package tw.com.quavazo.app24h.ui.common

/**
 * ConstraintLayout 約束輔助函數
 *
 * 提供常用的約束設置簡寫
 */
class ConstraintAnchorLambda(
    val mode: Int
) : (androidx.constraintlayout.compose.ConstrainScope) -> Unit {
    /**
     * Go by mode, not name: fillParent (0) and alignStartEdge (1) both link start and center
     * vertically, and alignEndEdge (5) links bottom and centers horizontally.
     */
    companion object {
        @JvmField
        val fillParent = ConstraintAnchorLambda(0)
        @JvmField
        val alignStartEdge = ConstraintAnchorLambda(1)
        @JvmField
        val alignTopEdge = ConstraintAnchorLambda(2)
        @JvmField
        val alignBottomEdge = ConstraintAnchorLambda(3)
        @JvmField
        val spreadChain = ConstraintAnchorLambda(4)
        @JvmField
        val alignEndEdge = ConstraintAnchorLambda(5)
    }

    override fun invoke(scope: androidx.constraintlayout.compose.ConstrainScope) {
        when (mode) {
            0, 1 -> {
                val parent = scope.parent
                scope.start.linkTo(parent.start)
                scope.centerVerticallyTo(parent)
            }
            2 -> {
                // top 連結父頂部
                scope.top.linkTo(scope.parent.top)
            }
            3 -> {
                // bottom 連結父底部
                scope.bottom.linkTo(scope.parent.bottom)
            }
            4 -> {
                // top、bottom 都連結父層，高度設為 "spread"
                val parent = scope.parent
                scope.top.linkTo(parent.top)
                scope.bottom.linkTo(parent.bottom)
                // fillToConstraints stretches the height across the span between the two links set
                // just above.
                scope.height = androidx.constraintlayout.compose.Dimension.fillToConstraints
            }
            else -> {
                // Mode 5 and any unlisted mode end here.
                val parent = scope.parent
                scope.bottom.linkTo(parent.bottom)
                scope.centerHorizontallyTo(parent)
            }
        }
    }
}

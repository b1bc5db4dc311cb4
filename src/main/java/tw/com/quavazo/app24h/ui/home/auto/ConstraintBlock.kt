/*
 * Builds a constraint lambda that anchors a ConstraintLayout child to its parent. The companion
 * holds shared instances for flags 0 and 1, and any flag other than 0 takes the end-aligned
 * branch.
 */
package tw.com.quavazo.app24h.ui.home.auto

import androidx.constraintlayout.compose.ConstrainScope

class ConstraintBlock(val flag: Int): (ConstrainScope) -> Unit {
    companion object {
        // 對齊父容器的起始側與頂部
        val TOP_ALIGN = ConstraintBlock(0)
        // 對齊父容器的結束側並垂直置中
        val BOTTOM_ALIGN = ConstraintBlock(1)
    }

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            when (flag) {
                0 -> {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
                else -> {
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                }
            }
        }
    }
}

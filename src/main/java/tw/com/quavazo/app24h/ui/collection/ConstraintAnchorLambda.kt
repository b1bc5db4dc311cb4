/*
 * Supplies constrainAs blocks that pin a composable to its parent's top or bottom edge and also
 * centre it horizontally. Callers either build one from a variant number or reuse the two shared
 * instances in the companion.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.constraintlayout.compose.ConstrainScope

/**
 * ConstraintLayout 的 constrainAs lambda，依 variant 將一個 anchor 連到 parent。
 * companion object 提供兩個單例。
 */
class ConstraintAnchorLambda(private val variant: Int) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // Only 0 selects the top edge. Any other value, not just 1, falls through to the bottom
        // branch.
        when (variant) {
            0 -> {
                constrainScope.top.linkTo(constrainScope.parent.top)
                constrainScope.centerHorizontallyTo(constrainScope.parent)
            }
            else -> {
                constrainScope.bottom.linkTo(constrainScope.parent.bottom)
                constrainScope.centerHorizontallyTo(constrainScope.parent)
            }
        }
    }

    companion object {
        val TOP_ANCHOR: ConstraintAnchorLambda = ConstraintAnchorLambda(0)
        val BOTTOM_ANCHOR: ConstraintAnchorLambda = ConstraintAnchorLambda(1)
    }
}

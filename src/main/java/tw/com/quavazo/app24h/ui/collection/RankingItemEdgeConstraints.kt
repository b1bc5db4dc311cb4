/*
 * Turns an integer variant into one of several ConstraintLayout placements, measured against a
 * sibling reference parentRef and the enclosing layout parent. An instance is itself a
 * (ConstrainScope) -> Unit, so it can be passed wherever a constrainAs block is expected, and
 * nothing is linked until the layout calls invoke. Variants 0 to 5 each have their own branch, and
 * every other value, negative ones included, takes the last branch.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 依 variant 套用以 parentRef 為基準的 constrainAs 配置
 */
class RankingItemEdgeConstraints(
    val parentRef: ConstrainedLayoutReference,
    val variant: Int
) : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        with(constraint) {
            when (variant) {
                // Takes parentRef's horizontal span and sits directly below it.
                0 -> {
                    start.linkTo(parentRef.start)
                    end.linkTo(parentRef.end)
                    top.linkTo(parentRef.bottom)
                    width = Dimension.fillToConstraints
                }

                1 -> {
                    start.linkTo(parentRef.start)
                    end.linkTo(parentRef.end)
                    // Unlike variant 0, the bottom is pinned to the layout bottom instead of
                    // hanging off parentRef.
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }

                2 -> {
                    start.linkTo(parent.start)
                    end.linkTo(parentRef.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                    // Re-links top and bottom to parent, which the two lines above already did, so
                    // variants 2 and 3 end up with the same vertical placement.
                    centerVerticallyTo(parent)
                }

                3 -> {
                    start.linkTo(parent.start)
                    end.linkTo(parentRef.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }

                4 -> {
                    top.linkTo(parentRef.bottom)
                }

                5 -> {
                    // Fills from 16dp past the layout start to 8dp before parentRef; the else
                    // branch mirrors this on parentRef's end side.
                    start.linkTo(parent.start, margin = 16.dp)
                    end.linkTo(parentRef.start, margin = 8.dp)
                    width = Dimension.fillToConstraints
                    centerVerticallyTo(parent)
                }

                else -> {
                    start.linkTo(parentRef.end, margin = 8.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                    width = Dimension.fillToConstraints
                    centerVerticallyTo(parent)
                }
            }
        }
    }
}

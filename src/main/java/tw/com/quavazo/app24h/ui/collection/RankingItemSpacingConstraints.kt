/*
 * Maps an integer variant to one ConstraintLayout placement relative to a sibling reference
 * parentRef and the enclosing parent, with margins computed from position through
 * scaleWidthFactor. The instance is a (ConstrainScope) -> Unit, so it is handed to constrainAs and
 * applied only when invoke runs. Two call shapes are used: an integer base followed by position,
 * or position followed by a decimal value. Variants 0 to 10 are handled, with 7 and 8 sharing a
 * branch, and any other value takes the final one.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import tw.com.quavazo.app24h.util.scaleWidth
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * 依 variant 套用 constrainAs 配置，邊距依 position 縮放
 */
class RankingItemSpacingConstraints(
    val position: Int,
    val parentRef: ConstrainedLayoutReference,
    val variant: Int
) : (ConstrainScope) -> Unit {

    /**
     * Takes the same three values in another order and forwards them unchanged, so both
     * constructors give the same configuration.
     */
    constructor(parentRef: ConstrainedLayoutReference, position: Int, variant: Int) : this(position, parentRef, variant)

    override fun invoke(constraint: ConstrainScope) {
        with(constraint) {
            when (variant) {
                0 -> {
                    // Sits right of parentRef and stretches to the layout end, offset from the
                    // layout top.
                    start.linkTo(parentRef.end, margin = scaleWidthFactor(12, position))
                    end.linkTo(parent.end, margin = scaleWidthFactor(8, position))
                    top.linkTo(parent.top, margin = scaleWidthFactor(4, position))
                    width = Dimension.fillToConstraints
                }

                1 -> {
                    // Stretches from the layout start to parentRef's start and is vertically
                    // centered.
                    start.linkTo(parent.start, margin = scaleWidthFactor(position, 18.47f))
                    end.linkTo(parentRef.start)
                    width = Dimension.fillToConstraints
                    centerVerticallyTo(parent)
                }

                2 -> {
                    start.linkTo(parentRef.end, margin = scaleWidthFactor(position, 11.47f))
                    end.linkTo(parent.end, margin = scaleWidthFactor(position, 17.55f))
                    // The top edge is aligned with parentRef's top rather than the layout's.
                    top.linkTo(parentRef.top)
                    width = Dimension.fillToConstraints
                }

                3 -> {
                    start.linkTo(parentRef.start)
                    // No width is set, so this branch only anchors the start and bottom edges.
                    bottom.linkTo(parent.bottom, margin = scaleWidthFactor(position, 7.35f))
                }

                4 -> {
                    start.linkTo(parent.start)
                    end.linkTo(parentRef.start, margin = scaleWidthFactor(8, position))
                    width = Dimension.fillToConstraints
                    centerVerticallyTo(parent)
                }

                5 -> {
                    // Variants 5 and 6 differ only in the base passed to scaleWidthFactor, 9
                    // versus 4.
                    top.linkTo(parentRef.bottom, margin = scaleWidthFactor(9, position))
                }

                6 -> {
                    top.linkTo(parentRef.bottom, margin = scaleWidthFactor(4, position))
                }

                7, 8 -> {
                    start.linkTo(parentRef.end, margin = scaleWidthFactor(8, position))
                    centerVerticallyTo(parent)
                }

                9 -> {
                    top.linkTo(parent.top, margin = scaleWidthFactor(12, position))
                    // Held between the layout top and parentRef's top.
                    bottom.linkTo(parentRef.top, margin = scaleWidthFactor(8, position))
                }

                10 -> {
                    start.linkTo(parentRef.end, margin = scaleWidthFactor(18, position))
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                }

                else -> {
                    // Held between parentRef's bottom and the layout bottom, with the same scaled
                    // margin on both sides.
                    top.linkTo(parentRef.bottom, margin = scaleWidthFactor(12, position))
                    bottom.linkTo(parent.bottom, margin = scaleWidthFactor(12, position))
                }
            }
        }
    }
}

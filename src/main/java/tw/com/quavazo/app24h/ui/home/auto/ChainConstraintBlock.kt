/*
 * Builds a reusable constraint lambda for a ConstraintLayout child placed to the right of the from
 * reference. flag picks one of three layouts, and factor is passed with each base margin to
 * scaleWidthFactor. Because the class is itself a (ConstrainScope) -> Unit, an instance can be
 * handed directly to constrainAs.
 */
package tw.com.quavazo.app24h.ui.home.auto

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * 每個元件的constraint
 * @param from 來源的ConstrainedReference 作為參考的元件
 * @param to 另一側作為參考的ConstrainedReference
 */
class ChainConstraintBlock(
    val from: ConstrainedLayoutReference,
    val factor: Int, // scaleWidthFactor值
    val to: ConstrainedLayoutReference,
    val flag: Int
): (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // Flag 1 stretches the child between from and to and centers it vertically. Flag 0
            // stretches it from from to the parent's end, below to and above the parent's bottom.
            // Any other value spans from to to and takes the parent's full height.
            when(flag) {
                1 -> {
                    start.linkTo(from.end, margin = scaleWidthFactor(8, factor))
                    end.linkTo(to.start, margin = scaleWidthFactor(8, factor))
                    // fillToConstraints makes the width the space left between the two horizontal
                    // links, not the content width.
                    width = Dimension.fillToConstraints
                    centerVerticallyTo(parent)
                }
                0 -> {
                    start.linkTo(from.end, margin = scaleWidthFactor(8, factor))
                    end.linkTo(parent.end, margin = scaleWidthFactor(4, factor))
                    bottom.linkTo(parent.bottom, margin = scaleWidthFactor(12, factor))
                    top.linkTo(to.bottom, margin = scaleWidthFactor(4, factor))
                    width = Dimension.fillToConstraints
                }
                else -> {
                    start.linkTo(from.end, margin = scaleWidthFactor(8, factor))
                    end.linkTo(to.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
            }
        }
    }
}

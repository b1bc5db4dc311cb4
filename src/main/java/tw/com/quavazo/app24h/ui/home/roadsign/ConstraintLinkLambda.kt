/*
 * Constraint lambda for constrainAs that places an element against two other references, with kind
 * picking one of three layouts; endRef is a neighbour above in kind 0 but an end anchor otherwise.
 */
package tw.com.quavazo.app24h.ui.home.roadsign

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

class ConstraintLinkLambda(
    private val startRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference,
    private val kind: Int,
) : (ConstrainScope) -> Unit {
    override fun invoke(s: ConstrainScope) {
        when (kind) {
            // Right of startRef and 4.dp below endRef, stretched to the parent's end and bottom;
            // fillToConstraints makes the width span the gap between the start and end links.
            0 -> {
                s.start.linkTo(startRef.end, 8.dp)
                s.end.linkTo(s.parent.end, 4.dp)
                s.bottom.linkTo(s.parent.bottom, 12.dp)
                s.top.linkTo(endRef.bottom, 4.dp)
                s.width = Dimension.fillToConstraints
            }

            // Links between the two references, then centers the element in the parent on both
            // axes.
            1 -> {
                s.start.linkTo(startRef.end, 0.dp)
                s.end.linkTo(endRef.start, 0.dp)
                s.centerHorizontallyTo(s.parent)
                s.centerVerticallyTo(s.parent)
            }

            else -> {
                // Any other kind fills the space between startRef and endRef and the parent's full
                // height.
                s.start.linkTo(startRef.end, 8.dp)
                s.end.linkTo(endRef.start, 0.dp)
                s.top.linkTo(s.parent.top, 0.dp)
                s.bottom.linkTo(s.parent.bottom, 0.dp)
                s.width = Dimension.fillToConstraints
                s.height = Dimension.fillToConstraints
            }
        }
    }
}

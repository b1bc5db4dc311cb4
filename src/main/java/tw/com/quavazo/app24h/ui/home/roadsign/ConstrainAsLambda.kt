/*
 * Constraint lambda for constrainAs that picks one of two fixed placements by kind: kind 0 pins
 * the element to the parent's top-start corner with no margin.
 */
package tw.com.quavazo.app24h.ui.home.roadsign

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

class ConstrainAsLambda(
    private val kind: Int,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        when (kind) {
            0 -> {
                constraintScope.start.linkTo(constraintScope.parent.start, 0.dp)
                constraintScope.top.linkTo(constraintScope.parent.top, 0.dp)
            }

            else -> {
                // Every other kind, for example 1, anchors it to the parent's bottom-start corner
                // with 8.dp margins.
                constraintScope.start.linkTo(constraintScope.parent.start, 8.dp)
                constraintScope.bottom.linkTo(constraintScope.parent.bottom, 8.dp)
            }
        }
    }
}

/*
 * Constrains a composable to its parent's top, bottom and start. Its end goes to a given anchor or
 * to the parent end. An instance is passed as the constraint block for a ConstraintLayout
 * reference.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainSpreadLambda(
    private val isStartAligned: Boolean,
    private val startAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            // Stop 12dp before the anchor when it is shown, otherwise stretch to the parent end.
            if (isStartAligned) {
                end.linkTo(startAnchor.start, 12.dp)
            } else {
                end.linkTo(parent.end)
            }

            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // fillToConstraints takes the size from the linked edges and not from the content, so
            // both axes follow the links above.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}

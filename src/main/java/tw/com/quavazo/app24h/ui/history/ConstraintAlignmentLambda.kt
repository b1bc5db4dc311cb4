/*
 * Constraint block that pins a composable to its parent's top edge and centres it horizontally.
 */
package tw.com.quavazo.app24h.ui.history

import androidx.constraintlayout.compose.ConstrainScope

internal val ConstraintAlignmentLambda: ConstrainScope.() -> Unit = {
    top.linkTo(anchor = parent.top)
    centerHorizontallyTo(parent)
}

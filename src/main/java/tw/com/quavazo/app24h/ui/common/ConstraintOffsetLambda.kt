/*
 * Builds a ConstrainScope block that links the composable to reference.f on one side or the other
 * by the sign of offset, then passes the parent to a.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstraintOffsetLambda(
    val offset: Float,
    val reference: ConstrainedLayoutReference,
    val kind: Int,
) : (Any?) -> Any {
    // A non-negative offset links one side to the reference, a negative one the opposite side.
    override fun invoke(p1: Any?): Any =
        if (kind == 0) {
            val constrainScope = p1 as ConstrainScope
            val targetRef = reference.f
            // Float.compare sends 0.0f down the first path, while -2.5f takes the second with a
            // 2.5.dp margin. -0.0f compares below 0.0f, so it takes the second path with a zero
            // margin.
            if (java.lang.Float.compare(offset, 0.0f) >= 0) {
                constrainScope.e.linkTo(targetRef, offset.dp)
            } else {
                constrainScope.g.linkTo(targetRef, (-offset).dp)
            }
            constrainScope.a(constrainScope.parent)
            Unit
        } else {
            val constrainScope = p1 as ConstrainScope
            val targetRef = reference.f
            if (java.lang.Float.compare(offset, 0.0f) >= 0) {
                constrainScope.e.linkTo(targetRef, offset.dp)
            } else {
                constrainScope.g.linkTo(targetRef, (-offset).dp)
            }
            constrainScope.a(constrainScope.parent)
            Unit
        }
}

/*
 * Casts its argument to ConstrainScope, then pins the constrained item to the parent's bottom edge
 * and centers it horizontally. The companion object holds two shared instances, one for variant 0
 * and one for variant 1.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.constraintlayout.compose.ConstrainScope

class ConstraintLambda(private val variant: Int) :
    (Any?) -> Any {
    override fun invoke(scope: Any?): Any {
        // Any variant other than 0, such as 1 for variantOne, takes the else branch. An argument
        // that is not a ConstrainScope throws ClassCastException.
        return when(variant) {
            0 -> {
                scope as ConstrainScope
                // Link this item's anchor to the parent's anchor, then center it on the parent
                scope.bottom.linkTo(scope.parent.bottom)
                scope.centerHorizontallyTo(scope.parent)
                // Unit is returned to match the Any return type.
                Unit
            }
            else -> {
                scope as ConstrainScope
                scope.bottom.linkTo(scope.parent.bottom)
                scope.centerHorizontallyTo(scope.parent)
                Unit
            }
        }
    }

    companion object {
        val variantZero = ConstraintLambda(0)
        val variantOne = ConstraintLambda(1)
    }
}

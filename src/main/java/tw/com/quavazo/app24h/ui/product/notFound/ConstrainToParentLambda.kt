/*
 * Constraint block for a ConstraintLayout child that pins the child's bottom to the parent's
 * bottom and centers it horizontally within the parent.
 */
package tw.com.quavazo.app24h.ui.product.notFound

object ConstrainToParentLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as androidx.constraintlayout.compose.ConstrainScope
        val anchor = scope.bottom
        val parent = scope.parent
        anchor.linkTo(parent.bottom)
        scope.centerHorizontallyTo(parent)
        return Unit
    }
}

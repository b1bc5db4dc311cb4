package tw.com.quavazo.app24h.ui.product.notFound

/**
 * This pins anchor f to parent edge e with a 0 offset, then applies b to the whole parent.
 */
object ConstrainToParentLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as androidx.constraintlayout.compose.c_2
        val anchor = scope.f
        val parent = scope.c
        io.sentry.internal.debugmeta.c_2.p(anchor, parent.e, 0.0f, 6)
        androidx.constraintlayout.compose.c_2.b(scope, parent)
        return Unit
    }
}

/*
 * Stateless function object that hands values from the given scope to AnchorLinks.linkTo and then
 * passes the scope to c_2.a, in that order.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.constraintlayout.compose.c_2
import layout.AnchorLinks

object ConstrainTopToParent : (c_2) -> Unit {
    override fun invoke(scope: c_2) {
        AnchorLinks.linkTo(scope.e, scope.c.d, 0.0F, 6)
        c_2.a(scope, scope.c)
    }
}

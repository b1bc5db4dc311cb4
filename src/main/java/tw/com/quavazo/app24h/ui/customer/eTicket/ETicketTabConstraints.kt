/*
 * Constraint block that pins a composable to the parent's top, horizontally centered.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.constraintlayout.compose.ConstrainScope

internal val ETicketTabConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    centerHorizontallyTo(parent)
}

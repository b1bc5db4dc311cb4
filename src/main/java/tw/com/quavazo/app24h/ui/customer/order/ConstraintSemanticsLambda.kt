@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package tw.com.quavazo.app24h.ui.customer.order

import androidx.constraintlayout.compose.designInfoProvider

/**
 * Each receiver is passed to the designInfoProvider setter along with the measurer captured at construction.
 */
class ConstraintSemanticsLambda(
    private val measurer: androidx.constraintlayout.compose.Measurer2
) : (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        p1.designInfoProvider = measurer
    }
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.ui.home

import androidx.constraintlayout.compose.designInfoProvider

/**
 * 把测量器挂到语义属性上
 */
class ProductCardSemanticsLambda(
    private val measurer: androidx.constraintlayout.compose.Measurer
) : Function1<androidx.compose.ui.semantics.SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        // Only the designInfoProvider setter runs here; no other semantics property is set.
        p1.designInfoProvider = measurer
    }
}

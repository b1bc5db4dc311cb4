/*
 * Semantics block for the sale layout that passes the receiver and the captured measurer to
 * f0_2.a; the lambda keeps no state beyond that measurer.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR", "EXPOSED_PARAMETER_TYPE")
package tw.com.quavazo.app24h.ui.product.notFound

import androidx.constraintlayout.compose.f0_2

import kotlin.jvm.internal.Lambda

class SaleSemanticsLambda(private val measurer: androidx.constraintlayout.compose.Measurer2) : Lambda<Unit>(1), (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        f0_2.a(receiver, measurer)
    }
}

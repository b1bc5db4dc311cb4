package tw.com.quavazo.app24h.ui.product.notFound

import androidx.compose.ui.semantics.C_2
import androidx.constraintlayout.compose.f0_2
import androidx.constraintlayout.compose.y_2

import kotlin.jvm.internal.Lambda

/**
 * Captures only the measurer; each semantics receiver is forwarded with it unchanged.
 */
class SaleSemanticsLambda(private val measurer: y_2) : Lambda<Unit>(1), (C_2) -> Unit {
    override fun invoke(receiver: C_2) {
        f0_2.a(receiver, measurer)
    }
}

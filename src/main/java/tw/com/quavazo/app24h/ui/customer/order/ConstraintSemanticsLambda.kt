package tw.com.quavazo.app24h.ui.customer.order

/**
 * Each receiver is passed to f0_2.a along with the measurer captured at construction.
 */
class ConstraintSemanticsLambda(
    private val measurer: androidx.constraintlayout.compose.y_2
) : (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        androidx.constraintlayout.compose.f0_2.a(p1, measurer)
    }
}

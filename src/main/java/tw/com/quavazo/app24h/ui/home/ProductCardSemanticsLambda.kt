package tw.com.quavazo.app24h.ui.home

/**
 * 把测量器挂到语义属性上
 */
class ProductCardSemanticsLambda(
    private val measurer: androidx.constraintlayout.compose.y_2
) : Function1<androidx.compose.ui.semantics.SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        // Only f0_2.a runs here; no other semantics property is set.
        androidx.constraintlayout.compose.f0_2.a(p1, measurer)
    }
}

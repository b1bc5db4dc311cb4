package tw.com.quavazo.app24h.ui.common

internal class TextHeadlineCardSemanticsBlock(
    private val measurer: androidx.constraintlayout.compose.y_2,
) : Function1<androidx.compose.ui.semantics.C_2, Unit> {
    /**
     * Does no work itself; scope and measurer are forwarded unchanged.
     */
    override fun invoke(scope: androidx.compose.ui.semantics.C_2) {
        // scope 為 semantics scope
        androidx.constraintlayout.compose.f0_2.a(scope, measurer)
    }
}

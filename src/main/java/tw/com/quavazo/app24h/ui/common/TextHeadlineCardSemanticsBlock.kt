@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.common

internal class TextHeadlineCardSemanticsBlock(
    private val measurer: androidx.constraintlayout.compose.Measurer2,
) : Function1<androidx.compose.ui.semantics.SemanticsPropertyReceiver, Unit> {
    /**
     * Does no work itself; scope and measurer are forwarded unchanged.
     */
    override fun invoke(scope: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        // scope 為 semantics scope
        androidx.constraintlayout.compose.f0_2.a(scope, measurer)
    }
}

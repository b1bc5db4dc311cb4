package tw.com.quavazo.app24h.ui.search

import kotlin.jvm.internal.Lambda

class SearchTextFieldConstraintLayout4(
    private val measurer: androidx.constraintlayout.compose.y_2
) : Lambda<Unit>(1), Function1<androidx.compose.ui.semantics.SemanticsPropertyReceiver, Unit> {

    /**
     * Each semantics request is passed with the measurer captured at construction.
     */
    override fun invoke(semanticsReceiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        androidx.constraintlayout.compose.f0_2.a(semanticsReceiver, measurer)
    }
}

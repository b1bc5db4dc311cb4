package tw.com.quavazo.app24h.ui.collection

import androidx.compose.ui.semantics.C_2
import androidx.constraintlayout.compose.f0_2
import androidx.constraintlayout.compose.y_2

class SemanticsLambda(
    private val measurer: y_2
) : (C_2) -> Unit {
    /**
     * Delegates to f0_2.a with the measurer captured at construction.
     */
    override fun invoke(semantics: C_2) {
        f0_2.a(semantics, measurer)
    }
}

package tw.com.quavazo.app24h.ui.common

import androidx.constraintlayout.compose.f0_2
import androidx.constraintlayout.compose.y_2

internal class ConstraintSemanticsBlock(private val measurer: y_2) : (androidx.compose.ui.semantics.C_2) -> Unit {
    /**
     * Delegates the whole semantics block to f0_2.a with the stored measurer.
     */
    override fun invoke(p1: androidx.compose.ui.semantics.C_2) {
        f0_2.a(p1, measurer)
    }
}

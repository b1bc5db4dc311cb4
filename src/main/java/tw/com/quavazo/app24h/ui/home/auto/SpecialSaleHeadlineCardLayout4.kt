package tw.com.quavazo.app24h.ui.home.auto

import androidx.constraintlayout.compose.f0_2
import androidx.constraintlayout.compose.y_2

class SpecialSaleHeadlineCardLayout4(
    private val measurer: y_2,
) : (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit {
    /**
     * Passes the receiver together with the captured measurer to f0_2.a.
     */
    override fun invoke(semantics: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        f0_2.a(
            semantics,
            measurer
        )
    }
}

package tw.com.quavazo.app24h.ui.collection

import androidx.compose.runtime.e0_2
import androidx.constraintlayout.compose.q_2

class RemeasureAction(
    private val remeasureRequesterState: e0_2<Boolean>,
    private val constraintSet: q_2
) : () -> Unit {
    /**
     * Toggling guarantees the value differs from before on every call, so each call registers as a
     * change.
     */
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.e = true
    }
}

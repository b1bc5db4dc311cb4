@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.common

import androidx.constraintlayout.compose.designInfoProvider

internal class ConstraintSemanticsBlock(private val measurer: androidx.constraintlayout.compose.Measurer2) : (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit {
    /**
     * Delegates the whole semantics block to the designInfoProvider setter with the stored measurer.
     */
    override fun invoke(p1: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        p1.designInfoProvider = measurer
    }
}

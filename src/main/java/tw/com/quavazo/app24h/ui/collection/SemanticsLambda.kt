/*
 * Semantics block that sets the measurer captured at construction as designInfoProvider on
 * whatever receiver it runs against; it keeps no other state.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR", "EXPOSED_PARAMETER_TYPE")
package tw.com.quavazo.app24h.ui.collection

import androidx.constraintlayout.compose.designInfoProvider

class SemanticsLambda(
    private val measurer: androidx.constraintlayout.compose.Measurer2
) : (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit {
    /**
     * Delegates to the designInfoProvider setter with the measurer captured at construction.
     */
    override fun invoke(semantics: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        // The property is overwritten on every run, so running the block again with the same
        // measurer changes nothing.
        semantics.designInfoProvider = measurer
    }
}

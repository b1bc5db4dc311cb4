/*
 * Semantics block that sets the measurer as the node's designInfoProvider.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.common

import androidx.constraintlayout.compose.designInfoProvider

internal class TextHeadlineCardSemanticsBlock(
    private val measurer: androidx.constraintlayout.compose.Measurer2,
) : Function1<androidx.compose.ui.semantics.SemanticsPropertyReceiver, Unit> {
    /**
     * Every invocation assigns the same measurer instance.
     */
    override fun invoke(scope: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        // scope 為 semantics scope
        scope.designInfoProvider = measurer
    }
}

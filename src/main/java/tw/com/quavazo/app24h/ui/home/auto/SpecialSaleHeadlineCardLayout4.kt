@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.ui.home.auto

import androidx.constraintlayout.compose.designInfoProvider
import androidx.constraintlayout.compose.Measurer2

class SpecialSaleHeadlineCardLayout4(
    private val measurer: Measurer2,
) : (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit {
    /**
     * Hands the captured measurer to the semantics as its design info provider.
     */
    override fun invoke(semantics: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}

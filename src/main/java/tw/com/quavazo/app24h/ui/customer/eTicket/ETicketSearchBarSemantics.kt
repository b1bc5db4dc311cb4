/*
 * Semantics block that assigns the measurer to the design info provider property, so anything
 * reading that property from this layout node's semantics gets the measurer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Exposes the measurer as the layout's design info provider.
 */
internal class ETicketSearchBarSemantics(private val measurer: Measurer) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsReceiver: SemanticsPropertyReceiver) {
        semanticsReceiver.designInfoProvider = measurer
    }
}

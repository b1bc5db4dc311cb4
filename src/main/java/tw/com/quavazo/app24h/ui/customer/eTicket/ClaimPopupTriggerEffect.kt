/*
 * Opens the claim popup for claimId when a new triggerKey arrives, unless the popup is already
 * consumed. It records the handled key, expands the local popup, then in viewModelScope sets the
 * rule type to CLAIM and the query content to claimId.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tw.com.quavazo.shared24h.client.RuleType

@Composable
fun ClaimPopupTriggerEffect(
    triggerKey: Long,
    claimId: String,
    eTicketViewModel: ETicketViewModel,
    handledTriggerKey: MutableState<Long>,
    consumedClaimPopup: MutableState<Boolean>,
    localShowClaimPopup: MutableState<Boolean>
){
    LaunchedEffect(triggerKey, claimId) {
        // A new trigger allows the claim popup to be shown again
        if (handledTriggerKey.value != -1L && handledTriggerKey.value != triggerKey) {
            setVisible(consumedClaimPopup, false)
        }

        // A blank claimId or a consumed popup stops here, leaving handledTriggerKey as it was, so
        // the -1L start value survives until a popup actually opens.
        if (claimId.isBlank() || consumedClaimPopup.value) return@LaunchedEffect

        handledTriggerKey.value = triggerKey
        setExpanded(localShowClaimPopup, true)
        eTicketViewModel.viewModelScope.launch {
            setRuleType(eTicketViewModel, RuleType.CLAIM)
        }
        eTicketViewModel.viewModelScope.launch {
            setQueryContent(claimId)
        }
    }
}

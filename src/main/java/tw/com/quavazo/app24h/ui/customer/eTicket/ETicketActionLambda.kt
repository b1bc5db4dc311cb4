/*
 * Zero-argument callback whose action is chosen by varargs. With 0 it starts ETicketRuleRefresher
 * on the view model's scope and sets state to true. Any other value collapses state through
 * ETicketListPage, clears the pending redeem order id and reloads the ticket list.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.ETicketRepository

class ETicketActionLambda(private val viewModel: ETicketViewModel, private val state: MutableState<Boolean>, private val varargs: Int) : () -> Unit {

    override fun invoke(): Unit {
        when (varargs) {
            0 -> {
                viewModel.viewModelScope.launch {
                    ETicketRuleRefresher(viewModel)
                }
                // launch returns at once, so state becomes true before the refresher coroutine has
                // finished.
                state.value = true
            }

            else -> {
                ETicketListPage.setExpanded(state, false)
                ETicketRepository.redeemOrderId.value = null
                // refresh only invalidates the paging source if the pager has already built one.
                viewModel.refresh()
            }
        }
    }
}

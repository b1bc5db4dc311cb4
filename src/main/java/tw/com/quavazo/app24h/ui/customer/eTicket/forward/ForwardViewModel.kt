package tw.com.quavazo.app24h.ui.customer.eTicket.forward

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.ui.categories.region.active.ETicketVo

/**
 * A forward that failed: the e-ticket API's [code] and [message], and its [extraData] ("qty": how
 * many tickets can still go, with code 400-015).
 */
class ErrorState(val code: String, val message: String?, val extraData: Map<*, *>?) : ForwardState()

/**
 * The forward page's work: sending a share of a ticket to someone else. [uiState] is Idle until a
 * forward is sent, Ready once it went out (its link and code in [claimInfo]), or an [ErrorState].
 */
class ForwardViewModel : ViewModel() {

    val uiState = MutableStateFlow<ForwardState>(ForwardStateIdle.INSTANCE)

    private val _claimInfo = MutableStateFlow<TransferClaimInfo?>(null)

    /** The forward that went out: its id, claim code, claim link, claim-by time, ticket and count. */
    val claimInfo: StateFlow<TransferClaimInfo?> = _claimInfo.asStateFlow()

    private val _isSending = MutableStateFlow(false)
    val isSending: StateFlow<Boolean> = _isSending.asStateFlow()

    /** Forwards [qty] tickets of [vo] (its order, product and transfer setting). */
    suspend fun sendTransferDraft(vo: ETicketVo, qty: Int) {
        _isSending.value = true
        try {
            val response = ETicketRepository.transferETicket(qty, vo.orderid, vo.id, vo.transferId.orEmpty())
            if (response != null && response.isSuccess()) {
                val detail = response.detail.orEmpty()
                _claimInfo.value = TransferClaimInfo(
                    id = detail["id"]?.toString(),
                    verifyCode = detail["verifyCode"]?.toString(),
                    claimUrl = detail["claimUrl"]?.toString(),
                    expireTime = detail["expireTime"]?.toString(),
                    prodName = vo.title,
                    selectedQty = qty,
                )
                uiState.value = ForwardStateReady.INSTANCE
            } else {
                // A null reply (logged out or the call failed) has no code of its own.
                uiState.value = ErrorState(response?.code ?: "", response?.msg, response?.detail)
            }
        } finally {
            _isSending.value = false
        }
    }

    /** Starts [sendTransferDraft] in this view model's scope. */
    fun send(vo: ETicketVo, qty: Int) {
        viewModelScope.launch { sendTransferDraft(vo, qty) }
    }

    /** Back to the form after an error was shown. */
    fun clearError() {
        if (uiState.value is ErrorState) uiState.value = ForwardStateIdle.INSTANCE
    }
}

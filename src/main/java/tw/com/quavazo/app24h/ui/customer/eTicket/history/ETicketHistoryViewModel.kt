package tw.com.quavazo.app24h.ui.customer.eTicket.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import kotlinx.collections.immutable.persistentListOf

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import tw.com.quavazo.app24h.service.ETicketRepository
import androidx.paging.map
import kotlinx.coroutines.flow.map
import ticket.ETicketDetailResponseVo
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.ProductDisplayHelper
import tw.com.quavazo.app24h.ui.categories.region.active.ETicketVo
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketPagingSource
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketRecommendation
import tw.com.quavazo.app24h.ui.customer.eTicket.toETicketVo
import tw.com.quavazo.shared24h.client.EticketStatus
import tw.com.quavazo.shared24h.client.MemberServiceClient
import tw.com.quavazo.shared24h.client.NorteFenClient
import tw.com.quavazo.shared24h.client.ProductRepository

/**
 * Holds the tab and sort state for ticket history. sortIndex picks the starting tab, and any
 * out-of-range index falls back to PURCHASED.
 */
class ETicketHistoryViewModel(
    sortIndex: Int = 0
) : ViewModel() {

    /**
     * Keeps the latest source the pager created, so that a sort change can invalidate it.
     */
    var pagingSource: ETicketPagingSource?=null

    private var loadJob: Job? = null

    private val sortStateRepo: ProductRepository = ProductRepository()

    private val ticketStateRepo: NorteFenClient = NorteFenClient()

    val tabStateFlow = MutableStateFlow(
        ETicketHistoryUiState(
            tabList = persistentListOf("購買", "兌換", "轉贈", "受贈", "失效"),
            sortState = sortStateFor(sortIndex),
            selectedTabIndex = sortIndex
        )
    )

    val tabState: StateFlow<ETicketHistoryUiState> = tabStateFlow.asStateFlow()

    val errorFlow = MutableStateFlow<String?>(null)

    val errorState: StateFlow<String?> = errorFlow.asStateFlow()

    val claimingState = ETicketRepository.eTicketDetail

    val transferringState = ETicketRepository.transferBusy

    val expiredState = ETicketRepository.loading

    /**
     * Each new source reads the sort state that is current when it is created.
     */
    val pagingData = Pager(
            config = PagingConfig(
                pageSize = 10
            ), pagingSourceFactory = {
                ETicketPagingSource("", EticketStatus.valueOf(tabStateFlow.value.sortState.name), 0, null).also { pagingSource = it }
            }).flow.cachedIn(scope = viewModelScope)

    fun setSortState(index: Int) {
        viewModelScope.launch {
            val sortState = sortStateFor(index)

            // A tab change clears any earlier error.
            errorFlow.value = null

            tabStateFlow.update {
                it.copy(sortState = sortState, selectedTabIndex = index)
            }

            // The state must be updated before invalidating, so the rebuilt source loads the new
            // tab. This is null before the first load.
            pagingSource?.invalidate()
        }
    }

    fun cancelTransfer(transferId: String) {
        viewModelScope.launch {
            ETicketRepository.cancelTransfer(transferId)
        }
    }

    init {
        viewModelScope.launch {
        }
    }

    // ── The history page (historyScreen) ───────────────────────────────────

    /** The tickets of the selected tab, as the history list and its detail sheet take them. */
    val ticketPagingFlow = pagingData.map { page -> page.map { it.toETicketVo() } }

    private val _recommendation = MutableStateFlow<ETicketRecommendation?>(null)

    /** The products recommended on the selected tab while it has no tickets; null until loaded. */
    val recommendation: StateFlow<ETicketRecommendation?> = _recommendation.asStateFlow()

    private val _purchaseInfo = MutableStateFlow<ETicketDetailResponseVo?>(null)

    /** The order detail (vouchers, times) of the ticket whose sheet is open. */
    val purchaseInfo: StateFlow<ETicketDetailResponseVo?> = _purchaseInfo.asStateFlow()

    private val _isDetailLoading = MutableStateFlow(false)
    val isDetailLoading: StateFlow<Boolean> = _isDetailLoading.asStateFlow()

    private val _needRefresh = MutableStateFlow<Boolean?>(null)

    /** True once a transfer was taken back, until the list has been reloaded. */
    val needRefresh: StateFlow<Boolean?> = _needRefresh.asStateFlow()

    /** Shows tab [index]; its recommendations load again when it has no tickets. */
    fun selectTab(index: Int) {
        _recommendation.value = null
        setSortState(index)
    }

    /** Reloads the tickets of the selected tab. */
    fun refresh() {
        _needRefresh.value = false
        pagingSource?.invalidate()
    }

    /** Loads the products recommended for the selected tab when it has no tickets. */
    fun fetchEmptyPageData() {
        val sortState = tabStateFlow.value.sortState
        viewModelScope.launch {
            val result = when (sortState) {
                ETicketHistorySortState.PURCHASED -> ticketStateRepo.fetchTicketHistoryPurchasedRecommendation()
                ETicketHistorySortState.USED -> ticketStateRepo.fetchTicketHistoryRedeemedRecommendation()
                ETicketHistorySortState.TRANSFERRED -> ticketStateRepo.fetchTicketHistoryTransferredRecommendation()
                ETicketHistorySortState.CLAIMED -> ticketStateRepo.fetchTicketHistoryReceivedRecommendation()
                ETicketHistorySortState.EXPIRED -> ticketStateRepo.fetchTicketHistoryExpiredRecommendation()
            }
            val products = result?.prods?.let { prods ->
                ProductDisplayHelper.buildDisplayProductVos(prods.map { ProductSearchVo(id = it.productId, prodName = it.name) })
            }
            if (sortState == tabStateFlow.value.sortState) {
                _recommendation.value = ETicketRecommendation(products)
            }
        }
    }

    /** Loads the order detail of [ticket] in the list of the selected tab, for its sheet. */
    fun loadDetail(ticket: ETicketVo) {
        val status = EticketStatus.valueOf(tabStateFlow.value.sortState.name)
        viewModelScope.launch {
            _purchaseInfo.value = null
            _isDetailLoading.value = true
            try {
                val uuid = LoginManager.runInCoroutineScope().uuid
                // The detail query takes the order, product, count and transfer, then the used,
                // cancel and end dates (MemberServiceClient passes them on by position).
                _purchaseInfo.value = uuid?.let {
                    MemberServiceClient(null).queryEticketDetail(
                        it, status, ticket.orderid, ticket.id, ticket.remainingCount, ticket.transferId.orEmpty(),
                        ticket.usedDate.orEmpty(), ticket.cancelDate.orEmpty(), ticket.expiryDate,
                    )
                }
            } finally {
                _isDetailLoading.value = false
            }
        }
    }

    /** Takes back the transfer of [ticket]; the list reloads when that worked. */
    fun cancelTransfer(ticket: ETicketVo?) {
        val transferId = ticket?.transferId?.takeIf { it.isNotBlank() } ?: return
        viewModelScope.launch {
            ETicketRepository.cancelTransfer(transferId)
            if (ETicketRepository.transferBusy.value == true) _needRefresh.value = true
        }
    }

    companion object {
        /**
         * Same order as tabList: index 0 is PURCHASED through index 4, EXPIRED. Any other index
         * gives PURCHASED.
         */
        fun sortStateFor(index: Int) = when (index) {
            0 -> ETicketHistorySortState.PURCHASED
            1 -> ETicketHistorySortState.USED
            2 -> ETicketHistorySortState.TRANSFERRED
            3 -> ETicketHistorySortState.CLAIMED
            4 -> ETicketHistorySortState.EXPIRED
            else -> ETicketHistorySortState.PURCHASED
        }
    }
}

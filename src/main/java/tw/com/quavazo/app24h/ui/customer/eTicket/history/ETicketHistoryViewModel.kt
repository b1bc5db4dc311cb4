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
    var pagingSource: ETicketHistoryPagingSource?=null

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
                ETicketHistoryPagingSource(tabStateFlow.value.sortState).also { pagingSource = it }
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

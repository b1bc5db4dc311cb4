/*
 * Holds paged order data for a screen, loading normal orders and refund items into separate state
 * flows through one fetch method. Each fetch type keeps its own job. A new fetch therefore cancels
 * only the earlier fetch of the same type, and the other type keeps running.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.client.OrderClient
import tw.com.quavazo.shared24h.network.CreditCardContinuation

class OrderViewModel(defaultTab: OrderTabEnum = OrderTabEnum.ORDER) : ViewModel() {
    private var orderJob: Job? = null
    private var detailJob: Job? = null
    private val apiService = ApiClient()
    val apiRequest = OrderClient()

    private val _ordersState = MutableStateFlow<PagingData<OrderMainVo>>(PagingData.empty())
    val orders: StateFlow<PagingData<OrderMainVo>> = _ordersState.asStateFlow()

    private val _prodsState = MutableStateFlow<PagingData<OrderMainVo>>(PagingData.empty())
    val prods: StateFlow<PagingData<OrderMainVo>> = _prodsState.asStateFlow()

    private val _tabState = MutableStateFlow<OrderTabEnum?>(defaultTab)
    val tab: StateFlow<OrderTabEnum?> = _tabState.asStateFlow()

    private val _fetchState = MutableStateFlow<CreditCardContinuation?>(CreditCardContinuation())
    val fetchStatus: StateFlow<CreditCardContinuation?> = _fetchState.asStateFlow()

    /**
     * The key is handed to every new OrderPagingSource, and calling again with the same type
     * replaces that type's stream.
     */
    fun fetchOrders(orderFetchType: OrderFetchType, key: String) {
        when (orderFetchType) {
            OrderFetchType.Normal -> orderJob?.cancel()
            OrderFetchType.Refund -> detailJob?.cancel()
        }

        val job = viewModelScope.launch {
            // Pages are 6 items, with a first load of 6. cachedIn binds the paged data to this
            // launched coroutine, so cancelling the job stops it.
            Pager(
                config = PagingConfig(pageSize = 6, initialLoadSize = 6),
                pagingSourceFactory = { OrderPagingSource(key, apiRequest, orderFetchType) }
            ).flow.cachedIn(this).collect { data ->
                when (orderFetchType) {
                    OrderFetchType.Normal -> _ordersState.emit(data)
                    OrderFetchType.Refund -> _prodsState.emit(data)
                }
            }
        }
        // The job is stored after launch so that the next call of the same type can cancel it.
        when (orderFetchType) {
            OrderFetchType.Normal -> orderJob = job
            OrderFetchType.Refund -> detailJob = job
        }
    }
}

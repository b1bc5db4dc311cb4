/*
 * Backs the coupon list screen with two streams. The first is a StateFlow of UI state whose
 * disclaimer list is filled once, on an IO coroutine, when the view model is created. The second
 * is a Pager flow of CouponPagingSource pages cached in viewModelScope. The factory reads status
 * each time it builds a source, so a new status applies only to sources created afterwards.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tw.com.quavazo.shared24h.client.CouponClient.CouponActStatus
import tw.com.quavazo.shared24h.client.DefaultCouponClient

class CouponListViewModel(private val context: Context): ViewModel() {
    val client = DefaultCouponClient()

    var status: CouponActStatus = CouponActStatus.Used
    lateinit var pagingSource: CouponPagingSource

    private val _state = MutableStateFlow(CouponHistoryUiState(true, emptyList()))
    val state: StateFlow<CouponHistoryUiState> = _state.asStateFlow()
    /**
     * Adds Dispatchers.IO to viewModelScope's context so the disclaimer fetch runs off the main
     * thread yet is cancelled with the view model.
     */
    private val ioScope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO)
    init {
        ioScope.launch {
            loadDisclaimers()
        }
    }

    private suspend fun loadDisclaimers() {
        val list = client.fetchDisclaimers("disclaimer")
        val currentState = _state.value
        _state.value = currentState.copy(disclaimerList = list)
    }

    // 提供分頁資料流，並且緩存結果
    val pagingData = Pager(
        config = PagingConfig(pageSize = 10),
        pagingSourceFactory = {
            CouponPagingSource(context, couponActStatus = this.status)
        }
    ).flow.cachedIn(viewModelScope)
}

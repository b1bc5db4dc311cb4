package tw.com.quavazo.app24h.ui.customer.subscribe

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.shared24h.client.MemberSettingClient
import tw.com.quavazo.shared24h.client.fetchSubscriptionPaymentUrl

/**
 * 我的定期購：目前的分頁（進行中／已結束）與該分頁的訂單分頁資料。
 */
class SubscribeViewModel : ViewModel() {

    val client = MemberSettingClient(LoginManager.getLoginHeaders())

    val mutableStatus = MutableStateFlow(SubscribeUiState(SubscribeStatusEnum.IN_PROGRESS))
    val uiState: StateFlow<SubscribeUiState> = mutableStatus.asStateFlow()

    /** The source the pager reads now; each new one is made for the tab selected then. */
    var pagingSource: SubscribePagingSource = SubscribePagingSource(mutableStatus.value.tabStatus)

    val subscribeList: Flow<PagingData<SubscribeItemVo>> =
        Pager(PagingConfig(pageSize = 10)) { PagingSourceAction(this, 1).invoke() as SubscribePagingSource }
            .flow
            .cachedIn(viewModelScope)

    /** Tab [index] 1 is ending, any other in progress; a change of tab reloads the list. */
    fun selectTab(index: Int) {
        val status = if (index == 1) SubscribeStatusEnum.ENDING else SubscribeStatusEnum.IN_PROGRESS
        if (status != mutableStatus.value.tabStatus) {
            mutableStatus.value = SubscribeUiState(status)
            refresh()
        }
    }

    /** Reloads the list of the current tab. */
    fun refresh() {
        PagingSourceAction(this, 0).invoke()
    }

    /** The payment page of order [ordId], or null. */
    suspend fun getPaymentUrl(ordId: String): String? = client.fetchSubscriptionPaymentUrl(ordId)

    /** The page to open for order [orderId] (its payment page); blank when there is none. */
    suspend fun fetchOrderDetail(orderId: String): String = getPaymentUrl(orderId) ?: ""
}

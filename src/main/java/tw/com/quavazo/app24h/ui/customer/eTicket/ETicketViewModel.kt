package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.google.android.gms.internal.mlkit_vision_internal_vkp.x7_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.shared24h.client.NorteFenClient
import tw.com.quavazo.shared24h.client.MemberServiceClient
import tw.com.quavazo.shared24h.client.ProductRepository

class ETicketViewModel(initialTabIndex: Int) : ViewModel() { // ETicketViewModel: 集中管理 ETicket 狀態與事件

    /**
     * The no-argument constructor starts on tab 0.
     */
    constructor() : this(0)

    // 分頁的資料來源，由 pagingFlow 建立
    lateinit var pagingSource: ETicketPagingSource

    var loadETicketListJob: Job? = null

    val memberServiceClient = MemberServiceClient(null)

    val productRepository = ProductRepository()

    val norteFenClient = NorteFenClient()

    // 內部狀態流（可變）
    val _uiState = MutableStateFlow(
        ETicketUiState(
            x7_2.a(
                arrayOf(
                    ETicketTabItem("\u5168\u90e8"),
                    ETicketTabItem("\u96a8\u884c\u53d6"),
                    ETicketTabItem("\u5546\u54c1\u5238"),
                    ETicketTabItem("\u8d08\u54c1\u5238")
                )
            ),
            initialTabIndex,
            "",
            null,
            null,
            ""
        )
    )

    // 對外狀態流（不可變）
    val uiState: StateFlow<ETicketUiState> = _uiState.asStateFlow()

    // 核銷結果狀態
    val _redeemResult = MutableStateFlow<ETicketApi.RedeemOrderResponse.RespData.RespExt?>(null)
    val redeemResultState: StateFlow<ETicketApi.RedeemOrderResponse.RespData.RespExt?> = _redeemResult.asStateFlow()

    val eTicketDetail = ETicketRepository.eTicketDetail

    val loadingClaimingState = ETicketRepository.loadingClaimingState

    val claimingState = ETicketRepository.claimingState

    val transferResultSource = ETicketRepository.transferResultSource

    val redeemResultSource = ETicketRepository.redeemResultSource

    val loadingSource = ETicketRepository.loadingSource

    // 載入狀態
    val _loading = MutableStateFlow(true)
    /**
     * Starts as true; resetIndex sets it to true again on every tab switch.
     */
    val loadingFlow: StateFlow<Boolean> = _loading.asStateFlow()

    val shareState = ETicketRepository.shareState

    // 分頁資料
    val pagingFlow = Pager(
        config = PagingConfig(pageSize = 10),
        pagingSourceFactory = { pagingSource = ETicketPagingSource(_uiState.value); pagingSource }
    ).flow.cachedIn(viewModelScope)

    init {
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            ReloadTicketsCoroutine(this@ETicketViewModel)
        }
    }

    fun enterEticketDetail(orderId: String, prodId: String, transferId: String, canceldt: String, quantity: Int, enddt: String, useddt: String) {
        // Argument order differs here: quantity becomes the third argument of
        // EnterEticketDetailCoroutine.
        viewModelScope.launch {
            EnterEticketDetailCoroutine(orderId, prodId, quantity, transferId, canceldt, enddt, useddt)
        }
    }

    // 分頁資料來源已建立時，使其失效以重新載入
    fun refresh() {
        // pagingSource is assigned only when the Pager first calls its factory. Before that there
        // is nothing to invalidate, and reading it would throw
        // UninitializedPropertyAccessException.
        if (::pagingSource.isInitialized) {
            // Invalidation makes the Pager call the factory again, which builds a new
            // ETicketPagingSource from the current _uiState.value.
            pagingSource.invalidate()
        }
    }
}

package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketTabVo as ETicketTabItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.ETicketRepository
import androidx.compose.runtime.MutableState
import app.serialization.ApiResponse
import kotlinx.coroutines.flow.update
import tw.com.quavazo.app24h.service.ProductDisplayHelper
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.categories.region.active.ETicketVo
import tw.com.quavazo.app24h.navigation.ETicketForwardDestination
import tw.com.quavazo.shared24h.client.EticketStatus
import tw.com.quavazo.shared24h.client.vo.StatusCode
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
            listOf(*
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
    val _redeemResult = MutableStateFlow<ApiResponse?>(null)
    val redeemResultState: StateFlow<ApiResponse?> = _redeemResult.asStateFlow()

    val eTicketDetail = ETicketRepository.eTicketDetail

    val loadingClaimingState = ETicketRepository.transferBusy // guess: the busy flag of the repository's transfer calls

    val claimingState = ETicketRepository.claiming

    val transferResultSource = ETicketRepository.transferInfo

    val redeemResultSource = ETicketRepository.redeemResult

    val loadingSource = ETicketRepository.loading

    // 載入狀態
    val _loading = MutableStateFlow(true)
    /**
     * Starts as true; resetIndex sets it to true again on every tab switch.
     */
    val loadingFlow: StateFlow<Boolean> = _loading.asStateFlow()

    val shareState = ETicketRepository.bindResult // guess: the result of binding (sharing) a ticket

    // 分頁資料
    val pagingFlow = Pager(
        config = PagingConfig(pageSize = 10),
        pagingSourceFactory = { _uiState.value.let { s -> pagingSource = ETicketPagingSource(s.keyword, EticketStatus.USABLE, s.selectedTabIndex, s.eTicketListSortType) }; pagingSource }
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
            TransferTicketCoroutine(orderId, prodId, quantity, transferId, canceldt, enddt, useddt)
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

    // ── The e-ticket page (ETicketScreen) ──────────────────────────────────

    /** The tickets of the selected tab, keyword and order, page by page. */
    val tickets = pagingFlow

    val _recommendation = MutableStateFlow<ETicketRecommendation?>(null)

    /** The products recommended under the list of the selected tab; null until loaded. */
    val recommendation: StateFlow<ETicketRecommendation?> = _recommendation.asStateFlow()

    /** The reply to the last claim of a transferred ticket that failed. */
    val _transferResult = MutableStateFlow<ApiResponse?>(null)
    val transferResult: StateFlow<ApiResponse?> = _transferResult.asStateFlow()

    /** The reply to the last redemption of a voucher from the ticket sheet. */
    val _sendResult = MutableStateFlow<ApiResponse?>(null)
    val sendResult: StateFlow<ApiResponse?> = _sendResult.asStateFlow()

    /** The server's message of the last finished action (a claim or a redemption). */
    val _actionMessage = MutableStateFlow("")
    val actionMessage: StateFlow<String> = _actionMessage.asStateFlow()

    /** Whether the page is on screen, for the view placement event (guess: the page is shown while this view model lives). */
    val isPageVisible: StateFlow<Boolean> = MutableStateFlow(true).asStateFlow()

    /** The transfer a claim link points at (transfer info), or the failed reply of its look-up. */
    val _claimInfo = MutableStateFlow<ApiResponse?>(null)
    val claimInfo: StateFlow<ApiResponse?> = _claimInfo.asStateFlow()

    /** Becomes true when a claim of a transferred ticket succeeded. */
    val _claimFinished = MutableStateFlow(false)
    val claimFinished: StateFlow<Boolean> = _claimFinished.asStateFlow()

    /** Looks up the transfer [transferId] of a claim link ([requestTime] is when the link was opened). */
    fun getClaimInfo(transferId: String, requestTime: Long) {
        viewModelScope.launch {
            ETicketRepository.getTransferInfo(transferId)
            _claimInfo.value = ETicketRepository.transferInfo.value ?: ApiResponse(StatusCode.ERROR.value, null)
        }
    }

    fun clearClaimInfo() {
        _claimInfo.value = null
    }

    /**
     * Claims the transfer [id] with the member's [code]; [apiState] shows the request running.
     * Success marks the claim finished with the server's message; a failure goes to transferResult.
     */
    fun confirmClaim(id: String, prodId: String, code: String, apiState: MutableState<ClaimApiState>) {
        _claimFinished.value = false
        apiState.value = ClaimApiState(0, true)
        viewModelScope.launch {
            val response = memberServiceClient.claimEticketTransfer(id, code)
            apiState.value = ClaimApiState(0, false)
            if (response.isSuccess()) {
                _actionMessage.value = response.msg.orEmpty()
                _claimFinished.value = true
            } else {
                _transferResult.value = response
            }
        }
    }

    fun clearTransferResult() {
        _transferResult.value = null
    }

    fun clearSendResult() {
        _sendResult.value = null
    }

    /** Loads the e-ticket rules for the rules popup. */
    fun loadStatement() {
        viewModelScope.launch {
            ETicketRuleRefresher(this@ETicketViewModel, null).refresh()
        }
    }

    /** Reports that the ticket list of the selected tab was shown. */
    fun sendViewPlacement() {
        // The tab index gives the feature value; any other index sends "".
        val feature = when (_uiState.value.selectedTabIndex) {
            0 -> "all"
            1 -> "pickup"
            2 -> "product-coupon"
            3 -> "gift-coupon"
            else -> ""
        }
        SstEventTracker.enqueueTypedEvent(
            "member_tickets",
            "viewPlacement",
            EventTracking(
                placement = Placement("member-ticket-list-app-list"),
                feature = Feature(id = "feature-app-ticket-list", value = feature),
            ),
        )
    }

    /**
     * Loads the recommended products of the selected tab; with an empty list ([isEmpty]) also the
     * address of the category the empty state links to. Results for a tab no longer selected are
     * dropped.
     */
    fun refreshRecommendation(isEmpty: Boolean) {
        val tabIndex = _uiState.value.selectedTabIndex
        viewModelScope.launch {
            if (isEmpty) {
                val regionUrl = norteFenClient.fetchTicket711GoToRegionUrl()
                if (tabIndex == _uiState.value.selectedTabIndex) {
                    _uiState.update { it.copy(regionUrl = regionUrl.orEmpty()) }
                }
            }
            val result = when (tabIndex) {
                1 -> norteFenClient.fetchTicket711Recommendation()
                2 -> norteFenClient.fetchTicketProductRecommendation()
                3 -> norteFenClient.fetchTicketGiftRecommendation()
                else -> norteFenClient.fetchTicketAllRecommendation()
            }
            val products = result?.prods?.let { prods ->
                ProductDisplayHelper.buildDisplayProductVos(prods.map { ProductSearchVo(id = it.productId, prodName = it.name) })
            }
            if (tabIndex == _uiState.value.selectedTabIndex) {
                _recommendation.value = ETicketRecommendation(products)
            }
        }
    }

    /** The page a linked ticket opens instead of its sheet; "" for other tickets. */
    fun detailUrl(ticket: ETicketItemVo): String =
        if (ticket.isLinkedTicket == 1) ticket.linkedTicketUrl.orEmpty() else ""

    /** The ticket as the ticket sheet and the forward page take it. */
    fun toETicketVo(ticket: ETicketItemVo): ETicketVo = ticket.toETicketVo()

    /** The ticket last sent to the forward page, for that page's "selectedVoucher". */
    var forwardVoucher: ETicketVo? = null

    /** The route of the page that forwards [ticket] to someone else; the ticket becomes [forwardVoucher]. */
    fun forwardRoute(ticket: ETicketItemVo): String {
        forwardVoucher = ticket.toETicketVo()
        return ETicketForwardDestination.INSTANCE.route
    }

    /** Shows tab [index]: the keyword and the order are cleared and the list and recommendations reload. */
    fun selectTab(index: Int) {
        _recommendation.value = null
        resetIndex(index)
    }

    fun changeKeyword(keyword: String) {
        _uiState.update { it.copy(keyword = keyword) }
    }

    /** Lists the tickets of the keyword typed. */
    fun search() {
        refresh()
    }

    /** Switches the expiry-date order (none, then earliest first, then latest first, and so on). */
    fun changeSortType() {
        sortByDate()
    }

    /** After an action of the ticket sheet: a success reloads the list. */
    fun onActiveResult(success: Boolean) {
        if (success) refresh()
    }

    /** Redeems the voucher [voucherId] of the ticket sheet; the reply goes to sendResult. */
    fun onActiveAction(voucherId: String) {
        viewModelScope.launch {
            val response = memberServiceClient.redeemEticket(voucherId)
            _actionMessage.value = response.msg.orEmpty()
            if (response.isSuccess()) {
                ETicketRepository.markVoucherUsed(voucherId)
            }
            _sendResult.value = response
        }
    }
}

package tw.com.quavazo.app24h.ui.customer.coupon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import app.serialization.ApiResponse
import coupon.Coupon
import coupon.CouponGetBySerialRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.api.CouponApi

/**
 * The member's coupons in the state [status] ("Uncollected", "UnUsed", "Used", "Expired"), page
 * by page (pages from 1); an empty page ends the list.
 */
class CouponRowsPagingSource(
    private val api: CouponApi,
    private val status: String,
    private val group: String?,
) : PagingSource<Int, Coupon>() {

    override fun getRefreshKey(state: PagingState<Int, Coupon>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Coupon> = try {
        val page = params.key ?: 1
        val memberId = LoginManager.runInCoroutineScope().uuid.orEmpty()
        val data = if (memberId.isBlank()) null else api.fetchCouponList(memberId = memberId, status = status, group = group, offset = page, limit = PAGE_SIZE)
        val rows = data?.List?.Rows.orEmpty()
        // The next page exists while fewer rows than the total have been loaded.
        val loaded = (page - 1) * PAGE_SIZE + rows.size
        LoadResult.Page(rows, if (page == 1) null else page - 1, if (rows.isEmpty() || loaded >= (data?.List?.TotalRows ?: 0)) null else page + 1)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    companion object {
        /** Every page asks for this many coupons, so page n starts at coupon (n - 1) * 10. */
        const val PAGE_SIZE = 10
    }
}

/**
 * The coupon pages' work against the coupon API: the member's coupons by state, taking a coupon of
 * the coupon center, binding a coupon by its serial, and the coupon notes.
 */
class CouponScreenViewModel : ViewModel() {

    private val api = CouponApi(HttpClientHandler())

    companion object {
        // Every coupon page's lists (each page has a view model of its own), so that a take or a
        // serial on one page loads the others' lists again too.
        private val sources = java.util.concurrent.ConcurrentHashMap<String, CouponRowsPagingSource>()
    }

    private val flows = mutableMapOf<String, Flow<PagingData<Coupon>>>()

    /**
     * The member's coupons in the state [status] (of the group [group] only, "New" for the newly
     * taken ones, when given), shared while this view model lives.
     */
    fun coupons(status: String, group: String? = null): Flow<PagingData<Coupon>> = flows.getOrPut("$status/$group") {
        val size = CouponRowsPagingSource.PAGE_SIZE
        Pager(PagingConfig(pageSize = size, initialLoadSize = size)) {
            CouponRowsPagingSource(api, status, group).also { sources["$status/$group"] = it }
        }.flow.cachedIn(viewModelScope)
    }

    /** Loads every coupon page's lists again (after a coupon was taken or bound). */
    fun refresh() {
        sources.values.forEach { it.invalidate() }
    }

    private val _message = MutableStateFlow<String?>(null)

    /** The result of the last take or serial: the server's word (or the app's text for it); null when shown. */
    val message: StateFlow<String?> = _message.asStateFlow()

    fun clearMessage() {
        _message.value = null
    }

    private val _showAuthCode = MutableStateFlow(true)

    /** Whether the serial form asks for a verification code too (it does when unknown). */
    val showAuthCode: StateFlow<Boolean> = _showAuthCode.asStateFlow()

    private val _rules = MutableStateFlow<List<String>>(emptyList())

    /** The notes of the coupons shown with the usage popup. */
    val rules: StateFlow<List<String>> = _rules.asStateFlow()

    init {
        viewModelScope.launch { _showAuthCode.value = api.checkShowAuthCode() }
    }

    /** Loads the notes of coupons of [type] for the usage popup. */
    fun loadRules(type: String) {
        viewModelScope.launch { _rules.value = api.fetchCouponRules(type).orEmpty() }
    }

    /**
     * Takes the coupon of the coupon center [actId] for the member; [texts] gives the message for
     * the server's reply (its Msg, or null when the call failed).
     */
    fun take(actId: String, texts: (String?) -> String) {
        viewModelScope.launch {
            val memberId = LoginManager.runInCoroutineScope().uuid.orEmpty()
            val result = api.fetchCouponsById(memberId, listOf(actId))?.firstOrNull { it.Id == actId }
            _message.value = texts(result?.Msg)
            refresh()
        }
    }

    /**
     * Binds the coupon of [serial] (with its verification code [authCode], if blank none) to the
     * member and waits for the reply (at most 2 s): success, or the server's message with the field
     * it is about (400-01-003: the verification code, else the serial); a failed call gives
     * "其他錯誤" (other error). On success the lists load again.
     */
    fun sendSerial(serial: String, authCode: String): ResStringVo = try {
        runBlocking(Dispatchers.IO) {
            withTimeout(2000) {
                val memberId = LoginManager.runInCoroutineScope().uuid.orEmpty()
                val response = api.redeemCouponBySerial(memberId, CouponGetBySerialRequest(serial.trim(), authCode.ifBlank { null })) as ApiResponse
                if (response.isSuccess()) refresh()
                ResStringVo(response.isSuccess(), response.msg.orEmpty(), if (response.code == "400-01-003") ResErrorEnum.AUTH else ResErrorEnum.CODE)
            }
        }
    } catch (e: Exception) {
        ResStringVo("其他錯誤", false)
    }
}

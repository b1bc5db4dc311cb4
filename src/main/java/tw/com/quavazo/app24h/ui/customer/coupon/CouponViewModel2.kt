/*
 * Backs a coupon screen with three jobs: it pages coupons through a Paging pager, loads a
 * disclaimer list into a UI state flow when the model is created, and claims coupons one at a time
 * or in bulk. The claim methods send the logged-in user's uuid and the coupon ids to the coupon
 * service. They update each claimed CouponVo's couponStatus state in place and return a ResVo that
 * pairs a string resource with a success flag.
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.shared24h.client.CouponActService

class CouponViewModel2(
    internal val context: Context
) : ViewModel() {
    private val couponClient = CouponActService()

    /**
     * Assigned only inside the pager's factory, so reading it before the flow is first collected
     * throws UninitializedPropertyAccessException.
     */
    lateinit var pagingSource: CouponPagingSource

    private val mutableUiState = MutableStateFlow(CouponCenterUiState(isLoading = false, disclaimer=emptyList()))

    val uiState =  mutableUiState.asStateFlow()

    /**
     * Shares viewModelScope's Job, so this work is cancelled with the view model but runs on the
     * IO dispatcher.
     */
    private val scope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO)

    private val mutableLoading = MutableStateFlow(false)
    val isLoading =  mutableLoading.asStateFlow()

    val couponPages =
        Pager(
            config = PagingConfig(
                pageSize = 10
            ),
            pagingSourceFactory = {
                CouponPagingSource(context, this, CouponStatus.UNUSED).also {
                    pagingSource = it
                }
            }
        )
            .flow
            .cachedIn(viewModelScope)

    init {
        // Starts the disclaimer load as soon as the view model exists, without blocking
        // construction.
        scope.launch { refreshCoupons() }
    }

    private suspend fun refreshCoupons() {
        loadDisclaimer()
    }

    private suspend fun loadDisclaimer() {
        val statusList = couponClient.getDisclaimerList("disclaimer")
        // copy replaces only the disclaimer field and leaves isLoading as it was.
        mutableUiState.value = mutableUiState.value.copy(disclaimer = statusList )
    }

    /***
     * 領取全部優惠卷
     */
    suspend fun getAllCoupon(list: List<CouponVo>): ResVo{
        return try {
            val idList = list.map { it.id }

            val coupons = couponClient.getCouponStatusItem(
                LoginManager.runInCoroutineScope().uuid?:"", idList)

            if (!coupons.isNullOrEmpty()){
                // Only entries marked Success are matched back to the input list by id; a claimed
                // coupon becomes UNUSED if usable, otherwise ADD_CALENDAR.
                coupons.filter { it.msg == "Success" }.forEach { status ->
                    list.find { it.id == status.id }?.let {
                        it.couponStatus.value = if (it.isCanUse){
                            CouponStatus.UNUSED
                        } else {
                            CouponStatus.ADD_CALENDAR
                        }
                    }
                }

                when{
                    // Checks run in order, so any success wins: Success plus Sent reports success,
                    // Sent plus Sent reports already sent, and Sent plus Finished falls through to
                    // fail.
                    coupons.any { it.msg == "Success" }-> {
                        ResVo(R.string.coupon_get_success, true)
                    }
                    coupons.all { it.msg == "Finished" }->{
                        ResVo(R.string.coupon_get_null, false)
                    }
                    coupons.all { it.msg == "Sent" }->{
                        ResVo(R.string.coupon_get_already_sent, false)
                    }
                    else -> {
                        ResVo(R.string.coupon_get_fail, false)
                    }
                }
            }else{
                // A null or empty response counts as a failure.
                ResVo(R.string.coupon_get_fail, false)
            }
        }catch (e: Exception){
            // Any exception from the service or the login lookup is turned into a failure result
            // instead of being thrown.
            ResVo(R.string.coupon_get_fail, false)
        }

    }

    /***
     * 取得優惠卷
     */
    suspend fun getCoupon(coupon: CouponVo): ResVo{
        return try {
            val couponIds = listOf(coupon.id)

            val status = couponClient.getCouponStatusItem(
                LoginManager.runInCoroutineScope().uuid?:"", couponIds)

            // Only the first entry's msg decides the result; a null or empty list falls to the
            // fail branch.
            when(status?.firstOrNull()?.msg ){
                "Success" -> {
                    coupon.couponStatus.value = if (coupon.isCanUse){
                        CouponStatus.UNUSED
                    } else {
                        CouponStatus.ADD_CALENDAR
                    }
                    ResVo(R.string.coupon_get_success, true)
                }
                "Sent" -> {
                    ResVo(R.string.coupon_get_already_sent, false)
                }
                "Finished" -> {
                    ResVo(R.string.coupon_get_null, false)
                }
                else -> {
                    ResVo(R.string.coupon_get_fail, false)
                }
            }
        }catch (e: Exception){
            ResVo(R.string.coupon_get_fail, false)
        }
    }
/***
 * 連動相關
 */
    fun launchCoupon(url: String) {
        // Fire-and-forget: the caller gets no result or error from the click event.
        scope.launch {
            performClickEvent(url, null, null)
        }
    }

}

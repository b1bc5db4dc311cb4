/*
 * Backs the coupon list screen. On creation it fetches unused coupon groups on an IO scope tied to
 * the ViewModel and publishes them as header tabs in couponState. A Pager builds
 * CouponPagingSource instances, which read this ViewModel, and keeps the newest one so that
 * setFilter can change filterTag and actGroup and then invalidate it to reload. It also sends
 * analytics events for button clicks.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import android.content.Context
import android.os.Bundle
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
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.shared24h.client.CouponActService
import tw.com.quavazo.shared24h.client.CouponClient.CouponActGroup
import tw.com.quavazo.shared24h.client.CouponClient.CouponActStatus
import tw.com.quavazo.shared24h.client.MemberServiceClient

class CouponViewModel(
    private val context: Context,
    isNewGroup: Boolean
) : ViewModel() {
    /**
     * Sent as the "user_id" analytics parameter. It stays null until a caller sets it.
     */
    var userId : String? = null
    private val couponClient = CouponActService()
    private val memberService = MemberServiceClient()

    private var filterTag: String = "all"
    /**
     * When isNewGroup is true, the list starts on the New group. Otherwise no group is selected.
     */
    private var actGroup: CouponActGroup? = if(isNewGroup) CouponActGroup.New else null

    /**
     * Uses viewModelScope's job, so this work is cancelled when the ViewModel is cleared, but it
     * runs on the IO dispatcher.
     */
    private val ioScope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO)

    private val mutableCouponState = MutableStateFlow(MyCouponUiState())
    val couponState: StateFlow<MyCouponUiState> = mutableCouponState.asStateFlow()

    private val mutableHasCoupons = MutableStateFlow<Boolean>(false)
    val hasCoupons = mutableHasCoupons.asStateFlow()

    //Loading State
    private val mutableLoading = MutableStateFlow<Boolean>(false)
    val loading = mutableLoading.asStateFlow()

    private var pagingSource: CouponPagingSource? = null
    private val pagingConfig = PagingConfig(pageSize = 10)
    /**
     * The initial key is 0. Each refresh creates a new source, and the factory stores it so that
     * the filter can be changed later.
     */
    val pagingData = Pager(pagingConfig, 0) {
        CouponPagingSource(this).also { pagingSource = it }
    }.flow
        .cachedIn(viewModelScope)


    init {
        ioScope.launch {
            loadCoupons()
        }
    }

    /**
     * The change is ignored when the tag and group are the same as now. It is also dropped when no
     * paging source has been created yet, because the fields are set only inside the let block.
     */
    fun setFilter(newTag: String, newGroup: CouponActGroup?) {
        if (filterTag != newTag ||
            actGroup != newGroup) {
            pagingSource?.let {
                filterTag = newTag
                actGroup = newGroup
                it.invalidate()
            }
        }
    }

    private suspend fun loadCoupons() {
        // Returns with no tabs when there is no login info or token.
        val n = memberService.loadLoginInfoSuspend(true) ?: return
        val tokenData = n.token ?: return
        val response = couponClient.fetchCouponActsByStatusSuspend(tokenData, CouponActStatus.UnUsed, 10)

        val tagList =
            response?.groups
                ?.map{ e->
                    val groupName =e.groupName
                    val name = e.count
                    // The tab label is the group name followed by its count. For example,
                    // groupName "Food" with count 3 gives "Food(3)".
                    TabItemVo(
                        itemId = e.groupId,
                        itemName = "$groupName($name)",
                        testTagId = e.groupId,
                        expandedTestTagId = e.groupId
                    )
                } ?: emptyList()

        // copy keeps every other UI state field and replaces only headTag.
        mutableCouponState.value = mutableCouponState.value.copy(headTag = tagList)
    }

    /**
     * Asks for at most one uncollected item, because only whether one exists matters.
     */
    private suspend fun checkMyActStatus(){
        //檢查是否有未領取
        val uncollectedResponse = couponClient.fetchCouponActsByStatusSuspend(
            uuid = (LoginManager.getLoginUser() as App24hUser).uuid ?: "",
            status = CouponActStatus.Uncollected,
            take = 1
        )
        // A null response, a null result or an empty items list all give false.
        val hasCouponValue = !(uncollectedResponse?.result?.items.isNullOrEmpty() )
        mutableHasCoupons.value = hasCouponValue
    }

    fun trackButtonClick(itemName: String,
                         promotionName: String? = null,
                         promotionCode: String? = null) {
        val analytics = Bundle().apply {
            putString("user_id", userId)
            putString("item_name", itemName)
            promotionName?.let { putString("promotion_name", it)}
            promotionCode?.let { putString("promotion_id", it)}


        }
        // Every click is logged under the same event name. promotion_name and promotion_id are
        // added only when they are given.
        AnalyticsTracker.trackEvent("customer_center_button_click", analytics)
    }
}

/*
 * Loads coupons page by page and turns each raw coupon into a CouponVo with display strings, a tag
 * and a status. load treats a missing key as page 1, refreshes the keyword there, fetches with the
 * logged-in uuid, and remembers the server's page count so keys beyond it return an empty page.
 * The keyword, together with isUseable, decides whether an unused coupon is usable or needs a
 * calendar entry. Any exception becomes LoadResult.Error.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.flow.MutableStateFlow
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.util.formatCurrencyFloat
import tw.com.quavazo.app24h.util.formatIntWithPrefix
import tw.com.quavazo.shared24h.client.CouponClient.CouponActGroup
import tw.com.quavazo.shared24h.client.CouponClient.CouponActStatus
import tw.com.quavazo.shared24h.client.DefaultApiClientClient
import tw.com.quavazo.shared24h.client.DefaultCouponClient

/**
 * couponActStatus, tag and group are passed unchanged to every fetchCouponActs call, with tag
 * defaulting to all and group to null.
 */
class CouponPagingSource(private val context: Context, val couponActStatus: CouponActStatus, val tag: String = "all", val group: CouponActGroup? = null) : PagingSource<Int, CouponVo>() {
    private val client = DefaultCouponClient()
    private val queryClient = DefaultApiClientClient()
    /**
     * Zero means no page has reported a count yet, so the early bound check in load is skipped.
     */
    private val totalPages = MutableStateFlow(0)

    /**
     * Set only when page 1 loads, so later pages reuse the value from the first load of this
     * source.
     */
    private val keyword = MutableStateFlow("")
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CouponVo> {
        return try {
            val page = params.key ?: 1
            // Example: after a response with totalPages 3, a request for key 4 returns an empty
            // final page without calling the client.
            if (totalPages.value!=0 && page > totalPages.value)
                return LoadResult.Page(data = emptyList(), prevKey = null, nextKey = null)
            if (page == 1)
                keyword.value = queryClient.fetchSearchKeyword()
            val uuid = LoginManager.runInCoroutineScope().uuid.orEmpty()
            val pageSize = 10
            val response = client.fetchCouponActs(uuid, couponActStatus, tag, group, page, pageSize = pageSize)
            val coupons = response?.data?.coupons.orEmpty()
            // An empty list or a null response ends paging with an empty page and leaves
            // totalPages unchanged.
            if (coupons.isEmpty() || response == null)
                LoadResult.Page(data = emptyList(), prevKey = null, nextKey = null)
            else {
                totalPages.value = response.data.totalPages
                val couponVoList = coupons.map { coupon ->
                    val isDisc = coupon.sendAmtMode == "Amount"
                    // 取得原始起始時間字串
                    val startDatetime = coupon.useStartDate
                    val endDatetime = coupon.expireDate
                    // Amount mode coupons get a fixed-amount title formatted as currency; every
                    // other mode shows the value from toDiscountPercent followed by the discount
                    // suffix.
                    val discTitle = if (isDisc) "現折 ${formatCurrencyFloat(coupon.sendAmt)}" else "${toDiscountPercent(coupon.sendAmt)} 折"
                    // Item coupons state their threshold from useAmtLimit, all others from
                    // useLimit; the same split drives barcodeLimit below.
                    val usageLimit = if (coupon.useType == "Item") buildString {
                        append("單品消費滿 ")
                        append(coupon.useAmtLimit?.let { formatIntWithPrefix(it, "$") })
                    } else buildString {
                        append("消費滿 ")
                        append(coupon.useLimit?.let { formatIntWithPrefix(it, "$") })
                    }

                    val barcodePrefix = if (isDisc) " 折 ${formatCurrencyFloat(coupon.sendAmt)}" else "享${toDiscountPercent(coupon.sendAmt)}折"

                    val barcodeLimit = if (coupon.useType == "Item") buildString {
                        append("單品滿 ")
                        append(coupon.useAmtLimit?.let { formatIntWithPrefix(it, "$") })
                        append(" 使用")
                    } else buildString {
                        append("結帳金額滿 ")
                        append(coupon.useLimit?.let { formatIntWithPrefix(it, "$") })
                        append(" 使用")
                    }
                    // Any useType other than the ITEM value is tagged CART.
                    val couponTag = if (coupon.useType == CouponEnum.ITEM.value) CouponEnum.ITEM else CouponEnum.CART
                    val couponDesc = buildCouponDescription(coupon)
                    // Unknown server status strings fall back to UNCOLLECTED.
                    val couponEnum =  when (coupon.status) {
                        CouponStatus.UNCOLLECTED.value -> CouponStatus.UNCOLLECTED
                        // For an unused coupon that is neither flagged usable nor started,
                        // addCouponCalendarEvent is called during loading, and its boolean result
                        // chooses ADDED_CALENDAR over ADD_CALENDAR.
                        CouponStatus.UNUSED.value -> {
                            // 比 startDatetime
                            if (coupon.isUseable == 1 || isStarted(keyword.value, startDatetime)) CouponStatus.UNUSED
                            else if (addCouponCalendarEvent(context, coupon)) CouponStatus.ADDED_CALENDAR
                            else CouponStatus.ADD_CALENDAR
                        }
                        CouponStatus.USED.value -> CouponStatus.USED
                        CouponStatus.EXPIRED.value -> CouponStatus.EXPIRED
                        else -> CouponStatus.UNCOLLECTED
                    }
                    // Held as Compose state so a later write to this coupon's status is observed
                    // by composables reading it, without reloading the page.
                    val calenderStatus = mutableStateOf(couponEnum)
                    CouponVo(
                        discTitle = discTitle,
                        limitTitle = barcodeLimit,
                        actName = coupon.actName,
                        tag = couponTag,
                        couponDesc = couponDesc,
                        status = calenderStatus,
                        id = coupon.id,
                        actId = coupon.actId,
                        orderId = coupon.orderId?:"",
                        // 免加入行事曆
                        isUseable = (coupon.isUseable == 1 || isStarted(keyword.value, startDatetime)),
                        useStartDate = startDatetime,
                        useEndDate = endDatetime,
                        isNew = coupon.isNew == 1,
                        isExpiringSoon = coupon.isExpiring == 1,
                        isUseAmtLimit = coupon.isUseLimit == 1,
                        isOnlyForApp = coupon.useDevice == "APP",
                        description = "[折價券使用提醒]  $usageLimit${barcodePrefix}",
                        calendarActive = isExpiringSoon(keyword.value, coupon.expireDate),
                    )
                }
                // Example: page 1 of 3 gives prevKey null and nextKey 2; page 3 of 3 gives prevKey
                // 2 and nextKey null.
                LoadResult.Page(data = couponVoList, prevKey = if(page == 1) null else page-1, nextKey = if(page == response.data.totalPages) null else page + 1)
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes every refresh restart from key null, which load treats as page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, CouponVo>): Int? = null
}

/*
 * Loads the order list page by page for Paging. Each load asks OrderClient for up to six order
 * IDs, either from the normal list filtered by query or from the refund list. It then fetches
 * their details in one more call and maps each into an OrderMainVo with status, delivery timeline,
 * install and arrival info. Page keys begin at 1 and step by the batch size of 6, so a page's key
 * can be rebuilt from either neighbour's key.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.vo2.ShippingItemVo

import state.ItemState
import tw.com.quavazo.shared24h.client.OrderClient
import tw.com.quavazo.shared24h.client.vo.order.OrderProcessType
import tw.com.quavazo.shared24h.client.vo.order.TimeType

import java.util.concurrent.CancellationException
import java.util.regex.Pattern

/**
 * Paging source of order list.
 */
class OrderPagingSource(
    private val query: String?,
    private val orderClient: OrderClient,
    private val orderFetchType: OrderFetchType
) : PagingSource<Int, OrderMainVo>() {
    override fun getRefreshKey(state: PagingState<Int, OrderMainVo>): Int? {
        // Rebuilds the key of the page nearest the anchor: its prevKey plus 6, or for the first
        // page, which has no prevKey, its nextKey minus 6; a page with prevKey 7 gives 13, and the
        // first page with nextKey 7 gives 1.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
                ?.plus(ORDER_QUERY_SIZE)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey
                    ?.minus(ORDER_QUERY_SIZE)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrderMainVo> {
        try {
            // A null key means the initial load, which starts at 1.
            val page = params.key ?: INIT_PAGE

            // Both branches yield order IDs; a null result from the client is treated as an empty
            // page.
            val orders = when (orderFetchType) {
                OrderFetchType.Normal -> {
                    orderClient.fetchAllOrderList(
                        page = page,
                        limit = ORDER_QUERY_SIZE,
                        query
                    )
                }

                OrderFetchType.Refund -> {
                    orderClient.fetchRefundList(
                        page = page,
                        size = ORDER_QUERY_SIZE
                    )
                }
            } ?: emptyList()

            // Only a full batch of 6 suggests more data; a shorter batch, such as 4 IDs, stops
            // forward paging.
            val nextKey = if (orders.isNotEmpty() && orders.size >= ORDER_QUERY_SIZE) {
                page + ORDER_QUERY_SIZE
            } else {
                null
            }

            // Pages at key 7 or above link back by 6; the page at 1 and empty pages have no
            // previous page.
            val prevKey = if (orders.isNotEmpty() && page >= INIT_PAGE + ORDER_QUERY_SIZE) {
                page - ORDER_QUERY_SIZE
            } else null

            val orderItems = buildOrderItems(orders)

            return LoadResult.Page(
                data = orderItems,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of reporting it as a load
            // error; any other exception becomes LoadResult.Error.
            if(e is CancellationException) throw e
            e.printStackTrace()
            return LoadResult.Error(e)
        }
    }

    /**
     * Turns order IDs into OrderMainVo items with a single detail lookup and keeps the order of
     * the input list; IDs missing from the returned map are skipped, and a null or empty map
     * yields an empty list.
     */
    suspend fun buildOrderItems(orders: List<String>): List<OrderMainVo> {
        if (orders.isEmpty()) return emptyList()
        val orderMap = orderClient.fetchOrderVoMap(orders, false)
                ?.takeIf { it.isNotEmpty() }
                ?: return emptyList()

        return orders.fold(mutableListOf<OrderMainVo>()) { acc, cur ->
            val orderVo = orderMap[cur] ?: return@fold acc
            // Order status is looked up by its index
            val status = OrderStatus.entries.getOrNull(orderVo.orderStatus) ?: OrderStatus.Empty

            val isBc0 = orderVo.orderType == "BC0"
            val multipleShip = orderVo.whlCnt > 1
            val totalNon24hProdCnt = orderVo.totalNon24hProdCnt
            val shippedNon24hProdCnt = orderVo.shippedNon24hProdCnt
            val itemName = orderVo.firstProdName
            // Only ShippingItemVo entries count, and only the first one drives the timeline, order
            // type and install info.
            val shippingItemList = orderVo.shippingItemListForOrderListpage?.filterIsInstance<ShippingItemVo>()
            val shippingInfo = shippingItemList?.firstOrNull()
            val orderTime = shippingInfo?.shippingProgress?.get(TimeType.orderTime)?.toString()
            // The timeline, step and install info are built only for orders that have shipping
            // info and a non-blank order time and are not cancelled; otherwise they are null and
            // the step is 0.
            val (shippingTimeLine, step, installInfo) = if (shippingInfo != null && !orderTime.isNullOrBlank() && status != OrderStatus.Cancel) {
                val shippingTimeLine = buildDeliverTrackSteps(shippingItem = shippingInfo)
                val ordType = shippingInfo.ordType

                // The step is the last track with a non-blank time, or -1 when no track has one.
                val step = shippingTimeLine.indexOfLast {
                    it.time.isNullOrBlank().not()
                }
                // Tracks before the step become Done, the step itself Current and later ones
                // Pending; with times on tracks 0 and 1 of four, the step is 1, giving Done,
                // Current, Pending, Pending, and a step of -1 leaves every track Pending.
                shippingTimeLine.forEachIndexed { index, track ->
                    track.state = when {
                        index < step -> ItemState.Done
                        index == step -> ItemState.Current
                        else -> ItemState.Pending
                    }
                }

                // Vendor details are kept only for the Set, QuickSet and OuterSet order types, and
                // only when the vendor name is non-blank; a missing phone or reserve time becomes
                // an empty string.
                val installInfo = when (ordType) {
                    "Set", "QuickSet", "OuterSet" -> {
                        shippingInfo.installInfo?.let { installInfoVo ->
                            val vendorName = installInfoVo.name
                            if (vendorName.isNullOrBlank().not()) {
                                InstallInfoVo(
                                    vendorName = vendorName,
                                    vendorTel = installInfoVo.tel ?: "",
                                    reserveTime = installInfoVo.reserveTime ?: ""
                                )
                            } else null
                        }
                    }

                    else -> {
                        null
                    }
                }
                Triple(shippingTimeLine, step, installInfo)
            } else {
                Triple(null, 0, null)
            }

            // This when has no else, so each OrderProcessType constant needs its own branch here.
            val orderProcessType = when (orderVo.orderProcessType) {
                OrderProcessType.NORMAL_ORDER -> {
                    OrderCurrentProcessType.Normal
                }

                OrderProcessType.SUBSCRIPTION_INFO -> {
                    OrderCurrentProcessType.SubInfo
                }

                OrderProcessType.RE_PAY -> {
                    OrderCurrentProcessType.Repay
                }

                OrderProcessType.FNP_APPLY_INSTALLMENT -> {
                    OrderCurrentProcessType.InstallmentInfo
                }
            }
            val orderProcessInfo = OrderProcessInfo(
                processType = orderProcessType,
                url = orderVo.orderProcessUrl ?: ""
            )

            // Orders without shipping info get an empty order type.
            val ordType = shippingInfo?.ordType ?: ""

            // For FNP payments, judged by the first pay way, or for BC0 orders, the first
            // timestamp found in the message replaces the whole message and gets one of two
            // prefixes chosen by isBc0. Without a match, or for other orders, the message is kept
            // unchanged, and a null message becomes empty.
            val arrivalMsg = orderVo.arrivalMsg
                ?.let { msg ->
                    val payWay = orderVo.payWay?.firstOrNull()
                    if (payWay?.payType == "FNP" || isBc0) {
                        val matcher = ARRIVAL_TIME_PATTERN.matcher(msg)
                        if (matcher.find()) {
                            val dateTime = matcher.group(0)

                            val tag =
                                if (isBc0) "填寫期限：" else "申請期限："
                            tag + dateTime
                        } else msg
                    } else msg
                } ?: ""

            // A subscription total, when present, takes priority over the order total.
            val orderPrice = orderVo.subscriptionInfo?.getTotal()
                ?: orderVo.total

            // Only whether funNowInfo is empty decides the source; an empty one selects the other
            // constant.
            val orderSource = if (orderVo.funNowInfo.isNotEmpty()) OrderSource.Funnow else OrderSource.Pchome

            val vo = OrderMainVo(
                orderNo = orderVo.orderId,
                ordType = ordType,
                orderStatus = status,
                orderDate = orderVo.orderDate,
                orderTitle = itemName,
                orderPrice = orderPrice,
                isMultipleWarehouse = multipleShip,
                shippingTime = shippingTimeLine,
                orderProcessInfo = orderProcessInfo,
                orderArrivalMessage = arrivalMsg,
                totalShipProduct = totalNon24hProdCnt,
                shippedProduct = shippedNon24hProdCnt,
                isReview = orderVo.isReviews,
                lastCompletedStatusIndex = step,
                installInfo = installInfo,
                source = orderSource
            )
            acc.add(vo)
            acc
        }
    }

    companion object {
        private const val INIT_PAGE = 1
        /**
         * Number of orders per request, and also the step between page keys.
         */
        private const val ORDER_QUERY_SIZE = 6

        @JvmField
        val ARRIVAL_TIME_PATTERN: Pattern =
            Pattern.compile("""\d{4}/\d{2}/\d{2} \d{2}:\d{2}:\d{2}""")
    }
}

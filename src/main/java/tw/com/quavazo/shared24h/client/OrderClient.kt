package tw.com.quavazo.shared24h.client

import app.vo2.OrderProductVo
import app.vo2.OrderVo
import app.vo2.OrderWarehouseVo
import app.vo2.ReviewDataVo
import app.vo2.ReviewRewardInfoDataVo
import tw.com.quavazo.shared24h.network.api.MemberApi
import tw.com.quavazo.shared24h.network.api.OrderApi
import tw.com.quavazo.shared24h.network.api.OrderApi.ORDER_PAGE_TYPE
import tw.com.quavazo.shared24h.network.model.order.ShippingItem
import tw.com.quavazo.shared24h.network.model.order.review.ReviewData
import tw.com.quavazo.shared24h.network.model.order.review.ReviewRewardInfoData
import tw.com.quavazo.shared24h.util.AppLogger

/**
 * 訂單客戶端：會員的訂單、評價等 API（[OrderApi]，會員資料部分經 [MemberApi]）。
 */
open class OrderClient : BaseClient() {

    open val logTag = "[ShareLib][OrderClient]"

    val orderApi: OrderApi by lazy { OrderApi(networkClient, emptyMap()) }

    val memberApi: MemberApi by lazy { ShareApiClientProvider(this).invoke() as MemberApi }

    /**
     * Page [page] ([pageSize] orders a page, 1-based) of the member's waiting or reviewed list;
     * an empty list when the request or its reply fails.
     */
    suspend fun fetchReviewList(type: ReviewListType, page: Int, pageSize: Int): ReviewDataVo {
        val data = try {
            orderApi.fetchReviewList(type, page, pageSize, "") as? ReviewData
        } catch (e: Exception) {
            AppLogger.logError(logTag, "fetchReviewList", e)
            null
        }
        return data?.toDomain() ?: ReviewDataVo()
    }

    /** The current review reward campaign, null without one. */
    suspend fun fetchReviewReward(): ReviewRewardInfoDataVo? = orderApi.fetchReviewRewardInfo()?.toDomain()

    /**
     * The ids of the member's orders from row [page] (1-based; the order list's pages start at 1
     * and step by [limit]), [limit] of them, those matching [query] when it is not blank; null
     * when the request fails or finds none. The site and store filters are left empty (guess).
     */
    suspend fun fetchAllOrderList(page: Int, limit: Int, query: String?): List<String>? = try {
        @Suppress("UNCHECKED_CAST")
        orderApi.fetchOrderIds(ORDER_PAGE_TYPE.ORDER, page, limit, query ?: "", "", "", null) as? List<String>
    } catch (e: Exception) {
        AppLogger.logError(logTag, "fetchAllOrderList", e)
        null
    }

    /** As [fetchAllOrderList], for the orders with a cancel or refund application. */
    suspend fun fetchRefundList(page: Int, size: Int): List<String>? = try {
        @Suppress("UNCHECKED_CAST")
        orderApi.fetchOrderIds(ORDER_PAGE_TYPE.REFUND, page, size, "", "", "", null) as? List<String>
    } catch (e: Exception) {
        AppLogger.logError(logTag, "fetchRefundList", e)
        null
    }

    /**
     * The orders [orderIds] by id, each as the app's [OrderVo] (Order.toDetail, without tickets);
     * null when the request fails. With [highestOC] (an order's detail, the contact form's order
     * picker) each order also gets its warehouseList: its product lines (ORDER_DETAIL) grouped by
     * the warehouse they ship from (a line's ShipId; guess); the list (false) goes without.
     */
    suspend fun fetchOrderVoMap(orderIds: List<String>, highestOC: Boolean): Map<String, OrderVo>? = try {
        orderApi.fetchOrderMains(orderIds).mapValues { (id, order) ->
            if (highestOC) order.toDetail(emptyList()).copy(warehouseList = fetchOrderWarehouses(id)) else order.toDetail(emptyList())
        }
    } catch (e: Exception) {
        AppLogger.logError(logTag, "fetchOrderVoMap", e)
        null
    }

    /** The product lines of order [orderId] (ORDER_DETAIL), each as an [OrderProductVo]; empty when the request fails. */
    suspend fun fetchOrderProducts(orderId: String): List<OrderProductVo> = try {
        orderApi.fetchOrderDetail(listOf(orderId)).values.map { it.buildCartItem() }
    } catch (e: Exception) {
        AppLogger.logError(logTag, "fetchOrderProducts", e)
        emptyList()
    }

    /** The product lines of order [orderId] by the warehouse they ship from (their shipId), in line order. */
    private suspend fun fetchOrderWarehouses(orderId: String): List<OrderWarehouseVo> =
        fetchOrderProducts(orderId).groupBy { it.shipId }.map { (warehouseId, lines) ->
            OrderWarehouseVo(
                warehouseId = warehouseId,
                type = lines.first().shipType,
                name = lines.first().shipName ?: "",
                is24H = 0,
                shipFee = 0, // ORDER_DETAIL names no ship fee
                ordNo = lines.map { it.orderProductId },
                orderProducts = ArrayList(lines),
                shippingItemList = null,
                quickSetDate = null,
                hasPreOrder = lines.any { it.preShpDt.isNotBlank() },
            )
        }

    /**
     * The delivery times of order [orderId] by warehouse (ORDER_SHIPPING_TIME_V2: each warehouse's
     * ship number and the times of its steps); empty when the request fails.
     */
    suspend fun fetchShippingTimes(orderId: String): Map<String, ShippingItem> = try {
        orderApi.shippingTime(listOf(orderId))[orderId].orEmpty()
    } catch (e: Exception) {
        AppLogger.logError(logTag, "fetchShippingTimes", e)
        emptyMap()
    }
}

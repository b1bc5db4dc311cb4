/*
 * Sends order refund requests through one shared OrderApi and maps each response to a view object.
 * Each call logs the raw response before mapping it. The two listing calls return null when the
 * response is null or when any step throws. The apply call always returns the result of
 * OrderRefundApplyVo.from, passing null on failure. Exceptions are logged under logTag3 and not
 * rethrown.
 */
package tw.com.quavazo.shared24h.client.order

import app.vo2.OrderRefundApplyVo
import app.vo2.OrderRefundVo
import refund.OrderRefundData
import refund.OrderRefundRespData
import tw.com.quavazo.shared24h.client.MemberServiceClient
import tw.com.quavazo.shared24h.network.api.OrderApi
import tw.com.quavazo.shared24h.util.AppLogger

class OrderRefundClient : MemberServiceClient(null) {

    /**
     * Resolves to "[ShareLib][OrderRefundClient]".
     */
    private val logTag3 = "[ShareLib][${OrderRefundClient::class.simpleName}]"
    override val logTag = logTag3
    /**
     * The OrderApi is created on first use, so networkClient is first read when a request is made.
     */
    private val apiLazy = lazy { OrderApi(networkClient, null) }

    suspend fun listRefunds(
        orderId: String?
    ): OrderRefundVo? {
        try {
            // A null orderId is sent as an empty string.
            val response = apiLazy.value.listOrderRefund(orderId.orEmpty())
            return try {
                val refundData: OrderRefundData? = response
                // Responses are logged with an empty tag, while errors use logTag3.
                AppLogger.logInfo("", "listOrderRefund refundData: $refundData")
                // toModel runs inside the inner try, so a mapping failure is logged and yields
                // null.
                refundData?.toModel()
            } catch (ex: Exception) {
                AppLogger.logError(logTag3, throwable = ex)
                null
            }
        } catch (ex: Exception) {
            AppLogger.logError(logTag3, throwable = ex)
        }
        // Reached only when the request itself threw.
        return null
    }

    suspend fun listRefundsAlt(orderId: String?): OrderRefundVo? {
        try {
            // Same flow as listRefunds, but it reads the refund history, although the log text
            // still says listOrderRefund.
            val response = apiLazy.value.listOrderRefundHistory(orderId.orEmpty())
            return try {
                val refundData: OrderRefundData? = response
                AppLogger.logInfo("", "listOrderRefund refundData: $refundData")
                refundData?.toModel()
            } catch (ex: Exception) {
                AppLogger.logError(logTag3, throwable = ex)
                null
            }
        } catch (ex: Exception) {
            AppLogger.logError(logTag3, throwable = ex)
        }
        return null
    }

    /**
     * Every exit passes through OrderRefundApplyVo.from; after a thrown error it gets null instead of a response.
     */
    suspend fun applyRefund(
        orderId: String?,
        refundReason: String,
        refundList: List<String>
    ): OrderRefundApplyVo {
        try {
            // refundReason and refundList are passed through unchecked.
            val response = apiLazy.value.applyOrderRefund(orderId.orEmpty(), refundReason, refundList)
            return try {
                val respData: OrderRefundRespData? = response
                AppLogger.logInfo("", "orderRefundApply respData: $respData")
                OrderRefundApplyVo.from(respData)
            } catch (ex: Exception) {
                AppLogger.logError(logTag3, throwable = ex)
                OrderRefundApplyVo.from(null)
            }
        } catch (ex: Exception) {
            AppLogger.logError(logTag3, throwable = ex)
        }
        return OrderRefundApplyVo.from(null)
    }
}

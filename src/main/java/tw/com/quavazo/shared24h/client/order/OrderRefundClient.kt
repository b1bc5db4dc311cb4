package tw.com.quavazo.shared24h.client.order

import com.google.android.gms.internal.mlkit_vision_barcode.Y5_2
import refund.OrderRefundData
import refund.OrderRefundRespData
import tw.com.quavazo.shared24h.client.MemberServiceClient
import tw.com.quavazo.shared24h.network.api.OrderApi
import tw.com.quavazo.shared24h.util.AppLogger

class OrderRefundClient : MemberServiceClient(null) {

    private val logTag3 = "[ShareLib][${OrderRefundClient::class.simpleName}]"
    override val logTag = logTag3
    /**
     * Every call below reaches the server through this wrapper around networkClient.
     */
    private val apiLazy = lazy { OrderApi(networkClient, null) }

    /**
     * Returns null when the request or toModel throws, or when the response is null; errors are
     * logged and never rethrown.
     */
    suspend fun listRefunds(
        orderId: String
    ): refund.OrderRefundData? {
        try {
            val response = apiLazy.value.listOrderRefund(orderId)
            // Mapping failures are caught here separately, so they are logged the same way and
            // also yield null.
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
     * Same handling as listRefunds, but reads listOrderRefundHistory.
     */
    suspend fun listRefundsAlt(orderId: String): refund.OrderRefundData? {
        try {
            val response = apiLazy.value.listOrderRefundHistory(orderId)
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
     * Every exit passes through Y5_2.a; after a thrown error it gets null instead of a response.
     */
    suspend fun applyRefund(
        orderId: String,
        refundReason: String,
        refundList: List<model.request.refund.Refund>
    ): Any? {
        try {
            val response = apiLazy.value.applyOrderRefund(orderId, refundReason, refundList)
            return try {
                val respData: OrderRefundRespData? = response
                AppLogger.logInfo("", "orderRefundApply respData: $respData")
                Y5_2.a(respData)
            } catch (ex: Exception) {
                AppLogger.logError(logTag3, throwable = ex)
                Y5_2.a(null)
            }
        } catch (ex: Exception) {
            AppLogger.logError(logTag3, throwable = ex)
        }
        return Y5_2.a(null)
    }
}

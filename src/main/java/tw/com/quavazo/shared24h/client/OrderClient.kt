package tw.com.quavazo.shared24h.client

import app.vo2.ReviewDataVo
import app.vo2.ReviewRewardInfoDataVo
import tw.com.quavazo.shared24h.network.api.MemberApi
import tw.com.quavazo.shared24h.network.api.OrderApi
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
}

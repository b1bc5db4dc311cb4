/*
 * Converts a decoded order review into OrderReviewVo, keeping the order id and resolving each item
 * in list order.
 */
package tw.com.quavazo.shared24h.network.model.order.review

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.vo2.OrderReviewVo

@Serializable
data class OrderReview(
    @SerialName("OrdId")
    val OrdId: String,
    @SerialName("Items")
    val Items: List<ItemReview>,
) {
    /**
     * Items are resolved one after another; an empty list gives empty items.
     */
    internal suspend fun resolveItems(): OrderReviewVo {
        return OrderReviewVo(
            ordId = OrdId,
            items = Items.map { it.resolveAttachments() }
        )
    }
}

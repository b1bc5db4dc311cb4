/*
 * Asks for recommendation data only when the list is empty and no recommendation has been loaded
 * yet.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.history

import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketRecommendation

/** 空資料且尚無推薦內容時，載入推薦資料。 */
suspend fun EmptyRecommendationEffect(
    isEmpty: Boolean,
    emptyRecommendation: ETicketRecommendation?,
    onRefreshEmptyData: () -> Unit
) {
    if (isEmpty && emptyRecommendation == null) {
        onRefreshEmptyData()
    }
}

/*
 * Wraps a Modifier via clickableWithEvent, pairing a search tracking event for a recent-search
 * term with a click handler that passes the term on to onClick.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import android.content.Context
import android.os.Bundle
import androidx.compose.ui.Modifier
import tw.com.quavazo.app24h.service.event.TrackingEvent
import tw.com.quavazo.app24h.util.clickableWithEvent

// eventSourceType 為 0 時記錄為優惠券商品頁，其餘為訂單活動頁
internal class RecentSearchEventAction(
    context: Context,
    private val userId: String,
    private val searchTerm: String,
    private val onClick: (String, Int) -> Unit,
    private val eventSourceType: Int
) : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier {
        return modifier.clickableWithEvent(
            TrackingEvent(
                "search",
                Bundle().apply {
                    putString("user_id", userId)
                    putString(
                        "location_page",
                        if (eventSourceType == 0) "coupon_product" else "order-event"
                    )
                    putString("method", "recently")
                    putString("search_term", searchTerm)
                }
            )
        ) {
            // The second argument is 1 when eventSourceType is 0 and 2 for any other value, so 3
            // gives 2, matching the page chosen for the event.
            onClick(searchTerm, if (eventSourceType == 0) 1 else 2)
        }
    }
}

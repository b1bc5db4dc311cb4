/*
 * Turns a submitted keyword into clearing focus, calling the search callback, optionally logging
 * an analytics event and navigating to the search result destination. The source value picks the
 * branch: 0 logs under the coupon product page and passes the act id as couponActId, and any other
 * value uses the order-event page and registerActId. Both branches run their steps in the same
 * order.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import android.os.Bundle
import androidx.compose.ui.focus.FocusManager
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.SearchResultDestination
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.event.AnalyticsTracker

class SearchKeywordHandler(
    private val focusManager: FocusManager,
    private val onSearch: (String) -> Unit,
    private val onNavigate: (NavigationVo) -> Unit,
    private val actId: String,
    private val userId: String,
    private val source: Int
) : (String, Boolean) -> Unit {
    override fun invoke(keyword: String, allowEmpty: Boolean) {
        when (source) {
            0 -> {
                focusManager.clearFocus()
                onSearch(keyword)
                // The search event is skipped when allowEmpty is true, but onSearch and navigation
                // still run.
                if (!allowEmpty) {
                    AnalyticsTracker.logEvent("search", Bundle().apply {
                        putString("user_id", userId)
                        putString("location_page", "coupon_product")
                        putString("method", "general")
                        putString("search_term", keyword)
                    })
                }
                onNavigate(SearchResultDestination.INSTANCE.buildDestination(mapOf("keyword" to keyword, "couponActId" to actId)))
            }
            else -> {
                focusManager.clearFocus()
                onSearch(keyword)
                if (!allowEmpty) {
                    val params = Bundle().apply {
                        putString("user_id", userId)
                        putString("location_page", "order-event")
                        putString("method", "general")
                        putString("search_term", keyword)
                    }
                    AnalyticsTracker.logEvent("search", params)
                }
                // This leads to the same destination as the source 0 branch, with the act id
                // passed under registerActId instead.
                onNavigate(SearchResultDestination.INSTANCE.buildDestination(mapOf("keyword" to keyword, "registerActId" to actId)))
            }
        }
    }
}

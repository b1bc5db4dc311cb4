/*
 * Fetches the logged-in member's search-history keywords, each cut to at most 16 characters.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.shared24h.client.MemberServiceClient

suspend fun PromotionSearchViewModel.loadKeywordSuggestions(): List<String>? {
    // Without a login uuid no request is made and null is returned; a null history also yields
    // null.
    val uuid = LoginManager.fetchLoginInfo().uuid ?: return null
    val client = MemberServiceClient(null)
    return client.getHistorySearchKey(uuid)?.map { keyword ->
        if (keyword.length > 16) keyword.substring(0, 16) else keyword
    }
}

/*
 * Loads the logged-in member's string list, trimming each entry to at most 16 characters.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.shared24h.client.MemberServiceClient

internal suspend fun searchKeywordLoad(): List<String>? {
    // Without a logged-in uuid there is nothing to load.
    val uuid = LoginManager.runInCoroutineScope().uuid ?: return null
    val client = MemberServiceClient(null)
    // A null response yields null, while an empty list comes back empty.
    val keywords = client.fetchStringList(uuid) ?: return null
    return keywords.map {
        it.take(16)
    }
}

/*
 * Looks up a string list for the signed-in user and cuts each entry to 16 characters.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.shared24h.client.MemberServiceClient

suspend fun fetchBannerRmn(): List<String>? {
    // If there is no user id, the result is null rather than an empty list.
    val userId = LoginManager.runInCoroutineScope()?.uuid ?: return null
    val rmnList = MemberServiceClient(null).fetchStringList(userId)
    return rmnList?.map { it.take(16) } // 将每个字符串截取到最多 16 个字符
}

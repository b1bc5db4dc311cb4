/*
 * Returns a list of strings from MemberServiceClient for the user's uuid, or null without creating
 * a client when hasLogin is false.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.shared24h.client.MemberServiceClient

private suspend fun loadBiddingHistory(
    hasLogin: Boolean,
    userVo: App24hUser,
): List<String>? {
    return if (hasLogin) {
        MemberServiceClient(null).fetchStringList(userVo.uuid ?: "")
    } else {
        null
    }
}

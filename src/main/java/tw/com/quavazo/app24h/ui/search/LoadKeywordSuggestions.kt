/*
 * Fetches a string list for the current valid user's uuid and returns null when there is no such
 * user or the client returns null.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.shared24h.client.MemberServiceClient

suspend fun loadKeywordSuggestions(): List<String>? {
    val uuid = LoginManager.getValidUser()?.uuid ?: return null
    val list = MemberServiceClient(null).fetchStringList(uuid) ?: return null
    // Suggestions are cut to at most 16 characters
    return list.map { if (it.length > 16) it.substring(0, 16) else it }
}

package tw.com.quavazo.app24h.ui.search.registerActivity

import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.shared24h.client.MemberServiceClient

/**
 * Loads a string list via MemberServiceClient for the current login and truncates each entry to 16 chars.
 * Returns null when there is no login value or no list.
 */
class KeywordSuggestionLoader {
    suspend fun load(): List<String>? {
        // With no uuid this returns null without calling the client.
        val uuid = LoginManager.getUserInfo().uuid ?: return null
        return MemberServiceClient(null).fetchStringList(uuid)?.map {
            // Length is counted in chars; a 20-char entry keeps its first 16.
            if (it.length > 16) it.substring(0, 16) else it
        }
    }
}

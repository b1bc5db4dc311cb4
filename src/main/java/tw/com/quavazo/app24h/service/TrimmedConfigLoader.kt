/*
 * Fetches a string list for the logged-in uuid and trims each entry to 16 characters. It returns
 * null when there is no uuid or the fetch gives null.
 */
package tw.com.quavazo.app24h.service

import tw.com.quavazo.shared24h.client.MemberServiceClient

suspend fun loadTrimmedConfig(): List<String>? {
    val uuid = LoginManager.runInCoroutineScope().uuid ?: return null
    val client = MemberServiceClient(null)

    // Entries longer than 16 characters are cut to their first 16
    return client.fetchStringList(uuid)?.map { item ->
        if (item.length > 16) {
            // For example, a 20-character entry keeps its characters 0 to 15.
            item.substring(0, 16)
        } else {
            item
        }
    }
}

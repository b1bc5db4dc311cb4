/*
 * Builds a suspend block that walks the logs from the last index to the first. It drops entries
 * that the session filter hides or that do not match the query, and returns the rest, each paired
 * with its old flag.
 */
package tw.com.quavazo.app24h

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.testlog.decodeEmbeddedUrls
import kotlin.Pair

fun filterLogs(
    logs: List<TestApiLog>,
    oldItemCount: Int,
    includePreviousLogs: Boolean,
    hasQuery: Boolean,
    normalizedQuery: String
): suspend CoroutineScope.() -> List<Pair<TestApiLog, Boolean>> = {
    // Newest first; each entry is flagged with whether it predates the current session
    logs.indices.reversed().mapNotNull { i ->
        val event = logs[i]
        // Indices below oldItemCount count as old. With oldItemCount 3, entries 0 to 2 are old and
        // are kept only when includePreviousLogs is true.
        val isOldItem = i < oldItemCount
        val isAccessAllowed = includePreviousLogs || !isOldItem
        // The decoded pass runs only when params holds a percent sign.
        val matchesSearch = !hasQuery
            || event.params.contains(normalizedQuery, ignoreCase = true)
            || event.screenName.contains(normalizedQuery, ignoreCase = true)
            || (event.params.contains('%') && decodeEmbeddedUrls(event.params).contains(normalizedQuery, ignoreCase = true))
        if (isAccessAllowed && matchesSearch) {
            event to isOldItem
        } else {
            null
        }
    }
}

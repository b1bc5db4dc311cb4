/*
 * Fetches autocomplete tags for a keyword and stores them in the filters map under "BRAND" and
 * "KEYWORD", keeping every other entry. isRefreshing is set at the start and reset in finally,
 * whether the call returns early, fails or is cancelled. A blank keyword empties both lists
 * without calling the API.
 */
package tw.com.quavazo.app24h.ui.search

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private suspend fun SearchSuggestLambda(coroutineScope: CoroutineScope, viewModel: SearchViewModel2, keyword: String) {
    try {
        viewModel.isRefreshing.value = true
        if (keyword.isBlank()) {
            viewModel.filters.value = buildMap {
                putAll(viewModel.filters.value)
                put("BRAND", listOf())
                put("KEYWORD", listOf())
            }
            return
        }
        // This delay is cancellable, so cancelling the coroutine during the wait skips the fetch.
        delay(300)
        val tags = viewModel.categoryApi.fetchProductTags(keyword) ?: listOf()
        val boldUntil = keyword.length
        val newList = tags.map {
            // Only names that start with the keyword (ignoring case) get a bold prefix. Keyword
            // "ab" with name "ABC" gives bold "AB" and normal "C"; name "XAB" gives bold "" and
            // normal "XAB".
            val startsWithQuery = it.name.startsWith(keyword, ignoreCase = true)
            val boldTitle: String =
                if (startsWithQuery) it.name.substring(0, boldUntil) else ""
            val normalTitle = if (startsWithQuery) it.name.substring(boldUntil) else it.name
            // Tags without a link become keywords; tags with a link become brands.
            val resultType =
                if (it.linkUrl.isNullOrBlank()) AutoCompleteResultTypeEnum.KEYWORD
                else AutoCompleteResultTypeEnum.BRAND
            AutoCompleteVo(
                imgSrc = it.imgSrc ?: "",
                text = it.name,
                link = it.linkUrl ?: "",
                boldTitle = boldTitle,
                normalTitle = normalTitle,
                resultType = resultType
            )
        }.groupBy { it.resultType }
        viewModel.filters.value = buildMap {
            putAll(viewModel.filters.value)
            put("BRAND", newList[AutoCompleteResultTypeEnum.BRAND] ?: listOf())
            put("KEYWORD", newList[AutoCompleteResultTypeEnum.KEYWORD] ?: listOf())
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it is not logged and treated as a failure.
        throw e
    } catch (e: Exception) {
        Log.e(coroutineScope::class.simpleName, e.stackTraceToString())
        // Any other error empties both suggestion lists.
        viewModel.filters.value = buildMap {
            putAll(viewModel.filters.value)
            put("BRAND", listOf())
            put("KEYWORD", listOf())
        }
    } finally {
        viewModel.isRefreshing.value = false
    }
}

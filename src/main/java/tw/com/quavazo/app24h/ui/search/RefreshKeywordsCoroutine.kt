/*
 * Refreshes the view model's suggested keywords from suggestApi, using _refreshing as a guard
 * flag.
 */
package tw.com.quavazo.app24h.ui.search

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

class RefreshKeywordsCoroutine(
    private val `$viewModel`: SearchStartViewModel,
    private val `$refreshKeywordCount`: Int
) {
    suspend fun run(scope: CoroutineScope) {
        // compareAndSet claims the flag atomically, so a run that overlaps another returns without
        // calling the API.
        if (!`$viewModel`._refreshing.compareAndSet(false, true)) return
        try {
            `$viewModel`._keywords.value =
                `$viewModel`.suggestApi.pickSuggestionKeywords(`$refreshKeywordCount`, `$viewModel`.cachedKeywords)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            scope::class.simpleName
            e.stackTraceToString()
        } finally {
            // Clearing the flag in finally unblocks later refreshes after success, failure or
            // cancellation.
            `$viewModel`._refreshing.value = false
        }
    }
}

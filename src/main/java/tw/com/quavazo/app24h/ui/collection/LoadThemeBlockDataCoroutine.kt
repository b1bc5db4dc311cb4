/*
 * Launches a coroutine that fetches the auto theme, takes the entry for the given theme id, loads
 * its sections from the given block, publishes them and logs the elapsed time.
 */
package tw.com.quavazo.app24h.ui.collection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun LoadThemeBlockDataCoroutine(
    scope: CoroutineScope,
    refresh: Boolean,
    viewModel: CollectionViewModel4,
    timestamp: String,
    themeId: String,
    blockId: Int
) {
    scope.launch {
        val startTime = System.currentTimeMillis()

        try {
            // The refreshing flag is set only for a refresh and is cleared in finally, so it drops
            // even when the fetch throws.
            if (refresh) {
                viewModel.refreshing.value = true
            }

            val result = viewModel.client.fetchAutoTheme(
                timestamp = timestamp,
                isRWD = true,
                firstLoad = false
            )

            // A missing or empty theme ends the load without logging the elapsed time
            val data = result?.get(themeId)
            if (data == null) {
                return@launch
            }
            if (data.items.isEmpty()) {
                return@launch
            }

            viewModel.loadBlocks(
                sections = data.items,
                firstBlockId = blockId.toString()
            )

            viewModel.publishSections(data.items)
        } catch (e: Exception) {
            // Exceptions are logged and swallowed, so the timing line below still runs.
            log(e.stackTraceToString())
        } finally {
            if (refresh) {
                viewModel.refreshing.value = false
            }
        }

        log("time=> " + (System.currentTimeMillis() - startTime))

    }
}

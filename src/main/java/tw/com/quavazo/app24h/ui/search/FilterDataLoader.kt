/*
 * Loads the brand filter and the product search results at the same time, then logs the viewed
 * item list once both loads have finished.
 */
package tw.com.quavazo.app24h.ui.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.BOOK_FILTER

class FilterDataLoader(
    private val viewModel: SearchViewModel,
    private val bookFilter: BOOK_FILTER,
    private val getEffectiveUiCategoryId: () -> String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Both async blocks start before either one is awaited, so the two loads run
            // concurrently in the caller's scope.
            val deferred1 = scope.async {
                BrandFilterLambda(viewModel = viewModel, filter = bookFilter)
            }
            val deferred2 = scope.async {
                ProductSearchLoader(viewModel = viewModel, filter = bookFilter, getEffectiveUiCategoryId = getEffectiveUiCategoryId)
            }
            // await rethrows any failure from its block, so logViewItemList runs only after both
            // blocks have completed.
            deferred1.await()
            deferred2.await()
            viewModel.logViewItemList()
        } catch (e: Error) {
            scope::class.simpleName
            e.stackTraceToString()
        }
    }
}

/*
 * Runs the category fetch and the store-count fetch concurrently in one coroutine scope and
 * returns both results as a pair.
 */
package tw.com.quavazo.app24h.ui.categories

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

// Fetches the categories and the store count concurrently.
private suspend fun CategoriesViewModel.loadCategoriesAndTimestamp(
    userId: String,
    timestamp: String?,
): Pair<List<CategoriesVo>, String> = coroutineScope {
    val categories = async { apiClient.fetchCategories(userId) }
    // A null timestamp throws here.
    val storeCount = async { categoryApi.fetchStoreCount(timestamp!!) }
    categories.await() to storeCount.await()
}

/*
 * Resolves a category item's URL to a navigation target with a blocking request on the IO
 * dispatcher, then passes it to the callback.
 */
package tw.com.quavazo.app24h.ui.categories

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.NavigationVo

private suspend fun loadItemAndNavigate(
    item: CategoriesVo,
    onNavigateTo: (NavigationVo) -> Unit
) {
    val navigation = withContext(Dispatchers.IO) {
        // A missing URL is sent as an empty string.
        NavigationState.requestBlocking(item.url ?: "", null)
    }
    onNavigateTo(navigation)
}

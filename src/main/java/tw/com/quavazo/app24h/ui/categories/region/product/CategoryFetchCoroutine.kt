/*
 * A coroutine block that loads store activity data for promotion and activity categories, using
 * the state's store id and the view model's current title.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import app.ui.vo.PageStoreVo
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType

class CategoryFetchCoroutine(
    private val currentState: ProductUiState,
    private val viewModel: ProductListViewModel,
) : suspend (CoroutineScope) -> PageStoreVo? {
    override suspend fun invoke(scope: CoroutineScope): PageStoreVo? {
        return when (currentState.categoryType) {
            CategoryType.PROMOTION, CategoryType.ACTIVITY -> {
                viewModel.categoryApi.fetchStoreActivity(currentState.storeId, viewModel.title.value)
            }

            else -> {
                // Any other category type yields null without calling the API.
                null
            }
        }
    }
}

/*
 * On page 1, starts the promotion search load in the view model scope, then returns a deferred
 * that resolves the given products for the requested page on the IO dispatcher.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

/**
 * 特價商品展示頁 - 載入產品資料或分頁
 */
internal fun PromotionSearchViewModel.LoadProductPageAsync(
    scope: CoroutineScope,
    unresolvedProductList: List<ProductSearchVo>,
    requestPage: Int
): Deferred<Unit> {
    if (searchState.value.page == 1) {
        // The search is launched and not awaited, so the returned Deferred covers only product
        // resolution.
        viewModelScope.launch(Dispatchers.IO) {
            LoadPromotionSearchLambda(this@LoadProductPageAsync)(this)
        }
    }
    // Runs in the caller's scope, unlike the page-1 launch, which belongs to the view model scope.
    return scope.async(Dispatchers.IO) {
        ResolveUnresolvedProductsAction(this, unresolvedProductList, requestPage)
    }
}

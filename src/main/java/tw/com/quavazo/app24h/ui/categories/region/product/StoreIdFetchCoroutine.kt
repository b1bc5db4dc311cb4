package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.categories.region.product.ProductListViewModel as CategoryProductViewModel

/**
 * 依商店代號取得商品資料的協程
 *
 * @property viewModel 提供 API 用戶端的 ViewModel
 * @property storeId 商店代號
 */
class StoreIdFetchCoroutine(
    val viewModel: CategoryProductViewModel,
    val storeId: String,
) {
    /**
     * 以 [storeId] 呼叫 API 並回傳結果
     *
     * @param scope 協程作用域
     */
    suspend fun run(scope: CoroutineScope): Any? = viewModel.categoryApi.fetchStoreProducts(storeId)
}

/*
 * Loads one product's detail through the view model. The user's xid and the UI state's storeId,
 * which goes in as bookmarkId, are both read when load runs, not when the loader is built.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import androidx.compose.runtime.State
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.ui.categories.region.product.ProductUiState
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

/**
 * 呼叫 ViewModel 載入產品明細。
 */
class ProductDetailLoader(
    private val viewModel: PromotionSearchViewModel,
    private val productVo: ProductSearchVo,
    private val userVo: State<App24hUser>,
    private val productUiState: State<ProductUiState>
) {
    suspend fun load() {
        viewModel.loadDetail(
            xId = userVo.value.xid,
            product = productVo,
            bookmarkId = productUiState.value.storeId
        )
    }
}

/*
 * Suspend block that loads the details of one additional-purchase item into a mutable state held
 * by the caller.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * Helper: 載入商品詳細資訊
 *
 * 根據索引從 productUiState 取得商品 ID，
 * 透過 productViewModel 載入詳情後寫入 additionalDetailInfo。
 */
class AdditionalDetailFetchLambda(
    private val productViewModel: ProductViewModel,
    private val index: Int,
    private val productUiState: State<ProductUiState>,
    private val additionalDetailInfo: MutableState<ProductDetailInfo>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The list and the index are both read when the block runs, so the index must be within
        // additionalPurchaseList at that moment.
        additionalDetailInfo.value = productViewModel.loadProductDetail(productUiState.value.additionalPurchaseList[index].productId)
    }
}

/*
 * Suspend block that loads the detail of the additional-purchase item at index into the given
 * mutable state.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class AdditionalDetailLoader(
    private val productViewModel: ProductViewModel,
    private val index: Int,
    private val productUiState: State<ProductUiState>,
    private val additionalDetailInfo: MutableState<ProductDetailInfo>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The list is read when the block runs, so the index must be valid for the list as it is
        // then.
        val productId = productUiState.value.additionalPurchaseList[index].productId
        additionalDetailInfo.value = productViewModel.loadProductDetail(productId)
    }
}

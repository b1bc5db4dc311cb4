package tw.com.quavazo.app24h.ui.product

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.withContext

/**
 * Stores the new coupon data for the current product, then re-applies the used coupon when it is not selected
 */
class SelectItemUpdater(
    private val productViewModel: ProductViewModel,
    private val item: CouponVo
) {

    suspend fun update() {
        val uiState = productViewModel.uiState
        val state = uiState.value
        val usedItem = state.couponList.itemList
            .filter { it.isUsed }
            .firstOrNull { it.usedProdId == productViewModel.pageId }
        val couponId = usedItem?.id.orEmpty()
        // When no used coupon matches this page, or the new data has no entry for its id, isSelect
        // is false.
        val isSelect = item.usedItem[couponId]?.isSelect ?: false

        uiState.value = state.copy(
            couponList = item
        )

        // The check uses the state from before the update
        if (state.couponList.prodUsedCoupon && !isSelect) {
            // The coupon is re-applied in the view model scope's context.
            withContext(productViewModel.viewModelScope.coroutineContext) {
                productViewModel.applyUsedCoupon(couponId)
            }
        }
    }
}

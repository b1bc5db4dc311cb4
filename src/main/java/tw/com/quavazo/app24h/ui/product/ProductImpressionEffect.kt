/*
 * If the product is visible and its impression is not yet logged, waits two seconds, calls
 * onAppearingInVisibleRange, then sets the logged flag so later calls skip it; cancellation during
 * the delay leaves the flag unset.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

suspend fun ProductImpressionEffect(
    onAppearingInVisibleRange: (ProductSearchVo, Int) -> Unit,
    product: ProductSearchVo,
    index: Int,
    isCurrentlyVisible: MutableState<Boolean>,
    hasLoggedImpression: MutableState<Boolean>
) {
    if (isCurrentlyVisible.value && !hasLoggedImpression.value) {
        // Wait 2 seconds before logging the impression
        delay(2000)
        onAppearingInVisibleRange(product, index)
        hasLoggedImpression.value = true
    }
}

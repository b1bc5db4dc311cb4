/*
 * Jumps the list to its first item at offset zero when location data is present and loading is
 * flagged, and otherwise does nothing.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.ui.product.ProductLocationVo

suspend fun ListScrollLambda(
    locationData: ProductLocationVo?,
    listState: LazyListState,
    isLoading: MutableState<Boolean>,
) {
    locationData?.let {
        if (isLoading.value) {
            listState.scrollToItem(0, 0)
        }
    }
}

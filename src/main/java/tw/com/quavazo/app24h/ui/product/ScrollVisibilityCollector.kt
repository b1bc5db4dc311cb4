/*
 * Collects scroll positions and sends a view_item_list search event once each time the tracked
 * item comes fully into the container, re-arming only after the item leaves it. It reads layout
 * sizes from shared Compose states and the product UI state, and sends nothing while those sizes
 * are unset or the state is loading. Reaching the scroll maximum also launches a product load.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ScrollVisibilityCollector(
    val viewModel: ProductViewModel,
    val scrollState: ScrollState,
    val offsetState: MutableState<Float>,
    val itemOffset: MutableFloatState,
    val containerHeight: MutableFloatState,
    val productState: State<tw.com.quavazo.app24h.ui.product.ProductUiState>,
    val minHeight: MutableFloatState,
    val maxHeight: MutableFloatState,
    val heightLimit: MutableFloatState,
    val viewItemListSent: MutableState<Boolean>
) : FlowCollector<Number> {
    override suspend fun emit(scroll: Number) {
        val offset = scroll.toInt().toFloat()
        val nowOffset = offsetState.value.toFloat()
        // The item's top sits at nowOffset minus scroll and its bottom itemOffset lower. Example:
        // nowOffset 500, scroll 300, itemOffset 100 put it at 200..300, inside an 800 container.
        val inView = nowOffset - offset >= 0 && (itemOffset.floatValue + nowOffset - offset) <= containerHeight.floatValue
        val outView = (itemOffset.floatValue + nowOffset - offset) < 0 || (nowOffset - offset) > containerHeight.floatValue
        val s = productState.value
        // With three tabs and promotion shown, heightLimit does not have to be positive.
        val isNotReady = if (s.tabs.size == 3 && !s.isHidePromotion) {
            (minHeight.floatValue <= 0 || maxHeight.floatValue <= 0 || itemOffset.floatValue <= 0 || s.isLoading)
        } else {
            (minHeight.floatValue <= 0 || maxHeight.floatValue <= 0 || heightLimit.floatValue <= 0 || itemOffset.floatValue <= 0 || s.isLoading)
        }

        if (!viewItemListSent.value && inView && !isNotReady) {
            viewModel.startSearch(type = "view_item_list")
            viewItemListSent.value = true
        } else if (viewItemListSent.value && outView) {
            viewItemListSent.value = false
        }
        // Scrolled to the end: load more
        if (scroll.toInt() == scrollState.maxValue) {
            viewModel.viewModelScope.launch(viewModel.viewModelScope.coroutineContext) {
                ProductLoadCoroutine(
                     viewModel = viewModel).invokeSuspend()
            }
        }
    }
}

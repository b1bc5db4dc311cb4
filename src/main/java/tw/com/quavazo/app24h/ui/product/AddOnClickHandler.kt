/*
 * Turns a tapped add-on index into click tracking, shared Compose state changes and a launched
 * coroutine. The value of mode picks the path. Mode 0 toggles the detail view for that item. Any
 * other mode toggles the selection flag instead. Both paths write the index into addcardIndex
 * before the coroutine starts.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 加購項目的點擊事件
 * @param mode 0:查看加購商品 1:開啟規格選擇
 */
class AddOnClickHandler(
    private val mode: Int,
    private val viewModel: ProductViewModel,
    private val coroutineScope: CoroutineScope,
    private val addcardIndex: MutableIntState,
    private val addcardState: MutableState<ProductUiState>,
    private val addcardShowDetail: MutableState<Boolean>,
    private val currentState: MutableState<ProductUiState>,
    private val isSelected: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(i: Int) {
        when (mode) {
            0 -> {
                // i must be a valid position in additionalPurchaseList, because the item at that
                // position is passed to tracking.
                val item = addcardState.value.additionalPurchaseList[i]
                viewModel.trackItemClick("prod-app-add-on", "see-item", i, item)
                addcardIndex.intValue = i
                // The value is toggled rather than set, so a second tap flips the detail view
                // back.
                addcardShowDetail.value = !addcardShowDetail.value
                coroutineScope.launch {
                    AdditionalDetailLoader(viewModel, i, addcardState, currentState)
                }
            }
            // 規格選擇
            else -> {
                viewModel.trackPromoClick("prod-app-add-on", "spec-selector")
                addcardIndex.intValue = i
                isSelected.value = !isSelected.value
                coroutineScope.launch {
                    FeaturedPickClickAction(viewModel, i, addcardShowDetail, currentState)
                }
            }
        }
    }
}

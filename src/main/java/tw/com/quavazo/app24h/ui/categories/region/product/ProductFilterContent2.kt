/*
 * Provides two parts of the product filter screen. The select handler launches
 * applyAttributeFilter on the given scope, records the picked option and its name, and opens the
 * sheet. It stores the index plus one when the search state has a non-empty category list, so
 * index 2 becomes 3. The composable emits one Box per product inside a FlowRow, each holding a
 * SearchProductItem with callbacks remembered per product and index. Each slot stores its
 * on-screen position in a float state, and any change to that value reruns the exposure trigger.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import callback.StringIndexCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.IndexedItemCallback
import tw.com.quavazo.app24h.service.event.ScreenSource1
import tw.com.quavazo.app24h.ui.categories.region.active.SelectedItemCheck
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.StateFloatSetter
import tw.com.quavazo.app24h.ui.home.HomeSwitchCallback
import tw.com.quavazo.app24h.ui.home.roadsign.ProductExposureTrigger
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.SearchProductItem

/**
 * Handles a pick in the attribute filter: applies the filter, remembers the pick and opens the sheet.
 * The selected index is shifted by one when the search state also lists categories.
 */
internal fun attributeFilterSelectHandler(
    scope: CoroutineScope,
    viewModel: ProductListViewModel,
    filterState: MutableState<*>,
    selectedName: MutableState<String?>,
    selectedData: MutableState<AttributeOptionVo?>,
    searchState: State<CategoryAllVo>,
    selectedIndex: MutableState<Int>,
    showSheet: MutableState<Boolean>,
): (ProductAttributeFilterType, AttributeOptionVo, Int) -> Unit = { type, data, index ->
    scope.launch { applyAttributeFilter(data, viewModel, type, filterState) }
    selectedName.value = data.name
    selectedData.value = data
    val categories = searchState.value.categoryList
    selectedIndex.value = if (categories != null && !categories.isEmpty()) index + 1 else index
    showSheet.value = true
}

/** Content of the product FlowRow: one boxed item per product, with exposure tracking on position changes. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.ProductFilterContent2(
    items: List<ProductSearchVo>,
    onExposure: (Int) -> Unit,
    selectionState: MutableState<*>,
    screenName: String,
    onProductClick: (ProductSearchVo, Int, Any?, Any?) -> Unit,
    onCartClick: () -> Unit,
    onAddToCart: (ProductSearchVo) -> Unit,
    onSpecSelected: (Any?, Any?, Any?) -> Unit,
) {
    // Remembered slots are matched by call order. Unkeyed state such as position therefore stays
    // with the index when the list is reordered, not with the product.
    items.forEachIndexed { index, item ->
        val position = remember { mutableFloatStateOf(0.0f) }
        // The check reruns only when the slot's product or the selection state it reads changes,
        // not on every recomposition of this slot.
        val isSelected = remember(item) { derivedStateOf(SelectedItemCheck(item, selectionState, 5)) }
        // This is written on every recomposition of the slot, so the product's own isChecked state
        // always mirrors the derived selection.
        item.isChecked.value = isSelected.value
        // This is created once per slot. The positioning callback writes into position, and that
        // value is the key of the LaunchedEffect below.
        val onPositioned = remember { StateFloatSetter(position, 7) }
        Box(modifier = Modifier.onGloballyPositioned(onPositioned)) {
            // This is not remembered, so a new ScreenSource1 is built each time the box
            // recomposes.
            val screenSource = ScreenSource1("cap", screenName)
            // The keys cover every captured value. The callback is rebuilt when the handler, the
            // product or the index changes, and reused otherwise.
            val itemClick = remember(onProductClick, item, index) {
                IndexedItemCallback(onProductClick, item, index, 12)
            }
            // This is rebuilt only when the add-to-cart handler or the product changes.
            val addToCart = remember(onAddToCart, item) { HomeSwitchCallback(2, onAddToCart, item) }
            // This depends only on the screen name and the slot index, not on the product in the
            // slot.
            val impression = remember(screenName, index) { StringIndexCallback(screenName, index, 5) }
            SearchProductItem(
                product = item,
                onProductClick = itemClick,
                onCartClick = onCartClick,
                onAddToCart = addToCart,
                screenSource = screenSource,
                onSpecSelected = onSpecSelected,
                onImpression = impression,
            )
        }
        // Each new position value restarts this effect and cancels any run still in progress. The
        // trigger receives this slot's index, the whole list, the exposure callback and the
        // position state.
        LaunchedEffect(position.floatValue) {
            ProductExposureTrigger(index, items, onExposure, position)
        }
    }
}

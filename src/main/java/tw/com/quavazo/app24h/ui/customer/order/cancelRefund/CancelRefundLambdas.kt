/*
 * Three classes each hold list data and callbacks, and each renders one indexed row of a lazy list
 * or grid when invoked as a composable with an index. The refund row looks up that refund's
 * entries in maps keyed by rfmid and passes them to RefundListContent. The same-EAN product cell
 * derives selection state, writes it into the product, and builds remembered click, cart,
 * favorite, snackbar and layout handlers for SearchProductItem. The filter row counts how many
 * selected attributes fall among this attribute's options and renders FilterOptionItem with a
 * click modifier and an optional test-tag modifier.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund

import tw.com.quavazo.app24h.ui.customer.index.ItemClickAction
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.vo2.RefundVo
import tw.com.quavazo.app24h.service.event.RegionEventTrack
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategoryActionLambda
import tw.com.quavazo.app24h.ui.categories.region.product.ProductLayoutLambda
import tw.com.quavazo.app24h.ui.collection.SelectedItemCheck
import tw.com.quavazo.app24h.ui.common.ConditionalModifierFactory
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.notification.IndexedItemInvoker
import tw.com.quavazo.app24h.ui.product.notFound.ProductActionHandler
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.app24h.ui.search.FilterOptionItem
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.search.SearchProductItem
import tw.com.quavazo.app24h.util.contextClickable
import tw.com.quavazo.app24h.util.thenIf
import tw.com.quavazo.app24h.util.trackedClickable

/**
 * One instance serves every row: the selection, count and refunded-quantity maps are all keyed by
 * a refund's rfmid.
 */
class CancelRefundLambdas(
    private val refunds: List<RefundVo>,
    private val selectedItems: Map<String, Set<String>>,
    private val countItems: Map<String, Set<String>>,
    private val refundedItems: Map<String, Map<String, Int>>,
    private val onItemSelect: (String, String) -> Unit,
    private val onItemCountChange: (String, String) -> Unit,
    private val onRefundDetailClick: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within refunds; an out-of-range index throws.
        val refund = refunds[index]
        // A refund missing from selectedItems or countItems gets an empty set, so
        // RefundListContent never receives null for these two.
        val selectedItemSet = selectedItems[refund.rfmid] ?: emptySet()
        val countItemSet = countItems[refund.rfmid] ?: emptySet()
        // Unlike the two sets above, this stays null when the refund has no entry and is passed on
        // as null.
        val refundedItemSet = refundedItems[refund.rfmid]
        RefundListContent(
            refund,
            selectedItemSet,
            countItemSet,
            refundedItemSet,
            onItemSelect,
            onItemCountChange,
            onRefundDetailClick
        )
    }
}

/**
 * Holds the product list and callbacks so one instance can render any grid cell by index.
 */
class SameEanProductItemContent(
    private val products: List<ProductSearchVo>,
    private val onProductClick: (ProductSearchVo, Int) -> Unit,
    private val onAddToCart: (ProductSearchVo, Int, Any?, Any?, Any?) -> Unit,
    private val onLoginRequired: () -> Unit,
    private val onFavoriteClick: (ProductSearchVo) -> Unit,
    private val onSnackbarAction: () -> Unit,
    private val selectedProducts: State<Set<String>>
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val product = products[index]
        // Remembered without keys, so the derived state is created once for this composition slot
        // and then reused.
        val isSelected = remember { derivedStateOf(SelectedItemCheck(product, selectedProducts, 1)) }
        // Copies the derived value into the product's own isSelected state on every recomposition.
        product.isSelected.value = isSelected.value
        // Keyed on callback, product and index, so a new handler is built only when one of them
        // changes.
        val onClick = remember(onProductClick, product, index) {
            ItemClickAction(onProductClick, product, index, 14)
        }
        val modifier = Modifier.trackedClickable(trackId = product.id, onClick = onClick)
        val eventTrack = RegionEventTrack(product.name)
        // The tag carries the index, for example index 3 gives product_sameean_item_3.
        val testTag = String.format("product_sameean_item_%d", index)
        val addToCartAction = remember(onAddToCart, product, index) {
            ProductActionHandler(onAddToCart, product, index)
        }
        val favoriteAction = remember(onFavoriteClick, product) {
            IndexedItemInvoker(8, onFavoriteClick, product)
        }
        // Adapts the no-argument onSnackbarAction to the three-argument shape that
        // SearchProductItem takes, ignoring all three arguments.
        val snackbarAction: (Any?, Any?, Any?) -> Unit = remember(onSnackbarAction) {
            { _, _, _ -> onSnackbarAction() }
        }
        val layoutKey = remember(index) { ProductLayoutLambda(index, 9) }
        SearchProductItem(
            modifier = modifier,
            product = product,
            onAddToCart = addToCartAction,
            onLoginRequired = onLoginRequired,
            onFavoriteClick = favoriteAction,
            eventTrack = eventTrack,
            onSnackbarAction = snackbarAction,
            layoutKey = layoutKey,
            testTag = testTag
        )
    }
}

class FilterAttributeItemContent(
    private val attributes: List<AttributeVo>,
    private val selectedAttributes: ArrayList<AttributeVo>,
    private val context: Context,
    private val filterPage: FilterPage,
    private val onAttributeClick: (AttributeVo, FilterPage, Int) -> Unit,
    private val filterParams: Map<String, String>,
    private val testTag: String
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val attribute = attributes[index]
        val selectedIds = selectedAttributes.map { it.id }
        // Flattens every option group into one id list. Example: selected ids a, b and c against
        // option ids b, c and d gives selectedCount 2. When optionGroups is null the count is 0.
        val optionIds = attribute.optionGroups?.flatten()?.map { it.id }
        // Number of selected attributes that appear among this attribute's options
        val selectedCount = selectedIds.count { id -> optionIds != null && optionIds.any { it == id } }
        // fillParentMaxWidth is a member of LazyItemScope, so it needs the scope as receiver.
        val itemModifier = with(scope) { Modifier.fillParentMaxWidth() }
        val onClick = remember(attribute, filterPage, onAttributeClick, filterParams, index) {
            RegionCategoryActionLambda(attribute, onAttributeClick, filterParams, index, filterPage)
        }
        val clickModifier = itemModifier.contextClickable(context, onClick = onClick)
        // False for empty or whitespace-only tags; this flag decides whether thenIf applies
        // tagModifier.
        val hasTestTag = testTag.isNotBlank()
        val tagModifier = remember(testTag) { ConditionalModifierFactory(testTag, 5) }
        FilterOptionItem(
            selectedCount,
            clickModifier.thenIf(hasTestTag, tagModifier, null),
            attribute.name
        )
    }
}

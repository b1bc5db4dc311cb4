/*
 * Builds the filter panel of a lazy grid as a fixed order of items: an advanced-filter item first,
 * then a brand section, then an attribute section. Each section appears only when the attributes
 * map holds its key. A section emits a heading item, one item per entry, and a divider between
 * neighbouring entries. The selection, page and list states are handed to the item composables as
 * they are, so this class decides only the order and number of grid items.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import tw.com.quavazo.app24h.ui.categories.region.product.FilterGridItemContent
import tw.com.quavazo.app24h.ui.categories.region.product.MultiScreenComposeLambda
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.ui.product.notFound.Product404SwitchLambda

class ProductGridContent(val attributes: Map<AttributeKey, List<AttributesVo>>, val hasBrandFilter: Boolean, val hasAttributeFilter: Boolean, val context: Context, val filterState: MutableState<*>, val sortState: MutableState<*>, val expandedState: MutableState<*>, val keyword: String, val filterPage: FilterPage, val listState: State<*>, val categoryId: String, val interactionSource: MutableInteractionSource, val brandSelection: MutableState<*>, val attributeSelection: MutableState<*>, val priceSelection: MutableState<*>, val brandItems: SnapshotStateList<*>, val pageState: MutableState<*>, val pageIndex: Int, val attributeItems: SnapshotStateList<*>, val productBadge: ToastState, val columnCount: Int) {
    operator fun invoke(grid: LazyGridScope) {
        // This item is always added first, so the filter controls stay above both sections even
        // when the map is empty.
        grid.item(span = Product404SwitchLambda(22)) {
            AdvancedFilterItem(hasBrandFilter, hasAttributeFilter, context, filterState, sortState, expandedState, keyword, filterPage, listState, categoryId, interactionSource, brandSelection, attributeSelection, priceSelection, brandItems, pageState, pageIndex)(this)
        }
        val brandList = attributes[AttributeKey.Brand]
        // A present but empty list still adds its heading, because forEachIndexed then adds
        // nothing after it.
        if (brandList != null) {
            grid.item(span = Product404SwitchLambda(23)) {
                CaptionStyle()
            }
            brandList.forEachIndexed { index, attribute ->
                grid.item(span = Product404SwitchLambda(24)) {
                    MultiScreenComposeLambda(pageIndex, 5, attribute, attributeItems, filterPage, productBadge, context)(this)
                }
                // With three brands, lastIndex is 2, giving item, divider, item, divider, item
                // with no divider after the last.
                if (index != brandList.lastIndex) {
                    grid.item(span = Product404SwitchLambda(25)) {
                        dividerStyle()
                    }
                }
            }
        }
        val attributeList = attributes[AttributeKey.Attribute]
        // This section does not depend on the brand section, so it can appear alone or below it.
        if (attributeList != null) {
            grid.item(span = Product404SwitchLambda(26)) {
                DividerColor()
            }
            attributeList.forEachIndexed { index, attribute ->
                grid.item(span = Product404SwitchLambda(27)) {
                    FilterGridItemContent(index, columnCount, pageIndex, attribute, attributeItems, productBadge, context, filterPage)(this)
                }
                if (index != attributeList.lastIndex) {
                    grid.item(span = Product404SwitchLambda(28)) {
                        dividerStyle()
                    }
                }
            }
        }
    }
}

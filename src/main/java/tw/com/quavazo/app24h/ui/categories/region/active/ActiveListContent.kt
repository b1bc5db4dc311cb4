/*
 * Builds one callback object that serves three roles, picked by which constructor ran: a layout
 * listener that logs a section impression once, a lazy-list builder for a product section, and a
 * staggered-grid builder for grouped search results. Each constructor stores its arguments in the
 * same Any-typed fields and sets kind. invoke switches on kind, casts the fields back, and treats
 * its argument as LayoutCoordinates, a LazyListScope or a LazyStaggeredGridScope. The argument
 * must match the kind, or a cast throws ClassCastException. The impression mode launches a
 * coroutine on the stored scope, while the list modes only declare items and leave drawing to
 * ProductSectionItem and SearchResultItem.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.categories.region.product.ProductSectionHeader
import tw.com.quavazo.app24h.ui.categories.region.product.ProductSectionItem
import tw.com.quavazo.app24h.ui.categories.region.product.ProductSectionVo
import tw.com.quavazo.app24h.service.event.EventTracker
import tw.com.quavazo.app24h.ui.notification.KeySelector
import tw.com.quavazo.app24h.ui.search.SearchItemVo
import tw.com.quavazo.app24h.ui.search.SearchResultItem
import tw.com.quavazo.app24h.ui.search.SearchSingletons

class ActiveListContent : (Any?) -> Unit {

    /**
     * Selects the branch of invoke: 0 for the impression listener, 1 for the product section list,
     * and any other value (only 2 is ever set) for the search-result grid.
     */
    val kind: Int

    val source: Any

    /**
     * Passed unchanged to the impression task, the section header or each search result item,
     * depending on kind.
     */
    val position: Int

    val key: Any

    val onAction: Any

    val handler: Any

    val context: Context

    /**
     * Pixel limit compared against window coordinates in the impression check; the list modes only
     * pass it on to the item composables.
     */
    val threshold: Float

    val tracker: Any

    /**
     * Kind 1: a product section, where key is the page type and tracker is the key set handed to
     * every product item.
     */
    constructor(
        threshold: Float,
        position: Int,
        context: Context,
        onAction: Function<Unit>,
        handler: Function<Unit>,
        tracker: ConcurrentHashMap.KeySetView<*, *>,
        key: tw.com.quavazo.app24h.ui.categories.region.category.PageType,
        source: ProductSectionVo
    ) {
        this.kind = 1
        this.source = source
        this.position = position
        this.key = key
        this.onAction = onAction
        this.handler = handler
        this.context = context
        this.threshold = threshold
        this.tracker = tracker
    }

    /**
     * Kind 0: impression listener, where key is the once-only visibility flag, onAction is a state
     * handed to the impression task, and source is the scope the task runs on.
     */
    constructor(
        threshold: Float,
        source: CoroutineScope,
        key: MutableState<Boolean>,
        handler: RegionViewModel,
        position: Int,
        tracker: EventTracker,
        onAction: MutableState<*>,
        context: Context
    ) {
        this.kind = 0
        this.threshold = threshold
        this.source = source
        this.key = key
        this.handler = handler
        this.position = position
        this.tracker = tracker
        this.onAction = onAction
        this.context = context
    }

    /**
     * Kind 2: search results as a list of groups, each group itself a list of items; key is the
     * keyword, and handler is the selection list shared by all items.
     */
    constructor(
        source: List<*>,
        key: String,
        threshold: Float,
        position: Int,
        context: Context,
        onAction: Function<Unit>,
        handler: SnapshotStateList<*>,
        tracker: androidx.compose.foundation.interaction.MutableInteractionSource
    ) {
        this.kind = 2
        this.source = source
        this.key = key
        this.threshold = threshold
        this.position = position
        this.context = context
        this.onAction = onAction
        this.handler = handler
        this.tracker = tracker
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val scope = source as CoroutineScope
                val visible = key as MutableState<Boolean>
                val viewModel = handler as RegionViewModel
                val eventTracker = tracker as EventTracker
                val state = onAction as MutableState<*>
                val coordinates = arg as LayoutCoordinates
                // Fires once, when the bottom edge of the element is above the threshold
                if (!visible.value) {
                    val height = coordinates.size.height.toFloat()
                    // Example: a top at y = 400 and a height of 200 put the bottom at 600, so a
                    // threshold of 700 fires and one of 550 does not yet.
                    if (coordinates.positionInWindow().y + height < threshold) {
                        // Set before launching, so later layout passes skip the check even while
                        // the task is still running.
                        visible.value = true
                        scope.launch {
                            SectionImpressionTask(viewModel, position, eventTracker, state, context)()
                        }
                    }
                }
            }
            1 -> {
                val section = source as ProductSectionVo
                val pageType = key as tw.com.quavazo.app24h.ui.categories.region.category.PageType
                val itemAction = onAction as Function<Unit>
                val itemHandler = handler as Function<Unit>
                val impressions = tracker as ConcurrentHashMap.KeySetView<*, *>
                val scope = arg as LazyListScope
                // A blank or whitespace-only title adds no header item, so the list starts
                // directly with the products.
                if (!section.title.isBlank()) {
                    scope.item {
                        ProductSectionHeader(position, 0, pageType, section, itemAction, itemHandler, context)(this)
                    }
                }
                val products = section.products
                val keyOf = m0.b_2(23)
                // One item per product; keys must be unique within the lazy list, since Compose
                // rejects a repeated key, and a null contentType puts every item in one reuse
                // group.
                scope.items(
                    count = products.size,
                    key = { index -> keyOf(products[index]) },
                    contentType = { null }
                ) { index ->
                    ProductSectionItem(products, threshold, impressions, pageType, itemAction, itemHandler)(this, index)
                }
            }
            else -> {
                val groups = source as List<*>
                val keyword = key as String
                val itemAction = onAction as Function<Unit>
                val selectedItems = handler as SnapshotStateList<*>
                val interactionSource = tracker as androidx.compose.foundation.interaction.MutableInteractionSource
                val grid = arg as LazyStaggeredGridScope
                // Each group becomes an optional header, its items, and a divider unless it is the
                // last; three groups thus yield two dividers.
                groups.forEachIndexed { index, group ->
                    val list = group as List<*>
                    val first = list.firstOrNull() as SearchItemVo?
                    if (first != null && first.category.length > 0) {
                        grid.item {
                            J0.a_2(20, keyword, list)(this)
                        }
                    }
                    val keyOf = KeySelector(21)
                    grid.items(
                        count = list.size,
                        key = { itemIndex -> keyOf(list[itemIndex]) },
                        contentType = { null },
                        span = null
                    ) { itemIndex ->
                        SearchResultItem(
                            list,
                            threshold,
                            position,
                            context,
                            itemAction,
                            index,
                            keyword,
                            selectedItems,
                            interactionSource
                        )(this, itemIndex)
                    }
                    // lastIndex is size minus one, so a single group gets no divider at all.
                    if (index != groups.lastIndex) {
                        grid.item(content = SearchSingletons.divider)
                    }
                }
            }
        }
    }
}

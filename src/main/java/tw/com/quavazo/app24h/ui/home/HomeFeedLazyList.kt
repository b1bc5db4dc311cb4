/*
 * Fills the home feed's lazy column when invoked with a LazyListScope: one item per entry of
 * items, then one trailing bottom item. Keys and content types for the feed items come from
 * ItemClickDispatcher and IndexedItemAction, both built over the same list. Each row is drawn by
 * HomeBlockItemContent, which receives every constructor value. The bottom item is drawn by
 * LazyItemSpacerRenderer from columnCount and isRefreshing.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import java.util.concurrent.ConcurrentHashMap
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.ui.categories.region.product.LazyItemSpacerRenderer
import tw.com.quavazo.app24h.ui.common.ItemClickDispatcher
import tw.com.quavazo.app24h.ui.customer.account.IndexedItemAction
import tw.com.quavazo.app24h.ui.customer.productreview.ReviewSlotFactory

/**
 * Home feed 的 LazyColumn 內容 lambda（items block + HOME_BOTTOM item）。
 */
internal class HomeFeedLazyList(
    val items: List<Any?>,
    val itemsByKey: Map<Any, Any?>,
    val contentService: App24hUser?,
    val isCompact: Boolean,
    val sections: List<Any>,
    val onProductClick: (Any?) -> Any?,
    val onMoreClick: (Any?) -> Any?,
    val slugRegex: Regex,
    val titleRegex: Regex,
    val seenKeys: ConcurrentHashMap.KeySetView<Any, Boolean>,
    val isEnabled: Boolean,
    val onRetry: (Any?) -> Any?,
    val columnCount: Int,
    stateHolder: androidx.compose.runtime.MutableState<Any?>,
    val isRefreshing: Boolean,
) : (Any?) -> Any? {

    /**
     * Narrows the mutable state passed in to read-only State, so HomeBlockItemContent receives it
     * only as State.
     */
    val stateHolder: androidx.compose.runtime.State<Any?> = stateHolder

    override fun invoke(p0: Any?): Any? {
        // Throws ClassCastException if invoked with anything other than a LazyListScope.
        val scope = p0 as LazyListScope
        val slotFactory = ReviewSlotFactory(14)
        val feedItems = this.items
        val size = feedItems.size
        val dispatcher = ItemClickDispatcher(14, slotFactory, feedItems)
        val itemAction = IndexedItemAction(8, feedItems)
        val columns = this.columnCount
        val itemContent = HomeBlockItemContent(this.items, this.itemsByKey, this.contentService, this.isCompact, this.sections, this.onProductClick, this.onMoreClick, this.slugRegex, this.titleRegex, this.seenKeys, this.isEnabled, this.onRetry, this.columnCount, this.stateHolder)
        // Arguments follow LazyListScope.items: item count, key factory, content-type factory,
        // then the per-index item content.
        scope.items(size, dispatcher, itemAction, androidx.compose.runtime.internal.composableLambdaInstance(2039820996, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit)
        val spacer = LazyItemSpacerRenderer(columns, this.isRefreshing)
        // Fixed key for the bottom item; LazyList keys must be unique, so no key produced by the
        // dispatcher may equal HOME_BOTTOM.
        scope.item("HOME_BOTTOM", content = androidx.compose.runtime.internal.composableLambdaInstance(11188587, true, spacer) as @Composable LazyItemScope.() -> Unit)
        return Unit
    }
}

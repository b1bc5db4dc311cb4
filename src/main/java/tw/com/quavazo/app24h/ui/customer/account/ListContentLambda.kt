/*
 * Fills a lazy list or a lazy grid from the given items, chosen by switchId. With 0, every item
 * goes into a LazyListScope; with any other value, at most the first nine go into a LazyGridScope.
 * Both cases build keys with an ItemClickDispatcher over the same list, and draw each entry with
 * AccountListItemContent and itemContent.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import tw.com.quavazo.app24h.ui.common.ItemClickDispatcher
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewKeySelector

class ListContentLambda(
    private val switchId: Int,
    private val itemContent: (Any?) -> Unit,
    private val items: List<Any?>,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (switchId) {
            0 -> {
                val lazyListScope = p1 as LazyListScope
                val keySelector = AccountListItemKey(2)
                val size = items.size
                val key = ItemClickDispatcher(3, keySelector, items)
                val contentType = i8.d_2(27, items)
                val content = AccountListItemContent(items, itemContent, 0)
                lazyListScope.items(size, key, contentType, androidx.compose.runtime.internal.composableLambdaInstance(2039820996, true, content))
            }

            else -> {
                val lazyGridScope = p1 as LazyGridScope
                // For example, 12 items give 9 cells and 4 give 4; size, keys and content all use
                // gridItems, so their indices line up.
                val gridItems = items.take(9)
                val keySelector = ProductReviewKeySelector(29)
                val size = gridItems.size
                val key = ItemClickDispatcher(26, keySelector, gridItems)
                val contentType = IndexedItemAction(19, gridItems)
                val content = AccountListItemContent(gridItems, itemContent, 1)
                // A null span leaves each item at the grid's default single cell.
                lazyGridScope.items(size, key, null, contentType, androidx.compose.runtime.internal.composableLambdaInstance(-1942245546, true, content))
            }
        }
    }

}

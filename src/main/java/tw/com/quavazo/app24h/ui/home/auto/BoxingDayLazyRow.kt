/*
 * Function object that fills a LazyListScope with one entry per element of items. invoke builds
 * index-based key and content-type functions from items. It wraps an AutoListItemLambda, which
 * carries the paddings, spacing, context, itemContent and items, as the composable item body. It
 * then registers all of them in a single items call, with the list size as the count.
 */
package tw.com.quavazo.app24h.ui.home.auto

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import tw.com.quavazo.app24h.ui.common.ItemClickDispatcher
import tw.com.quavazo.app24h.ui.customer.account.IndexedItemAction
import tw.com.quavazo.app24h.ui.customer.productreview.ReviewSlotFactory

class BoxingDayLazyRow(
    val startPadding: Float,
    val endPadding: Float,
    val topPadding: Float,
    val bottomPadding: Float,
    val spacing: Int,
    val context: Context,
    val itemContent: Function2<*, *, *>,
    val items: List<*>
) : (LazyListScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(lazyRow: LazyListScope) {
        val keySelector = ReviewSlotFactory(15)
        val items = this.items
        val size = items.size
        val key = ItemClickDispatcher(15, keySelector, items)
        val contentType = IndexedItemAction(9, items)
        val itemLambda = AutoListItemLambda(startPadding, endPadding, topPadding, bottomPadding, spacing, context, itemContent, items)
        // Arguments are positional: count, key, contentType, then the item content.
        lazyRow.items(
            size,
            key,
            contentType,
            androidx.compose.runtime.internal.composableLambdaInstance(2039820996, true, itemLambda) as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}

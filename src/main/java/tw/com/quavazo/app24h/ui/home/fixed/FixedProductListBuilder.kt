/*
 * Adds one lazy-list item per product. The class is itself a function of LazyListScope, so it can
 * be passed as a lazy list's content block. On each call it copies the products and hands the copy
 * to the key, content-type and item-content objects, so all three read the same list. An empty
 * product list adds no items.
 */
package tw.com.quavazo.app24h.ui.home.fixed

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import tw.com.quavazo.app24h.ui.collection.CollectionItemAccessor
import tw.com.quavazo.app24h.ui.common.ItemClickDispatcher
import tw.com.quavazo.app24h.ui.customer.productreview.ReviewSlotFactory
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo

class FixedProductListBuilder(
    val products: List<HomeProductCardVo>,
    val startPadding: Float,
    val endPadding: Float,
    val context: Context,
    val onItemClick: (HomeProductCardVo, Int) -> Unit,
    val itemWidth: Float,
    val itemGap: Float,
    val backgroundColor: Long
): (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val tempList = products.toMutableList()

        // The arguments are positional: count, key, contentType, then itemContent. Compose
        // requires the keys to be unique among the list's items.
        lazyListScope.items(
            tempList.size,
            ItemClickDispatcher(
                20,
                ReviewSlotFactory(21),
                tempList
            ),
            CollectionItemAccessor(
                1,
                tempList
            ),
            FixedDotList(
                tempList,
                startPadding,
                endPadding,
                context,
                onItemClick,
                itemWidth,
                itemGap,
                backgroundColor
            )
        )
    }
}

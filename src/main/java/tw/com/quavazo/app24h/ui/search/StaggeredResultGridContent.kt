/*
 * Fills a staggered grid scope with one leading item, followed by one item for each entry of
 * resultState.subCategories. Each piece of content is a lambda object that holds the inputs it
 * needs, wrapped with composableLambdaInstance and cast to the composable item type that the scope
 * expects. The leading item and every subcategory item get the same filterPage, itemContent,
 * keyword, items and columnCount.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import tw.com.quavazo.app24h.ui.categories.region.product.RegionFilterItemLambda
import tw.com.quavazo.app24h.ui.categories.region.product.CategoryGridItemContent
import tw.com.quavazo.app24h.ui.notification.NotificationLambda
import tw.com.quavazo.app24h.ui.notification.IndexedItemInvoker
import tw.com.quavazo.app24h.ui.product.ProductItemTypeResolver

class StaggeredResultGridContent(
    val resultState: CategoryAllVo,
    val columnCount: Int,
    val items: List<BreadcrumbVo>,
    val context: Context,
    val filterPage: FilterPage,
    val itemContent: Function4<Any?, Any?, Any?, Any?, Unit>,
    val keyword: String,
    val sourcePageId: String,
    val spacing: Float,
    val emptyState: CategoryAllVo,
) : Function1<LazyStaggeredGridScope, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        gridScope: LazyStaggeredGridScope
    ) {
        // Added before the subcategory items, so it comes first among the items this call adds.
        gridScope.item(
            content =
                composableLambdaInstance(
                    -1016922856,
                    true,
                    RegionFilterItemLambda(
                        columnCount,
                        items,
                        context,
                        filterPage,
                        itemContent,
                        keyword
                    )
                ) as @Composable LazyStaggeredGridItemScope.() -> Unit
        )
        // 數據 CategoryGridItem
        val countRightList = resultState.subCategories
        // A null list adds only the leading item, and an empty list adds no further items.
        if (countRightList != null) {
            // Keys and content types come from objects built over the same list as count, so each
            // index finds its entry; a null span gives every item the grid's default span.
            gridScope.items(
                count = countRightList.size,
                key = IndexedItemInvoker(
                    15,
                    NotificationLambda(22), countRightList
                ),
                contentType = ProductItemTypeResolver(5, countRightList),
                span = null,
                itemContent = composableLambdaInstance(-1466459515, true, CategoryGridItemContent(
                    countRightList,
                    sourcePageId,
                    spacing,
                    columnCount,
                    emptyState,
                    items,
                    filterPage,
                    itemContent,
                    keyword
                )
            ) as @Composable LazyStaggeredGridItemScope.(Int) -> Unit
        )
        }
    }
}

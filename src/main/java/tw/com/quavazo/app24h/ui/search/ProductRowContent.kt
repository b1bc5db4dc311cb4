/*
 * Adds one lazy-list item per product, keyed by SearchUiCallback, and renders each with the shared
 * column count, context, load-more and click callbacks, and badge flag.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

class ProductRowContent(val columnCount: Int, val context: Context, val onLoadMore: (Int) -> Unit, val onItemClick: Function<Unit>, val products: List<ProductSearchVo>, val showBadge: Boolean) {
    operator fun invoke(scope: LazyListScope) {
        scope.items(products, key = SearchUiCallback(4)) { product ->
            RecentKeywordItem(columnCount, context, onLoadMore, onItemClick, product, showBadge)
        }
    }
}

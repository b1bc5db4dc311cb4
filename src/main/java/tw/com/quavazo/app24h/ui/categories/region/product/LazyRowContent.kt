/*
 * Function object that fills a LazyListScope with one item per product, building each item's
 * content with ProductItemLambdaFactory and invoking it with the item scope, index and current
 * composer. The private mode is set only by which public constructor is called. Mode 0 passes
 * title to the factory before the product list, and mode 1 passes it last.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import tw.com.quavazo.app24h.ui.product.ProductLocationVo
import tw.com.quavazo.app24h.ui.search.FilterPage

class LazyRowContent private constructor(
    val mode: Int,
    val products: List<ProductLocationVo>,
    val columns: Int,
    val context: Context,
    val title: String,
    val filterPage: FilterPage,
    val onSelect: @Composable (ProductLocationVo, Int) -> Unit
) : (LazyListScope) -> Unit {

    /**
     * Title before filterPage selects mode 0.
     */
    constructor(
        products: List<ProductLocationVo>,
        columns: Int,
        context: Context,
        title: String,
        filterPage: FilterPage,
        onSelect: @Composable (ProductLocationVo, Int) -> Unit
    ) : this(0, products, columns, context, title, filterPage, onSelect)

    /**
     * Same parameters with title moved to the end, which selects mode 1; the two constructors
     * differ only in argument order.
     */
    constructor(
        products: List<ProductLocationVo>,
        columns: Int,
        context: Context,
        filterPage: FilterPage,
        onSelect: @Composable (ProductLocationVo, Int) -> Unit,
        title: String
    ) : this(1, products, columns, context, title, filterPage, onSelect)

    override fun invoke(scope: LazyListScope) {
        when (mode) {
            0 -> {
                // Key and content type are both the index, so every position gets a unique key and
                // its own content type.
                scope.items(
                    count = products.size,
                    key = { it },
                    contentType = { it }
                ) { index ->
                    ProductItemLambdaFactory(products, columns, context, title, products, filterPage, onSelect)
                        .invoke(this, index, currentComposer, 0)
                }
            }

            else -> {
                scope.items(
                    count = products.size,
                    key = { it },
                    contentType = { it }
                ) { index ->
                    ProductItemLambdaFactory(products, columns, context, products, filterPage, onSelect, title)
                        .invoke(this, index, currentComposer, 0)
                }
            }

        }
    }
}

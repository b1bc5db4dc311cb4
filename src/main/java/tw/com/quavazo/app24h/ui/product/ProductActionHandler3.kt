/*
 * Serves as a two-argument click callback taking an item and its slot, and dispatches on a kind
 * fixed at construction. Each click launches a click lambda in the given scope and then calls
 * onItemClick with the item's id and an empty string, without waiting for that lambda to finish.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.shared24h.client.vo.product.BookProdVo

/**
 * Click handler for related-product items (kind 0) and book items (kind 1).
 */
class ProductActionHandler3 private constructor(
    private val kind: Int,
    private val productViewModel: ProductViewModel,
    private val scope: CoroutineScope,
    private val onItemClick: (String, String) -> Unit,
) : (Any, Int) -> Unit {
    /**
     * The two public constructors differ only in parameter order; this one sets kind 1 for books,
     * and the one below sets kind 0.
     */
    constructor(
        scope: CoroutineScope,
        onItemClick: (String, String) -> Unit,
        productViewModel: ProductViewModel,
    ) : this(1, productViewModel, scope, onItemClick)

    constructor(
        productViewModel: ProductViewModel,
        scope: CoroutineScope,
        onItemClick: (String, String) -> Unit,
    ) : this(0, productViewModel, scope, onItemClick)

    override fun invoke(
        item: Any,
        slot: Int,
    ) {
        // For kind 0 the item must be a RelatedProductVo; every other kind casts the item to
        // BookProdVo, and only kind 0 sends a report first.
        when (kind) {
            0 -> {
                val product = item as RelatedProductVo
                productViewModel.startReport(
                    "prod-app-related-product",
                    slot = slot,
                    product = product,
                )
                scope.launch { RelatedProductClickLambda(productViewModel, slot, product)() }
                onItemClick(product.id, "")
            }

            else -> {
                val book = item as BookProdVo
                scope.launch { BookClickLambda(productViewModel, slot, book)() }
                onItemClick(book.id, "")
            }
        }
    }
}

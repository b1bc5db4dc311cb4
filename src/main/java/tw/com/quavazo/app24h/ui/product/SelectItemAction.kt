/*
 * Builds a suspend block that, when launched, starts a search on the view model for the selected
 * book at the given index, tagged with the source select_item.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.shared24h.client.vo.product.BookProdVo

fun selectItemAction(
    productViewModel: ProductViewModel,
    index: Int,
    book: BookProdVo
): suspend CoroutineScope.() -> Unit = {
    productViewModel.startSearch(
        source = "select_item",
        currentIndex = index,
        selectedItem = book
    )
}

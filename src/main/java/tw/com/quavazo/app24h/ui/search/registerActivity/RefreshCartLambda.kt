/*
 * Only passes the page event context to the product view model's setSstContext, and nothing else
 * changes.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import tw.com.quavazo.app24h.service.event.SstPageContext
import tw.com.quavazo.app24h.ui.common.ProductViewModel

fun refreshCartLambda(
    cartState: ProductViewModel,
    sstContext: SstPageContext
) {
    cartState.setSstContext(sstContext)
}

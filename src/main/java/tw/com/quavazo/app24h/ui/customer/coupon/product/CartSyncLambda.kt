/*
 * Forwards the page's SstPageContext, which may be null, into the ProductViewModel through
 * setSstContext.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import tw.com.quavazo.app24h.service.event.SstPageContext
import tw.com.quavazo.app24h.ui.common.ProductViewModel

private fun syncCart(cartState: ProductViewModel, sstContext: SstPageContext?) {
    cartState.setSstContext(sstContext)
}

/*
 * Hands the given SstPageContext to the product view model through setSstContext and does nothing
 * else.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.app24h.service.event.SstPageContext
import tw.com.quavazo.app24h.ui.common.ProductViewModel

fun CartStateSyncCoroutine(cartState: ProductViewModel,  sstContext: SstPageContext){
    cartState.setSstContext(sstContext)
}

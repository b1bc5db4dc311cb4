package tw.com.quavazo.app24h.ui.search.registerActivity

import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

/**
 * Sends the select item event for the chosen product and then launches [ProductListLoadLambda]
 * in the view model's scope, so the current coroutine is not blocked by it.
 *
 * @param productVo The product that the user has selected.
 * @param userVo    The current user, whose xid is sent along with the event.
 */
internal suspend fun SearchViewModel.productVoLaunchCoroutine(productVo: ProductSearchVo, userVo: androidx.compose.runtime.State<App24hUser>){
    val xid = userVo.value.xid
    sendSelectItemEvent(xid = xid, productVo = productVo)
    // The event is sent first; the load runs in its own coroutine on scope, so this returns
    // without waiting for it.
    scope.launch { ProductListLoadLambda(productVo, this@productVoLaunchCoroutine) }
}

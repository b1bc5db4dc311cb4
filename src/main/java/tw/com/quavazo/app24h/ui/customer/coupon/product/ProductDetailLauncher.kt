/*
 * Requests detail for a product using the current user's xid, then shows that product from a
 * separate coroutine.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

suspend fun ProductSearchViewModel.launchProductDetail(
    productVo: ProductSearchVo,
    userVoDelegate: androidx.compose.runtime.State<App24hUser>
) {
    val xid = userVoDelegate.value.xid
    requestProductDetail(xid, productVo)
    // Launched instead of awaited, so this function returns without waiting for showProductDetail.
    viewModelScope.launch {
        showProductDetail(productVo)
    }
}

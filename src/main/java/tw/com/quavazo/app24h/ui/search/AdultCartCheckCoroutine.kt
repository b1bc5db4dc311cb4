/*
 * Decides how a cart tap on a search result proceeds: an adult product whose id has a true stored
 * lookup raises the adult popup and flags the cart click.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

suspend fun adultCartCheckCoroutine(
    productMain: ProductSearchVo,
    context: Context,
    isAdultProduct: Boolean,
    isPopupAdult: MutableState<Boolean>,
    isCartClick: MutableState<Boolean>,
    checkLogin: () -> Unit,
    cartClick: (Cart) -> Unit
) {
    val savedState = SessionPrefsManager.resolveLookup(productMain.id, context, null)
    if (isAdultProduct && savedState) {
        isPopupAdult.value = true
        isCartClick.value = true
    } else {
        // Non-adult products, and adult ones whose lookup is false, skip the popup.
        onItemTap(isAdultProduct, checkLogin, cartClick, productMain, isCartClick)
    }
}

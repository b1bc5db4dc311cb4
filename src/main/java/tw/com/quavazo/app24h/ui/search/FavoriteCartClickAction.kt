/*
 * Replays favorite and cart taps that were held back as pending flags. It does nothing unless at
 * least one flag is set and the user is logged in. The favorite handler runs before the cart
 * handler, and each flag is cleared after its own handler runs. It then saves the adult agreement
 * in the session prefs.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.service.event.ScreenSource
import tw.com.quavazo.app24h.service.event.SstPageContext
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

fun FavoriteCartClickAction(
    isLogin: Boolean,
    context: Context,
    isFavoriteClick: MutableState<Boolean>,
    isCartClick: MutableState<Boolean>,
    productMain: ProductSearchVo,
    checkLogin: () -> Unit,
    coroutineScope: CoroutineScope,
    isTrackingInProgress: MutableState<Boolean>,
    showToast: (Context, String, Int) -> Unit,
    onFavoriteClickEvent: (String) -> Unit,
    sstPageContext: SstPageContext,
    pageType: ScreenSource,
    isAdultProduct: Boolean,
    cartClick: (ProductSearchVo) -> Unit
) {
    if (isFavoriteClick.value || isCartClick.value) {
        if (isLogin) {
            if (isFavoriteClick.value) {
                isFavoriteClickTrackerHandler(productMain, checkLogin, coroutineScope, isTrackingInProgress, showToast, context, onFavoriteClickEvent, sstPageContext, pageType, isFavoriteClick)
                // Clearing the flag here means a later call does not run the same favorite a
                // second time.
                isFavoriteClick.value = false
            }
            if (isCartClick.value) {
                onItemClick(isAdultProduct, checkLogin, cartClick, productMain, isCartClick)
                isCartClick.value = false
            }
            SessionPrefsManager.saveAdultAgreement(context)
        }
    }
}

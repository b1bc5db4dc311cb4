/*
 * Decides how a favorite tap on a product is handled. If the product is adult and the session
 * lookup for its id returns true, the tap is held back behind the adult popup. In every other case
 * the tap goes straight to the favorite tracking handler with the same callbacks and state.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.service.event.ScreenSource
import tw.com.quavazo.app24h.service.event.SstPageContext
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

suspend fun AdultProductCheckCoroutine(
    productMain: ProductSearchVo,
    context: Context,
    isAdultProduct: Boolean,
    isPopupAdult: MutableState<Boolean>,
    isFavoriteClick: MutableState<Boolean>,
    checkLogin: () -> Unit,
    coroutineScope: CoroutineScope,
    isTrackingInProgress: MutableState<Boolean>,
    showToast: (Context, String, Int) -> Unit,
    onFavoriteClickEvent: (String) -> Unit,
    sstPageContext: SstPageContext,
    pageType: ScreenSource
) {
    val lookupResult = SessionPrefsManager.resolveLookup(productMain.id, context, null)
    // Both conditions must hold to defer the tap. Setting isFavoriteClick keeps the favorite
    // pending so that FavoriteCartClickAction can replay it once the user is logged in.
    if (isAdultProduct && lookupResult) {
        isPopupAdult.value = true
        isFavoriteClick.value = true
    } else {
        isFavoriteClickTrackerHandler(
            productMain = productMain,
            checkLogin = checkLogin,
            coroutineScope = coroutineScope,
            isTrackingInProgress = isTrackingInProgress,
            showToast = showToast,
            context = context,
            onClickEvent = onFavoriteClickEvent,
            sstPageContext = sstPageContext,
            pageType = pageType,
            isFAVORITE_click = isFavoriteClick
        )
    }

}

/*
 * Decides, for a favorite tap on a search result, whether to raise the adult popup or pass the tap
 * on to addItemToCart. It reads a per-product flag through SessionPrefsManager.resolveLookup. Only
 * when the product is adult and that flag is true does it set the two Compose states here; every
 * other case forwards all arguments, including isFavoriteClick, unchanged.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.service.event.ScreenSource
import tw.com.quavazo.app24h.service.event.SstPageContext
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

suspend fun AdultProductFavoriteCheck(
    productMain: ProductSearchVo,
    context: Context,
    isAdultProduct: Boolean,
    isPopupAdult: MutableState<Boolean>,
    isFavoriteClick: MutableState<Boolean>,
    checkLogin: () -> Unit,
    coroutineScope: CoroutineScope,
    isTrackingInProgress: MutableState<Boolean>,
    showToast: (Any?, Any?, Any?) -> Unit,
    onFavoriteClickEvent: (Any?) -> Unit,
    sstPageContext: SstPageContext,
    pageType: ScreenSource
) {
    // For adult products a positive lookup opens the adult popup instead of toggling the favorite
    val favoriteValue = (SessionPrefsManager.resolveLookup(
        productMain.id,
        context,
        null
    )) as Boolean

    // A null or non-Boolean lookup result makes the cast above throw before this check runs, so
    // neither branch is taken.
    if (isAdultProduct && favoriteValue) {
        isPopupAdult.value = true

        isFavoriteClick.value = true
    } else {
        addItemToCart(
            productMain,
            checkLogin,
            coroutineScope,
            isTrackingInProgress,
            showToast,
            context,
            onFavoriteClickEvent,
            sstPageContext,
            pageType,
            isFavoriteClick
        )
    }
}

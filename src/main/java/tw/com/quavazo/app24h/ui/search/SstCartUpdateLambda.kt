/*
 * Reports a cart change for one product. It builds the product list page context for the
 * placement, then copies it with the caller's page id and page name, keeping the built values
 * wherever the caller's are blank. It then hands an ADD action when newState is true, or DELETE
 * when false, with the product id to SessionPrefsManager.processAction, together with a callback
 * that launches the toast effect, and returns that call's result unchanged.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.service.event.SstPageContext
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.event.ScreenSource
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.ActionType

suspend fun SstCartUpdateLambda(
    sstPageContext: SstPageContext,
    newState: Boolean,
    productMain: ProductSearchVo,
    context: Context,
    pageType: ScreenSource,
    coroutineScope: CoroutineScope,
    showToast: (String, String, String) -> Unit
): Any? {

    val myPageContext = SstEventTracker.buildProductListParams(sstPageContext.placementId)

    val finalPageContext = t8.y_2.a(
        myPageContext,
        sstPageContext.pageId.takeIf { it.isBlank().not() } ?: myPageContext.e,
        sstPageContext.pageName.takeIf { it.isBlank().not() } ?: myPageContext.f
    )
    return SessionPrefsManager.processAction(
        context,
        if (newState) ActionType.ADD else ActionType.DELETE,
        productMain.id,
        pageType,
        { ProductCartStateLauncher(coroutineScope, productMain, newState, showToast, context) },
        finalPageContext
    )
}

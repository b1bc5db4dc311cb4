/*
 * Adds or removes a product through SessionPrefsManager.processAction and returns that call's
 * result. It attaches tracking details built from the page context, plus a TrackingToastLauncher
 * for feedback.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.service.event.ScreenSource
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.event.SstPageContext
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.ActionType

suspend fun ProductToggleCoroutine(
    sstPageContext: SstPageContext,
    newState: Boolean,
    productMain: ProductSearchVo,
    context: Context,
    pageType: ScreenSource,
    coroutineScope: CoroutineScope,
    showToast: (Boolean, String, Long) -> Unit
): Any? {
    val defaultSstDetail = SstEventTracker.buildProductListParams(sstPageContext.pageKey)
    // A blank pageId or pageName in the context keeps the default from buildProductListParams. For
    // example, a blank pageId with pageName "Sale" uses the default id and "Sale".
    val finalSstDetail = defaultSstDetail.copy(
        pageId = if (sstPageContext.pageId.isBlank()) defaultSstDetail.pageId else sstPageContext.pageId,
        pageName = if (sstPageContext.pageName.isBlank()) defaultSstDetail.pageName else sstPageContext.pageName
    )
    // A true newState maps to ADD and false maps to DELETE; the launcher gets the same newState.
    return SessionPrefsManager.processAction(
        context,
        if (newState) ActionType.ADD else ActionType.DELETE,
        productMain.id,
        pageType,
        TrackingToastLauncher(coroutineScope, productMain, newState, showToast, context),
        sstDetail = finalSstDetail
    )
}

/*
 * Turns a home block event into an analytics event name and product list, and on a click also
 * reports the product's click records. A view event takes every product from the block's
 * GuessCardVo. A click wraps the selected card alone. Click records go to HomeClientHolder.client
 * only for RMN products, and to logParamsEvent only for logged-in members.
 */
package tw.com.quavazo.app24h.ui.home

import tw.com.quavazo.shared24h.util.AppLogger
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Reflection
import tw.com.quavazo.app24h.logParamsEvent
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.util.logDebug
import tw.com.quavazo.app24h.ui.home.fixed.GuessCardVo

/**
 * Results go back through the Ref holders, not a return value. Any Exception is caught and passed
 * to AppLogger.logError, leaving the holders as last set.
 */
suspend fun LogClickImpressions(isViewEvent: Boolean, homeBlockVo: HomeBlockVo, eventName: Ref.ObjectRef<String?>, productVos: Ref.ObjectRef<List<HomeProductCardVo?>?>, selectItem: Any? ) {
    try {
        if (isViewEvent) {
            // 商品曝光
            val data = homeBlockVo.blockData as GuessCardVo
            eventName.element = "view_item_list"
            productVos.element = data.products
        } else if (selectItem != null) {
            // 商品點擊
            val selectProduct = selectItem as HomeProductCardVo
            eventName.element = "select_item"
            productVos.element = listOf(selectProduct)
            val clicks = selectProduct.clicks
            // With no click records, the function returns after setting both holders and skips
            // submission and logging.
            if (clicks.isEmpty()) return
            // 點擊回報
            if (selectProduct.isRmnProduct) {
                HomeClientHolder.client.submitAll(clicks)
                logDebug("logEvent(clickImpressions, $clicks)")
            }

            // LOGGER
            if (AppState.isMemberLoggedIn()) {
                logParamsEvent("RMN",  "clickImpressions", clicks.toString())
            }
        }
    } catch (e: Exception) {
        AppLogger.logError(HomeAnalytics::class.java.simpleName, null, e)
    }
}

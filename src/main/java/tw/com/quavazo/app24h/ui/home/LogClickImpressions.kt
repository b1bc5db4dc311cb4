package tw.com.quavazo.app24h.ui.home

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Reflection
import tw.com.quavazo.app24h.logParamsEvent
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.ui.home.fixed.GuessCardVo

/**
 * Results go back through the Ref holders, not a return value. Any Exception is caught and passed
 * to n0_2.C, leaving the holders as last set.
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
            productVos.element = l6_2.i(selectProduct)
            val clicks = selectProduct.clicks
            // eventName and productVos are already set here, so they stay filled even when there
            // are no clicks to report.
            if (clicks.isEmpty()) return
            // 點擊回報
            if (selectProduct.isRmnProduct) {
                // Only RMN products are submitted; the login log below is checked separately.
                HomeClientHolder.fetcher.submitAll(clicks)
                logDebug("logEvent(clickImpressions, $clicks)")
            }

            // LOGGER
            if (AppState.isMemberLoggedIn()) {
                logParamsEvent("RMN",  "clickImpressions", clicks.toString())
            }
        }
    } catch (e: Exception) {
        n0_2.C(Reflection.factory, HomeAnalytics::class.java, e)
    }
}

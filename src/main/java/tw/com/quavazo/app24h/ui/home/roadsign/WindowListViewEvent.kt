/*
 * Logs an analytics event for a feature window's products once its block is within heightRange,
 * then passes the window id to sendReadEvent. Item bundles are built by getItemBundle from each
 * product, its index, the window name and a fixed list label.
 */
package tw.com.quavazo.app24h.ui.home.roadsign

import android.os.Bundle

import androidx.compose.runtime.MutableFloatState

import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.event.AnalyticsTracker

fun WindowListViewEvent(
    heightRange: Int,
    eventHistoryList: List<String>,
    windowActivity: FeatureActivityVo,
    sendReadEvent: (String?) -> Unit,
    blockYPosition: MutableFloatState,
    userVo: App24hUser?
) {
    // This is the same gate as the ranking event, keyed on the window id instead of hot.
    if (blockYPosition.floatValue <= heightRange &&
        !eventHistoryList.contains(windowActivity.id) &&
        blockYPosition.floatValue != 0F
    ) {
        val list: ArrayList<Bundle> = arrayListOf()
        windowActivity.let { window ->
            window.products.forEachIndexed { index, product ->
                list.add(
                    getItemBundle(
                        product, index, window.name,
                        "window_productlist"
                    )
                )
            }
        }

        with(windowActivity) {
            val bundle = Bundle().apply {
                putString("user_id", userVo?.xid)
                putString("location_page", "sign")
                putParcelableArrayList("items", list)
            }
            // A blank promotionId, whether empty or only whitespace, logs view_item_list, and any
            // other value logs view_promotion.
            val eventName = if (windowActivity.promotionId.isBlank()) "view_item_list" else "view_promotion"
            AnalyticsTracker.logEvent2(eventName, bundle)
            sendReadEvent(windowActivity.id)
        }
    }
}

package tw.com.quavazo.app24h.service

import android.os.Bundle
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.TrackEvent
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.ui.home.roadsign.createEventBundle

/**
 * Sends the product and promotion events of one page: each event carries the member's id, the
 * page name [page] as location_page and its items, like the road sign's view trackers do.
 */
class TrackingService(val page: String, val event: TrackEvent?) {

    private fun send(eventName: String, items: List<Bundle>, extra: Bundle.() -> Unit = {}) {
        val bundle = Bundle().apply {
            putString("user_id", LoginManager.getValidUser()?.userId)
            putString("location_page", page)
            putParcelableArrayList("items", ArrayList(items))
            extra()
        }
        AnalyticsTracker.logEvent(eventName, bundle)
    }

    /**
     * A promotion item: [name] as creative_name, located as "<page>_<id>" with [locationId], or
     * this page's own id when that is blank (guessed: the trackers beside it use "sign_<id>_...").
     */
    private fun promotionItem(name: String, locationId: String) = Bundle().apply {
        putString("creative_name", name)
        putString("location_id", "${page}_${locationId.ifBlank { event?.id.orEmpty() }}")
    }

    /** A tapped product, [item] as createEventBundle built it. */
    fun sendSelectItem(item: Bundle) = send("select_item", listOf(item))

    /** A product list [listId] that came into view; [ancestorName] ends each item's location id. */
    fun sendViewItemList(listId: String, products: List<HomeProductCardVo>, ancestorName: String) =
        send("view_item_list", products.mapIndexed { index, product -> createEventBundle(product, index, "", ancestorName) }) {
            putString("item_list_id", listId)
        }

    /** A tapped promotion block named [name]. */
    fun sendSelectPromotion(name: String, locationId: String) =
        send("select_promotion", listOf(promotionItem(name, locationId)))

    /** A promotion block named [name] that came into view. */
    fun sendViewPromotion(name: String) = send("view_promotion", listOf(promotionItem(name, "")))
}

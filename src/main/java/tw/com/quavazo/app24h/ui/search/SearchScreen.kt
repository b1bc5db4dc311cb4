@file:JvmName("SearchScreenKt")
package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.service.event.SstEventTracker

fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Sends a product list event (viewItem, clickItem, viewPlacement, clickButton ...) of this page
 * with the page type the page reports.
 */
fun CardPage.trackPageEvent(eventName: String, tracking: EventTracking) {
    val pageType = when (this) {
        CardPage.SEARCH_RESULT -> "search"
        CardPage.REGISTER_ACTIVITY -> "order_event"
        CardPage.PROMOTION -> "promotion"
        CardPage.COUPON, CardPage.COUPON_SEARCH_RESULT -> "shopping_marketing"
        CardPage.LIST -> "list"
        CardPage.STORE, CardPage.NEW, CardPage.PICK -> "store"
        CardPage.BESTSELLER -> "region"
        CardPage.CATEGORY -> "category"
    }
    SstEventTracker.enqueueTypedEvent(pageType, eventName, tracking)
}

/**
 * Sends the clickButton event of a filter bar control: the placement is the page's event name for
 * the control's kind, the feature the kind's module with the clicked option (id) and its value.
 */
fun trackFilterClick(
    page: FilterPage,
    value: String? = null,
    type: FilterClickType = FilterClickType.FILTER,
    id: String,
    slots: List<Slot>? = null,
) {
    val (filterEventName, pageType) = SstEventTracker.getFilterEventNames(page)
    val placementName = when (type) {
        FilterClickType.SORT -> SstEventTracker.getSortFilterEventName(page)
        FilterClickType.ADVANCED_FILTER -> SstEventTracker.getAdvancedFilterEventName(page)
        FilterClickType.CARD_MODE -> SstEventTracker.getViewModeEventName(page)
        FilterClickType.FILTER -> filterEventName
    }
    SstEventTracker.enqueueTypedEvent(
        pageType,
        "clickButton",
        EventTracking(
            placement = Placement(placementName),
            slots = slots,
            feature = Feature(type.featureModel, id, value ?: ""),
        )
    )
}

/** [trackFilterClick] of a filter control with the given value (Java callers pass the defaults mask). */
fun searchTagBarWithDefaults(page: FilterPage, value: String?, id: String, mask: Int) {
    trackFilterClick(page, value, FilterClickType.FILTER, id)
}

/** [trackFilterClick] of a plain filter control (e.g. a clear button) with no value. */
fun trackFilterEvent(page: FilterPage, id: String) {
    trackFilterClick(page, id = id)
}

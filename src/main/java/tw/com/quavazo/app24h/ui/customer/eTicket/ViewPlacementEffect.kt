/*
 * Sends one viewPlacement event for the ticket list after its paging refresh settles. The event is
 * tagged with the selected tab and a ticket count. The pendingViewPlacement flag gates the send,
 * and onViewPlacementSent lets the caller clear that flag so later calls do nothing.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import tw.com.quavazo.app24h.service.event.Custom
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker

fun ViewPlacementEffect(
    pendingViewPlacement: Boolean,
    tickets: LazyPagingItems<ETicketItemVo>,
    selectedTab: Int,
    onViewPlacementSent: () -> Unit
) {
    // Returns without sending while no event is pending or while the refresh is still loading or
    // has failed. A later call sends the event once the refresh reaches NotLoading.
    if (!pendingViewPlacement || tickets.loadState.refresh !is LoadState.NotLoading) return

    // The reported count comes from the first loaded ticket's total
    val itemcount = if (tickets.itemCount == 0) 0 else tickets[0]?.total ?: 0
    // Tabs 0 to 3 map to fixed feature values; for example, tab 2 sends product-coupon, and any
    // other index sends an empty value.
    val featureval = when (selectedTab) {
        0 -> "all"
        1 -> "pickup"
        2 -> "product-coupon"
        3 -> "gift-coupon"
        else -> ""
    }

    SstEventTracker.enqueuePageEvent(
        pageId = "member_tickets",
        pageType = "ecvip",
        eventName = "viewPlacement",
        params = EventTracking(
            placement = Placement(
                id = "member-ticket-list-app-list"
            ),
            feature = Feature(
                id = "feature-app-ticket-list",
                value = featureval
            ),
            custom = Custom(
                itemCount = itemcount
            )
        )
    )
    // Runs only after the event is enqueued, so the pending state is cleared only once an event
    // has actually been queued.
    onViewPlacementSent()
}

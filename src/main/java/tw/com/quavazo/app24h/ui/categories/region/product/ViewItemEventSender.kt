/*
 * Sends a delayed "viewItem" event for a recommended product card. The event reports the card's
 * organic, ad and mixed ranks, its shortened id and its sales status.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Prod
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.common.SalesStatus

suspend fun sendViewItemEvent(
    placementId: String,
    product: RegionRecommendVo,
    organicRank: Int?,
    currentMixedPosition: Int,
    currentAdPosition: Int?,
    index: Int,
    sendSstEvent: (String, String, EventTracking) -> Unit,
    sstPageType: String,
    isAtLeast40PercentVisible: MutableState<Boolean>
) {
    // Nothing is sent unless the card is at least 40 percent visible when this is called.
    // Cancelling the coroutine during the 2-second wait that follows stops the event.
    if (!isAtLeast40PercentVisible.value) return
    delay(2000L)
    val name = product.title
    val price = product.price
    val salesStatus = product.salesStatus
    // Each sales status maps to a tracking label. A null status reports "NotAvailable", the same
    // label as SALE_ENDED.
    val status = salesStatus?.let { state ->
        val result: String = when (state) {
            SalesStatus.NORMAL -> "ForSale"
            SalesStatus.ORDER_REFILL -> "OrderRefill"
            SalesStatus.SOLD_OUT -> "SoldOut"
            SalesStatus.NOT_ON_SHELF -> "NotReady"
            SalesStatus.SALE_ENDED -> "NotAvailable"
        }
        result
    } ?: "NotAvailable"
    // Only a trailing "-000" is removed, so "12345-000" becomes "12345". The target still carries
    // the full id.
    val prodId = product.id.removeSuffix("-000")
    // The slot index is one-based (index 0 becomes slot 1), and all product cards use row 5.
    sendSstEvent(
        "viewItem", sstPageType,
        EventTracking(
            placement = Placement(placementId),
            target = Target(type = "prod", id = product.id),
            slots  = listOf(Slot(index + 1, 5, "product", null)),
            feature = Feature(
                module = "feature-app-recommendation",
                element = "product-card"
            ),
            prods = listOf(Prod(
                    rank = organicRank,
                    adrank = currentAdPosition,
                    mixrank = currentMixedPosition,
                    id = prodId,
                    name = name,
                    price = price,
                    status = status
                ))
        )
    )
}

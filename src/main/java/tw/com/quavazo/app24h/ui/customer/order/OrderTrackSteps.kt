package tw.com.quavazo.app24h.ui.customer.order

import app.vo2.ShippingItemVo
import tw.com.quavazo.shared24h.client.vo.order.TimeType

/**
 * The delivery timeline of an order card from its first shipment: picked up, tallied, sent,
 * arrived and received, each with its time from the shipment's progress map ("" when not reached
 * yet). The labels come from the track status classes and the shipment's ordType; the steps
 * chosen are a guess from those classes.
 */
fun buildDeliverTrackSteps(shippingItem: ShippingItemVo): List<OrderTrackStatus> {
    fun time(type: TimeType): String = shippingItem.shippingProgress[type]?.toString() ?: ""
    val ordType = shippingItem.ordType
    return listOf(
        OrderTrackPickupStatus(time(TimeType.pickUpTime), 0, 0L),
        OrderArrivalTrackStatus(time(TimeType.tallyTime), ordType, 1, 0L),
        OrderTrackPickupStatus(time(TimeType.sendTime), 4, 0L),
        ArrivalTrackStatus(0L, time(TimeType.arrivalTime), ordType),
        OrderArrivalTrackStatus(time(TimeType.deliveredTime), ordType, 0, 0L),
    )
}

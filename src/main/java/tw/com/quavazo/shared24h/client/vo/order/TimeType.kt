package tw.com.quavazo.shared24h.client.vo.order

/**
 * The keys of a shipment's progress map (ShippingItemVo.shippingProgress): the time of each step
 * of an order's delivery, in the order the steps happen. The entries are guessed from the times
 * ShippingItem carries.
 */
enum class TimeType {
    orderTime,
    pickUpTime,
    tallyTime,
    sendTime,
    arrivalTime,
    deliveredTime
}

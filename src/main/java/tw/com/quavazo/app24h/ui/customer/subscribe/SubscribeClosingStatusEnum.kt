package tw.com.quavazo.app24h.ui.customer.subscribe

/**
 * What happens when a subscription ends, from the API's closing status (Default, Recycle, Buyout, Extend).
 */
enum class SubscribeClosingStatusEnum {
    DEFAULT,
    RECYCLE,
    BUYOUT,
    EXTEND
}

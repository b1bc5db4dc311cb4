package tw.com.quavazo.app24h.ui.customer.coupon

/**
 * A coupon's state on the coupon pages. [value] is the Status the coupon list sends for that state
 * (the ones CouponClient.CouponActStatus asks for); COLLECTED (taken and started), ADD_CALENDAR and
 * ADDED_CALENDAR (taken, not started yet, without or with its calendar event) are the app's own and
 * have none. USE_FINISH's Status appears nowhere (not in the app, not in the stand-in server), so it
 * has none either and no reply is read as it.
 */
enum class CouponStatus(val value: String?) {
    UNCOLLECTED("Uncollected"),
    COLLECTED(null),
    ADD_CALENDAR(null),
    ADDED_CALENDAR(null),
    UNUSED("UnUsed"),
    USED("Used"),
    EXPIRED("Expired"),
    USE_FINISH(null),
}

package tw.com.quavazo.shared24h.client

/**
 * The kinds the coupon list calls take (CouponActService.fetchCouponActs and the coupon pages): the
 * member's coupons by state and by group.
 */
class CouponClient {

    /** The state of the member's coupons; [status] is the coupon list's status= query. */
    enum class CouponActStatus(val status: String) {
        Uncollected("Uncollected"),
        UnUsed("UnUsed"),
        Used("Used"),
        Expired("Expired"),
    }

    /** A group of the member's coupons; [group] is the coupon list's group= query ("New": the newly taken ones). */
    enum class CouponActGroup(val group: String) {
        New("New"),
    }
}

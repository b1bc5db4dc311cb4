package tw.com.quavazo.app24h.ui.product

/** Where a bidding product stands: before, during or after its bidding, or no bidding. */
enum class BidType {
    NONE,
    BEFORE_BIDDING,
    ON_BIDDING,
    AFTER_BIDDING,
    BIDDING_SHOW_OVER,
    BIDDING_NOT_SHOW,
}

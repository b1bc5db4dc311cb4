package tw.com.quavazo.app24h.ui.product

/** The kind of bidding activity: "General" or "Charity". */
enum class BidActEnum {
    GENERAL,
    CHARITY,
}

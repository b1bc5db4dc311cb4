package tw.com.quavazo.app24h.ui.product

/** The state of the product page's main buy button. */
enum class ButtonEnum {
    LOADING,
    FOR_SALE,
    BUT_NOW,
    ORDER_REFILL,
    ORDER_DISCOUNT,
    DISCOUNT,
    SUBSCRIPTION,
    PICK,
    O2O,
    BIDDING,
    BIDDING_END,
    NOT_READY,
    SOLD_OUT,
}

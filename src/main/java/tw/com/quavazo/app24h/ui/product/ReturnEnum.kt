package tw.com.quavazo.app24h.ui.product

/** What a product's buy button led to. */
enum class ReturnEnum {
    ADD_TO_CART,
    ADD_TO_PICK,
    ADD_TO_BIDDING,
    ADD_TO_TRACK,
    SHOW_POPUP,
    NOT_LOGIN,
    CART_LOCK,
}

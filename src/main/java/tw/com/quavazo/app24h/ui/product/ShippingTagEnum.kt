package tw.com.quavazo.app24h.ui.product

/** The shipping tags shown on the product page. */
enum class ShippingTagEnum {
    NONE,
    H24,
    H24_COSIGN,
    PREORDER,
    FRESH,
    BIG,
    HUGE,
    E_TICKET,
    E_BOOK,
    NOT_BIG_CART,
    SUBSCRIPTION,
    SPECIAL_QTY,
    TRANS,
    INVENTORY,
    PICK_SHIPPING,
    PICK_NO_FEE,
    QUICK_SET,
    A71,
}

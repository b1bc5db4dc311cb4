package tw.com.quavazo.app24h.ui.product

/** The kinds of promotion shown on the product page. */
enum class PromoEnum {
    PCOIN,
    PPOINT,
    RAISE,
    RAISE_BONUS,
    BONUS,
    CASH_POINT,
    GIFT,
    ORDER_DRAW,
    ORDER_GIVE_ALL,
    ORDER_EVENT_LOTTERY,
    ORDER_EVENT_GIFT,
}

package tw.com.quavazo.app24h.ui.product

/** The buttons of the product page whose clicks are tracked. */
enum class ClickButtonEventEnum {
    ACTIVITY,
    ADDITIONAL_BUY,
    ADDITIONAL_BUY_CANCEL,
    ALSO_LOOK_MORE,
    BACK_PROD,
    COMMENT,
    COUPON,
    GIFTS,
    MARKETING,
    NEED_TO_KNOW,
    PAYMENT_METHODS,
    REGION,
    SEARCH_PROD,
    SIGN,
    SPECS,
    STORE,
}

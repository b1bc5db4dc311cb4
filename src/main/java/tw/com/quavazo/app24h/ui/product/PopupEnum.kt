package tw.com.quavazo.app24h.ui.product

/** The popups of the product page. */
enum class PopupEnum {
    NONE,
    IMAGE,
    WEB_IMAGE,
    GIFT,
    COUPON,
    PROMOTIONS,
    PROMOTIONS_POPUP,
    COMBINE,
    ADDITIONAL_PURCHASE,
    CART_CONFIRM,
    BIDDING_RULE,
    SUBSCRIPTION_RULE,
    MEMBERSHIP_DETAIL,
}

package tw.com.quavazo.shared24h.client

/**
 * A discount or campaign tag of a product, in the order product cards show them; each is shown as
 * the matching ui.common.DiscountTags text.
 */
enum class DiscountTag {
    TAG_BIDDING,
    TAG_COUPON,
    TAG_DISCOUNT,
    TAG_PCOIN,
    TAG_BONUS_CASH,
    TAG_RAISE_BONUS,
    TAG_FEE_GIFT,
}

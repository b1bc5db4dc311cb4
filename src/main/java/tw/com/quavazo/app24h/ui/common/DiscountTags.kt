package tw.com.quavazo.app24h.ui.common

/** The discount tags of a product card, one per DiscountTag, with the text the card shows. */
enum class DiscountTags(val tagName: String) {
    Bidding("競標"),
    Coupon("折價券"),
    Discount("折扣"),
    PCoin("P幣"),
    BonusCash("購物金"),
    RaiseBonus("加碼回饋"),
    FeeGift("贈品"),
}

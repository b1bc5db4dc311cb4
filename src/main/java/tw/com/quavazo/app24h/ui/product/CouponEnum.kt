package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

/** Where a coupon applies; [value] is the coupon's useType as the API sends it ("Item" for one product). */
@Serializable
enum class CouponEnum(val value: String) {
    ITEM("Item"),
    CART("Cart"),
}

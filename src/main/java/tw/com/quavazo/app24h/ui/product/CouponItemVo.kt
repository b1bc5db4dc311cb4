/*
 * Serializable coupon record; every field has a default, so decoding tolerates missing keys, and
 * url alone may be null.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class CouponItemVo(
    val id: String = "",
    val title: String = "",
    val useEndTime: String = "",
    val labelText: String = "",
    val labelSecText: String = "",
    val url: String? = null,
    val isUsed: Boolean = false,
    val usedProdId: String = "",
    /** 此商品是否正在使用此優惠券 */
    val prodUsedCoupon: Boolean = false,
)

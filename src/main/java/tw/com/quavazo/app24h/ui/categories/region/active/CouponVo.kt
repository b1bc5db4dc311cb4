/*
 * Holds a coupon's image and link URLs; both default to empty and are encoded through
 * CouponVoSerializer.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable(with = CouponVoSerializer::class)
data class CouponVo(
    @SerialName("imgUrl") val imgUrl: String = "",
    @SerialName("url") val url: String = "",
)

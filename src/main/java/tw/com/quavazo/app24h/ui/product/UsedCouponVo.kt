/*
 * Holds one used coupon entry as a serializable value. Every field has a default, so missing JSON
 * keys decode to an empty string, false or zero.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class UsedCouponVo(
    val id: String = "",
    val prodId: String = "",
    val usedItemName: String = "",
    val isSelect: Boolean = false,
    val mac: String = "",
    val sort: Float = 0f,
    val sendAmt: Float = 0f,
    val sendAmtMode: String = "",
    val expireTime: String = "",
    val usedLabelText: String = "",
)

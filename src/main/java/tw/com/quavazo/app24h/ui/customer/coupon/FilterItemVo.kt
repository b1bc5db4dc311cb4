/*
 * A serializable filter entry that pairs a CouponClient.CouponActGroup with its display name and
 * test tag.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import kotlinx.serialization.Serializable
import tw.com.quavazo.shared24h.client.CouponClient

@Serializable
data class FilterItemVo(
    val itemId: CouponClient.CouponActGroup,
    val itemName: String,
    val testTagId: String
)

/*
 * Groups text colour, background colour, optional border colour and label text used to style a
 * coupon.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import androidx.compose.ui.graphics.Color

data class CouponStyle(
    val textColor: Color,
    val bgColor: Color,
    val borderColor: Color?,
    val text: String
)

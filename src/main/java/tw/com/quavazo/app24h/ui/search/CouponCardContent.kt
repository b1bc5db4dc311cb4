/*
 * Renders one coupon as a CouponCard inside a column, passing the click handler, long-click
 * handler and enabled flag through unchanged.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import tw.com.quavazo.app24h.ui.customer.coupon.CouponCard
import tw.com.quavazo.app24h.ui.customer.coupon.CouponVo

class CouponCardContent(private val coupon: CouponVo, private val onCouponClick: (CouponVo) -> Unit, private val onCouponLongClick: (CouponVo) -> Unit, private val enabled: Boolean) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The format argument is the fixed "0", so every card built here gets the tag
        // coupon_card_0.
        CouponCard(coupon = coupon, onClick = onCouponClick, onLongClick = onCouponLongClick, enabled = enabled, testTag = String.format("coupon_card_%s", "0"))
    }
}

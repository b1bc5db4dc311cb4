/*
 * A serializable UI model for one coupon. Every property has a default, so keys missing from the
 * input decode to empty strings, false, or the listed enum. couponStatus is @Transient: it is
 * never encoded or decoded, and each instance starts as UNCOLLECTED. Being MutableState, it lets
 * Compose readers react when calendar code sets ADDED_CALENDAR.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tw.com.quavazo.app24h.ui.product.CouponEnum

@Serializable
data class CouponVo(
    val title: String = "",
    val subTitle: String = "",
    val description: String = "",
    val couponType: CouponEnum = CouponEnum.CART,
    val couponRule: String = "",
    @Transient
    val couponStatus: MutableState<CouponStatus> = mutableStateOf(CouponStatus.UNCOLLECTED),
    val id: String = "",
    val actId: String = "",
    val orderId: String = "",
    val status: String = "",
    val isCanUse: Boolean = true,
    val useStartDate:String="",
    val expireDate:String="",
    val isNew: Boolean = false,
    val isExpiring: Boolean = false,
    val isUsedLimit: Boolean = false,
    val isAPPOnly: Boolean = false,
    val calendarTitle: String = "",
    val isOn72hr: Boolean = false,
    val isShowButton: Boolean = true,
)

/*
 * Implements one Compose state-update callback that switches on an integer kind to decide how an
 * incoming value is written into two MutableState holders. Each instance pairs two states with a
 * kind, and each invoke casts the value to the type that kind expects before writing the states,
 * most often a content value into primaryState and a visibility flag into secondaryState. A value
 * of the wrong type makes the cast throw ClassCastException.
 */
package tw.com.quavazo.app24h

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.ui.categories.region.active.ETicketVo
import tw.com.quavazo.app24h.ui.customer.order.ActivityDiscountItem
import tw.com.quavazo.app24h.ui.customer.order.CouponDiscountItem
import tw.com.quavazo.app24h.ui.customer.order.CreditPointsItem
import tw.com.quavazo.app24h.ui.customer.order.DiscountInfo
import tw.com.quavazo.app24h.ui.customer.order.EnvironmentPointsItem
import tw.com.quavazo.app24h.ui.customer.order.LightBoxType
import tw.com.quavazo.app24h.ui.customer.order.OnlineDiscountItem
import tw.com.quavazo.app24h.ui.customer.order.OrderPayType

/**
 * kind selects the branch; the values 0 to 16 have their own handling and every other value falls
 * to the last branch.
 */
class StateUpdateFunction(
    private val primaryState: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val newStatus = value as tw.com.quavazo.app24h.navigation.BottomBarVisibilityStatusEnum
                // The status is stored as its enum name, and the states change only when the name
                // differs, so a repeated status skips the 0.0f reset and secondaryState keeps its
                // current value.
                if (newStatus.name != primaryState.value as String) {
                    primaryState.value = newStatus.name
                    secondaryState.value = 0.0f
                }
            }
            1 -> {
                val newUrl = value as String?
                primaryState.value = ""
                if (!newUrl.isNullOrBlank()) {
                    (secondaryState.value as android.webkit.WebView?)?.loadUrl(newUrl)
                }
            }
            2 -> {
                val isExpanded = value as Boolean
                // The stored flag is toggled first, so the callback sees the new value: with false
                // stored and value true, primaryState becomes true and the callback gets (true,
                // true).
                primaryState.value = !(primaryState.value as Boolean)
                val callback = secondaryState.value as ((Boolean, Boolean) -> Unit)?
                callback?.invoke(primaryState.value as Boolean, isExpanded)
            }
            3 -> {
                val status = value as String
                primaryState.value = status
                secondaryState.value = false
            }
            4 -> {
                val status = value as String
                primaryState.value = status
                secondaryState.value = false
            }
            5 -> {
                val status = value as String
                primaryState.value = false
                secondaryState.value = status
            }
            6 -> {
                val url = value as String
                primaryState.value = url
                secondaryState.value = "WEB_VIEW_POP_UP"
            }
            7 -> {
                val status = value as String
                primaryState.value = true
                secondaryState.value = status
            }
            8 -> {
                val status = value as String
                primaryState.value = status
                secondaryState.value = false
            }
            9 -> {
                val status = value as String
                primaryState.value = status
                secondaryState.value = false
            }
            10 -> {
                val fromTop = value as Boolean
                // Only one of the two flags is set per call, and neither is ever reset to false
                // here.
                if (fromTop) {
                    primaryState.value = true
                } else {
                    secondaryState.value = true
                }
            }
            11 -> {
                val status = value as String
                primaryState.value = true
                secondaryState.value = status
            }
            12 -> {
                val coupon = value as tw.com.quavazo.app24h.ui.customer.coupon.CouponVo
                primaryState.value = coupon
                secondaryState.value = true
            }
            13 -> {
                val coupon = value as tw.com.quavazo.app24h.ui.customer.coupon.CouponVo
                primaryState.value = coupon
                secondaryState.value = true
            }
            14 -> {
                val item = value as tw.com.quavazo.app24h.ui.customer.eTicket.ETicketItemVo
                // The claimInfo fields are copied only when claimInfo is present; otherwise
                // verifyCode, claimUrl and expireTime are null.
                val ticket = ETicketVo(
                    prodId = item.prodId,
                    orderId = item.orderId,
                    prodPic = item.prodPic,
                    prodName = item.prodName,
                    cancelDate = item.cancelDate,
                    endDate = item.endDate,
                    orderDate = item.orderDate,
                    usedDate = item.usedDate,
                    transferredDate = item.transferredDate,
                    claimedDate = item.claimedDate,
                    verifyCode = item.claimInfo?.verifyCode,
                    claimUrl = item.claimInfo?.claimUrl,
                    expireTime = item.claimInfo?.expireTime,
                    isLinkedTicket = item.isLinkedTicket,
                    qty = item.qty,
                    status = item.status,
                    importantInfo = item.importantInfo
                )
                primaryState.value = ticket
                secondaryState.value = true
            }
            15 -> {
                val discountInfo = value as DiscountInfo
                // Any DiscountInfo outside the five listed types maps to LightBoxType.None, yet
                // secondaryState is still set to true.
                val lightBoxType = when (discountInfo) {
                    is CreditPointsItem -> LightBoxType.CreditDiscount
                    is EnvironmentPointsItem -> LightBoxType.GreenDiscount
                    is ActivityDiscountItem -> LightBoxType.ActivityDiscount
                    is CouponDiscountItem -> LightBoxType.Voucher
                    is OnlineDiscountItem -> LightBoxType.OtherDiscount
                    else -> LightBoxType.None
                }
                primaryState.value = lightBoxType
                secondaryState.value = true
            }
            16 -> {
                val payType = value as OrderPayType
                val lightBoxType = when (payType) {
                    OrderPayType.ATM -> LightBoxType.AtmPay
                    // Three card-related pay types share one light box; pay types not listed fall
                    // through to None.
                    OrderPayType.CRD, OrderPayType.CUP, OrderPayType.CRDPeriod -> LightBoxType.CreditInfo
                    OrderPayType.IBO -> LightBoxType.IbonPay
                    OrderPayType.ShipFee -> LightBoxType.ShipFee
                    else -> LightBoxType.None
                }
                primaryState.value = lightBoxType
                secondaryState.value = true
            }
            else -> {
                // Any kind outside 0 to 16, including negative ones, treats the value as a String.
                val selectedTab = value as String
                primaryState.value = selectedTab
                secondaryState.value = true
            }
        }
    }
}

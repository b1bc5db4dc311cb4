/*
 * Turns one incoming event into the value a screen callback expects, with the behaviour picked
 * once by a case index. Depending on the index, a branch forwards the event unchanged, builds a
 * NavRoute from it, or resolves a string through NavigationState.requestBlocking. Other branches
 * parse store fields from quoted text, log a product click before forwarding the product, or
 * ignore an Int and send a preset value. If the event is not the type a branch expects, the cast
 * throws and the callback is not reached. invoke returns Unit for every index except 4, which
 * returns null.
 */
package tw.com.quavazo.app24h.ui.collection

import tw.com.quavazo.app24h.navigation.CartRoute
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.OrderDetailRoute
import tw.com.quavazo.app24h.navigation.ProductRoute
import tw.com.quavazo.app24h.navigation.VideoDetailDest
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Prod
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SalesStatus
import tw.com.quavazo.app24h.ui.customer.account.CvsInfo
import tw.com.quavazo.app24h.ui.customer.coupon.CouponVo
import tw.com.quavazo.app24h.ui.customer.cs.ContactUsOrderVo
import tw.com.quavazo.app24h.ui.customer.order.navigateToWebPage

/**
 * caseIndex is fixed for each instance, so a dispatcher always runs the same branch. Every branch
 * calls callback once per invoke, unless its cast throws first.
 */
class CallbackDispatcher(val caseIndex: Int, val callback: (Any?) -> Unit): (Any?) -> Any? {
    override operator fun invoke(event: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val eventType = event as String
                callback(NavigationState.requestBlocking(eventType))
            }
            1 -> {
                val videoId = event as String
                callback(NavRoute.build(dest = VideoDetailDest, params = mapOf("videoId" to videoId)))
            }
            2 -> {
                val eventType = event as String
                callback(NavigationState.requestBlocking(eventType))
            }
            3 -> {
                // The map goes to the cart route's params as given; its keys and values are not
                // inspected.
                val queryParams = event as Map<*, *>
                callback(NavRoute.build(dest = CartRoute, params = queryParams))
            }
            4 -> {
                // The Int is cast only to check its type. Its value is ignored, and the callback
                // always receives false.
                event as Int
                callback(false)
                return null
            }
            5 -> {
                val it = event as Boolean
                callback(it)
            }
            6 -> {
                // Unlike the later NavigationVo branches, this cast accepts null and forwards it.
                val eventType = event as NavigationVo?
                callback(eventType)
            }
            7 -> {
                val jsonString = event as String?
                val cvsInfo = if (jsonString.isNullOrBlank()) {
                    null
                } else {
                    // Each match is a single-quoted segment with its quotes. The lazy quantifier
                    // makes a match stop at the next quote, so 'S01','Shop A','Road 1' yields
                    // three matches, one per value.
                    val valueList = Regex("'.+?'").findAll(jsonString)
                    // 以字詞結構讀取，少於三個值就回 null
                    if (valueList.count() >= 3) {
                        CvsInfo().apply {
                            storeId = ""
                            storeName = ""
                            address = ""
                            valueList.forEachIndexed { index, matchResult ->
                                val value: String = matchResult.value.replace("'", "")
                                when (index) {
                                    0 -> storeId = value
                                    1 -> storeName = value
                                    2 -> address = value
                                }
                            }
                        }
                    } else null
                }
                callback(cvsInfo)
            }
            8 -> {
                // Indices 8 and 9 build the same order-detail route from an order number.
                val orderNumber = event as String
                callback(NavRoute.build(dest = OrderDetailRoute, params = mapOf("orderNumber" to orderNumber)))
            }
            9 -> {
                val orderNumber = event as String
                callback(NavRoute.build(dest = OrderDetailRoute, params = mapOf("orderNumber" to orderNumber)))
            }
            10 -> {
                val couponVo = event as CouponVo
                callback(couponVo)
            }
            11 -> {
                val url = event as String
                callback(NavigationState.requestBlocking(url))
            }
            12 -> {
                val queryParams = event as Map<*, *>
                callback(NavRoute.build(dest = CartRoute, params = queryParams))
            }
            13 -> {
                val orderVo = event as ContactUsOrderVo
                // Only the contact order's qaUrl is resolved and passed on, not the order itself.
                callback(
                    NavigationState.requestBlocking(
                        orderVo.qaUrl
                    )
                )
            }
            14 -> {
                val eventType = event as NavigationVo
                callback(eventType)
            }
            15 -> {
                val eventType = event as NavigationVo
                callback(eventType)
            }
            16 -> {
                // Indices 16, 17, 22 and 23 all build the product route keyed by productId.
                val productId = event as String
                callback(NavRoute.build(dest = ProductRoute, params = mapOf("productId" to productId)))
            }
            17 -> {
                val productId = event as String
                callback(NavRoute.build(dest = ProductRoute, params = mapOf("productId" to productId)))
            }
            18 -> {
                val eventType = event as String
                callback(eventType)
            }
            19 -> {
                val eventType = event as NavigationVo
                callback(eventType)
            }
            20 -> {
                val value = event as Int
                callback(value)
            }
            21 -> {
                val eventType = event as NavigationVo
                callback(eventType)
            }
            22 -> {
                val productId = event as String
                callback(NavRoute.build(dest = ProductRoute, params = mapOf("productId" to productId)))
            }
            23 -> {
                val productId = event as String
                callback(NavRoute.build(dest = ProductRoute, params = mapOf("productId" to productId)))
            }
            24 -> {
                val value = event as String
                callback(value)
            }
            25 -> {
                val prodId = event as String
                callback(prodId)
            }
            26 -> {
                val product = event as ProductSearchVo

                // Maps the sales status to its tracking label. A missing status is reported the
                // same as NotAvailable.
                val status = when (product.salesStatus) {
                    null -> "NotAvailable"
                    SalesStatus.ForSale -> "ForSale"
                    SalesStatus.SoldOut -> "SoldOut"
                    SalesStatus.OrderRefill -> "OrderRefill"
                    SalesStatus.NotReady -> "NotReady"
                    SalesStatus.NotAvailable -> "NotAvailable"
                }
                // take keeps at most the first 16 characters, so a shorter id is used whole. The
                // same value is sent as both the product id and the target id.
                val assetId = product.id.take(16)

                // 送出點擊追蹤商品的事件
                val tracking = EventTracking(
                    prod = listOf(
                        Prod(
                            product.salePrice.toIntOrNull() ?: 0,
                            null,
                            null,
                            null,
                            assetId,
                            product.prodName,
                            status
                        )
                    ),
                    placement = Placement("member-app-track-product-list"),
                    target = Target(type = "prod", id = assetId),
                    feature = Feature("feature-app-track-product-list")
                )
                // A sale price that is not a plain integer, such as 12.5 or 1,299, is tracked as
                // 0. The click is tracked before the product is handed to the callback.
                SstEventTracker.trackEvent(
                    "member-customer_service_center",
                    "ecvip",
                    "clickItem",
                    tracking
                )

                callback(product)
            }
            27 -> {
                val navVo = event as NavigationVo
                callback(navVo)
            }
            28 -> {
                event as Int
                // The Int is only type-checked. The callback receives the web-page navigation
                // built with isLogin set to false.
                callback(navigateToWebPage("https://member.shop.example/web/prize/register", isLogin = false))
            }
            else -> {
                // Any index outside 0 to 28 lands here and expects a non-null NavigationVo.
                val navVo = event as NavigationVo
                callback(navVo)
            }
        }
        return Unit
    }
}

/*
 * Turns a numeric route index and a route-info object into a navigation destination built through
 * NavRoute.buildDestination. The index is fixed when the builder is made, and each invoke picks
 * one branch with a when over it. Fixed-route branches ignore the inputs. The others read string
 * entries from the RouteInfoVo params map, rename or translate them into argument keys, and pass
 * that map along. Several branches then set navDest or other fields on the built destination
 * before returning it, and branch 22 alone also reads p3 as extra arguments and p4 as a
 * force-new-page flag.
 */
package androidx.compose.foundation.text.selection

import kotlin.jvm.functions.Function4
import app.shipping.RouteInfoVo
import tw.com.quavazo.app24h.navigation.AddAddressRoute
import tw.com.quavazo.app24h.navigation.BasicSettingDest
import tw.com.quavazo.app24h.navigation.BrandDetailDest
import tw.com.quavazo.app24h.navigation.CartRoute
import tw.com.quavazo.app24h.navigation.CategoryRoute
import tw.com.quavazo.app24h.navigation.ContactUsRoute
import tw.com.quavazo.app24h.navigation.CouponCenterRoute
import tw.com.quavazo.app24h.navigation.CouponHistoryRoute
import tw.com.quavazo.app24h.navigation.CreditCardManageDestination
import tw.com.quavazo.app24h.navigation.CustomerDestination
import tw.com.quavazo.app24h.navigation.CustomerOrderDestination
import tw.com.quavazo.app24h.navigation.CustomerRefundOrderDestination
import tw.com.quavazo.app24h.navigation.CustomerServiceDestination
import tw.com.quavazo.app24h.navigation.DetailDestination
import tw.com.quavazo.app24h.navigation.HomeDest
import tw.com.quavazo.app24h.navigation.IdentityDest
import tw.com.quavazo.app24h.navigation.InvoiceCvsPrintDest
import tw.com.quavazo.app24h.navigation.InvoiceManageDest
import tw.com.quavazo.app24h.navigation.LifePayDest
import tw.com.quavazo.app24h.navigation.MemberDataBindingDest
import tw.com.quavazo.app24h.navigation.MobileLoginDest
import tw.com.quavazo.app24h.navigation.ModifyPasswordDest
import tw.com.quavazo.app24h.navigation.MyCouponDest
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.NotificationDest
import tw.com.quavazo.app24h.navigation.OrderDetailRoute
import tw.com.quavazo.app24h.navigation.ProductReviewDetailRoute
import tw.com.quavazo.app24h.navigation.ProductReviewRoute
import tw.com.quavazo.app24h.navigation.ReceiveAddressRoute
import tw.com.quavazo.app24h.navigation.RegionDestination
import tw.com.quavazo.app24h.navigation.SearchResultDestination
import tw.com.quavazo.app24h.navigation.SubscriptionDestination
import tw.com.quavazo.app24h.navigation.WebViewDest
import tw.com.quavazo.app24h.service.NavDestEnum
import tw.com.quavazo.shared24h.util.RouteUtil

/**
 * Maps routeIndex to a destination; any index without its own branch falls through to else. Every
 * branch except the fixed-route ones casts p1 to RouteInfoVo, and a wrong type throws
 * ClassCastException.
 */
class RouteDestinationBuilder(@JvmField val routeIndex: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Returns the destination for routeIndex; p1 is read by the parameterised branches and the
     * fallback, while p3 and p4 are read only by branch 22.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (routeIndex) {
            // A fixed route: no arguments are read, so p1 may be anything here.
            1 -> NavRoute.buildDestination(DetailDestination.INSTANCE)

            5 -> {
                val params = p1 as RouteInfoVo
                // The id, when present, is passed on as "orderNumber".
                val newMap = params.params["id"]?.let {
                    // With no "id" the map is null, so the order detail route is built with no
                    // arguments at all rather than an empty map.
                    mapOf(
                        Pair("orderNumber", it),
                    )
                }
                NavRoute.buildDestination(
                    dest = OrderDetailRoute.orderDetailRoute,
                    newMap
                )
            }

            11 -> {
                val params = p1 as RouteInfoVo
                // A "ts" value is forwarded unchanged under the same key; if it is absent the home
                // destination gets null arguments.
                NavRoute.buildDestination(HomeDest.INSTANCE, params.params["ts"]?.let {
                    mutableMapOf(
                        Pair("ts", it)
                    )
                })
                    .apply {
                        // navDest is set on the destination returned by buildDestination, after it
                        // is built, so it does not depend on the argument map.
                        navDest = NavDestEnum.HOME
                    }
            }

            12 -> NavRoute.buildDestination(InvoiceCvsPrintDest.INSTANCE)

            16 -> NavRoute.buildDestination(IdentityDest.INSTANCE)

            14 -> {
                val params = p1 as RouteInfoVo
                // takeIf turns a blank pageAction into null, so a blank value is treated like a
                // missing one and leads to basic settings.
                val pageAction = params.params["pageAction"]?.takeIf { it.isNotBlank() }
                // Only the exact string "phone" selects mobile login; "Phone" or any other value
                // goes to basic settings, and only that path sets navDest.
                if(pageAction == "phone") NavRoute.buildDestination(MobileLoginDest.INSTANCE)
                else NavRoute.buildDestination(BasicSettingDest.INSTANCE).apply {
                    navDest = NavDestEnum.BASIC_SETTING
                }
            }

            17 -> {
                NavRoute.buildDestination(MemberDataBindingDest.INSTANCE).apply {
                    navDest = NavDestEnum.MEMBER_DATA_BIDING
                }
            }

            15 -> {
                val param = p1 as RouteInfoVo
                // The route's "uri" entry is passed to the cart under the key "url"; without it
                // the cart gets null arguments.
                val uri = param.params["uri"]?.let { mutableMapOf(("url" to it)) }
                NavRoute.buildDestination(CartRoute.cartRoute, uri)
            }

            21 -> NavRoute.buildDestination(AddAddressRoute.addAddressRoute)
            4 -> {
                val params = p1 as RouteInfoVo
                // A blank "q" gives no arguments.
                val newMap = params.params["q"]?.takeIf { it.isNotBlank() }?.let {
                    mapOf(
                        Pair("orderNumber", it),
                    )
                }
                NavRoute.buildDestination(
                    dest = CustomerOrderDestination.INSTANCE,
                    newMap
                )
            }

            28 -> NavRoute.buildDestination(CouponHistoryRoute.couponHistoryRoute)

            26 -> {
                val params = p1 as RouteInfoVo
                NavRoute.buildDestination(
                    CouponCenterRoute.couponCenterRoute,
                    HashMap<String, Boolean>().apply {
                        // The flag is always put; it is true only when popup equals "coupon", and
                        // false for any other value or when popup is absent.
                        put("isShowCouponPopup", params.params["popup"] == "coupon")
                    }
                )
            }

            20 -> {
                NavRoute.buildDestination(ReceiveAddressRoute.receiveAddressRoute)
            }

            3 -> {
                val params = p1 as RouteInfoVo
                val type = params.params["type"]
                // Maps the notification type to a tab index, for example "QA" gives 2 and
                // "Setting" gives 3; a missing or unknown type gives 0, the same as "Act".
                val initialPageIndex = when(type) {
                    "Ord" -> 1
                    "Act" -> 0
                    "QA" -> 2
                    "Setting" -> 3
                    else -> 0
                }
                NavRoute.buildDestination(
                    NotificationDest.INSTANCE,
                    mapOf("initialPageIndex" to initialPageIndex)
                )
            }

            
            2 -> NavRoute.buildDestination(ContactUsRoute.contactUsRoute)
            18 -> NavRoute.buildDestination(BrandDetailDest.INSTANCE)
            27 -> {
                val params = p1 as RouteInfoVo
                // enable_cs_bot is forwarded as its raw string under "enableCSBot", not parsed
                // into a Boolean.
                val newMap = params.params["enable_cs_bot"]?.let {
                    mutableMapOf("enableCSBot" to it)
                }
                NavRoute.buildDestination(CustomerDestination.INSTANCE, newMap)
            }
            13 -> NavRoute.buildDestination(CustomerServiceDestination.INSTANCE)
            // Opens the web view with a fixed url argument; nothing from p1 is read.
            25 -> NavRoute.buildDestination(WebViewDest.INSTANCE,mapOf("url" to "https://member.shop.example/web/member/seeuagain"))
            9 -> NavRoute.buildDestination(ProductReviewDetailRoute.productReviewDetailRoute)
            8 -> NavRoute.buildDestination(ProductReviewRoute.productReviewRoute)
            24 -> NavRoute.buildDestination(ModifyPasswordDest.INSTANCE)
            10 -> NavRoute.buildDestination(LifePayDest.INSTANCE)
            6 -> NavRoute.buildDestination(CustomerRefundOrderDestination.INSTANCE)
            7 -> NavRoute.buildDestination(SubscriptionDestination.INSTANCE)
            22 -> {
                val params = p1 as RouteInfoVo
                // p3 may be null and is then treated as an empty map below; p4 must be a non-null
                // Boolean, or the cast throws.
                val valueMap = p3 as Map<String, Any?>?
                val isForceNewPage = p4 as Boolean
                val b = params
                val id = b.params["id"]
                // A missing or blank id leads to the category route with no arguments, whether or
                // not "q" is present.
                if (id.isNullOrBlank()) {
                    NavRoute.buildDestination(CategoryRoute.categoryRoute)
                } else if(b.params["q"] != null) {
                    val map4 = mapOf(Pair("regionActId", b.params["id"] as String))
                        .toMutableMap<String, Any?>()
                    // valueMap is merged after regionActId, so an entry in valueMap under that key replaces
                    // it.
                    map4.putAll(valueMap ?: HashMap())
                    // The raw route params are merged last, so they override both valueMap and
                    // regionActId on any shared key, and the search map also carries "id" and "q"
                    // themselves.
                    map4.putAll(params.params)
                    NavRoute.buildDestination(SearchResultDestination.INSTANCE, map4)
                } else {
                    val map3 = mapOf(Pair("Id", b.params["id"] as String))
                        .toMutableMap<String, Any?>()
                    // valueMap can replace "Id", but the values written below (type, sort, isTop30,
                    // pickup and the rest) replace any valueMap entry with the same key.
                    map3.putAll(valueMap ?: HashMap())

                    val sortParm = b.params["sortParm"]
                    val sortOrder = b.params["sortOrder"]

                    // STORE is checked through routeType here, while isTop30 below uses
                    // routeTypeEnum.
                    if (params.routeType == RouteUtil.RouteTypeEnum.STORE.value) { //STORE 未帶 type 時預設為 all
                        map3["type"] = b.params["type"] ?: "all"
                    } else {
                        // Unlike the STORE branch, a missing "type" has no fallback here.
                        b.params["type"]?.also { map3["type"] = it }
                    }

                    // "op" 與 "isPreview" 皆寫入 isPreview，後者優先
                    b.params["op"]?.also { map3["isPreview"] = it }
                    b.params["isPreview"]?.also { map3["isPreview"] = it }
                    b.params["sid"]?.also { map3["sid"] = it }
                    b.params["brands"]?.also { map3["brands"] = it }
                    // The route's "attrs" entry is renamed to "attributes".
                    b.params["attrs"]?.also { map3["attributes"] = it }
                    b.params["sale"]?.also { map3["sale"] = it }
                    b.params["scope"]?.also { map3["scope"] = it }
                    b.params["min"]?.also { map3["min"] = it }
                    b.params["max"]?.also { map3["max"] = it }
                    b.params["region"]?.also { map3["region"] = it }
                    // For sortParm "prc" the order is appended, so sortOrder "desc" gives sort
                    // "prcdesc", and "prc" with no sortOrder writes no sort. Any other sortParm is
                    // copied as it stands.
                    sortParm?.also {
                        if (it == "prc") {
                            sortOrder?.also {
                                map3["sort"] = "prc$it"
                            }
                        } else {
                            map3["sort"] = it
                        }
                    }
                    // isTop30 is always written; if routeTypeEnum is null the comparison is false.
                    map3["isTop30"] =
                        params.routeTypeEnum?.value == RouteUtil.RouteTypeEnum.BEST_SELLERS.value

                    //取貨
                    params.params["pickup"]?.also {
                        map3["pickup"] = it
                    }
                    // copy sets isForceNewPage from p4, and then navDest and gclid are set on that
                    // copy; gclid is null when the route has none.
                    NavRoute.buildDestination(RegionDestination.INSTANCE, map3).copy(isForceNewPage = isForceNewPage).apply {
                        navDest = NavDestEnum.REGION
                        gclid = b.params["gclid"]
                    }
                }
            }

            19 -> NavRoute.buildDestination(CreditCardManageDestination.INSTANCE)
            23 -> NavRoute.buildDestination(InvoiceManageDest.INSTANCE)
            else -> {
                // Every index without its own branch, including unknown ones, opens My Coupon and
                // needs p1 to be a RouteInfoVo.
                val params = p1 as RouteInfoVo
                NavRoute.buildDestination(
                    dest = MyCouponDest.INSTANCE,
                    arguments = HashMap<String, Boolean>().apply {
                        // At most one flag can be true, since popup is a single value: "rule"
                        // shows the usage popup, "coupon" shows the coupon popup, and anything
                        // else leaves both false.
                        val isRule = params.params["popup"] == "rule"
                        val isCoupon = params.params["popup"] == "coupon"
                        put("isShowUsagePopup",isRule)
                        put("isShowCouponPopup",isCoupon)
                    }
                )
            }
        }
    }
}

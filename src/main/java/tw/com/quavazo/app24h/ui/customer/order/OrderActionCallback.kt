/*
 * Turns one untyped value into what a click handler expects, choosing the conversion by a fixed
 * integer type code. For each code, the value is cast and then passed through unchanged, resolved
 * with NavigationState.navigateByDeepLink, wrapped into a route destination, or handed to
 * SubscribeComposables.navigateToPopupUrl together with the callback. The class is itself a
 * function, so it can go wherever an (Any?) -> Unit is expected, and type stays fixed for the life
 * of the instance.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.ui.layout.LayoutCoordinates
import app.home.campaign.PromotionVo
import tw.com.quavazo.app24h.navigation.CartRoute
import tw.com.quavazo.app24h.navigation.ProductReviewDetailRoute
import tw.com.quavazo.app24h.navigation.ProductRoute
import tw.com.quavazo.app24h.navigation.WebViewDest
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewItemVo
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeComposables
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo

/**
 * 依 [type] 將輸入值轉成對應的導頁資料後交給 [callback]
 */
class OrderActionCallback(
    val type: Int,
    val callback: (Any?) -> Unit,
) : (Any?) -> Unit {

    /**
     * Each branch casts without checking first, so a null value or a value of the wrong type for
     * the code throws before the callback runs.
     */
    override fun invoke(value: Any?) {
        // Several codes share a body: 0 and 1 forward a NavigationVo, 13 and 20 forward a String,
        // 18 and 19 forward a list, and 10, 14, 15, 22 and 25 through 28 each resolve a deep-link
        // string.
        when (type) {
            0 -> {
                val navVo = value as NavigationVo
                callback(navVo)
            }
            1 -> {
                val navVo = value as NavigationVo
                callback(navVo)
            }
            2 -> {
                callback(value as Int)
            }
            3 -> {
                val data = value as ProductReviewItemVo
                // The review item goes under the key itemData in an insertion-ordered map before
                // the review detail destination is built. Code 5 does the same.
                callback(ProductReviewDetailRoute.buildDestination(linkedMapOf("itemData" to data)))
            }
            4 -> {
                val productId = value as String
                // The product id goes under the key productId. Code 6 builds the same product
                // destination.
                callback(ProductRoute.buildDestination(linkedMapOf("productId" to productId)))
            }
            5 -> {
                val data = value as ProductReviewItemVo
                callback(ProductReviewDetailRoute.buildDestination(linkedMapOf("itemData" to data)))
            }
            6 -> {
                val productId = value as String
                callback(ProductRoute.buildDestination(linkedMapOf("productId" to productId)))
            }
            7 -> {
                val banner = value as BannerVo
                // The banner's bannerUrl is resolved as a deep link, and whatever
                // navigateByDeepLink returns is passed on.
                val navVo = NavigationState.navigateByDeepLink(banner.bannerUrl)
                callback(navVo)
            }
            8 -> {
                val rawUrl = value as String
                // The callback is handed over rather than called here, so navigateToPopupUrl
                // decides whether it runs and with what.
                SubscribeComposables.navigateToPopupUrl(rawUrl, callback)
            }
            9 -> {
                // The text field value is passed through as is, still in its TextFieldValue form.
                val link = value as androidx.compose.ui.text.input.TextFieldValue
                callback(link)
            }
            10 -> {
                val deepLink = value as String
                val navVo = NavigationState.navigateByDeepLink(deepLink)
                callback(navVo)
            }
            11 -> {
                // Only the Map type is checked at run time, because generic arguments are erased,
                // so keys or values of other types are not caught here.
                val info = value as Map<String, Any?>
                callback(CartRoute.buildDestination(info))
            }
            12 -> {
                val data = value as PromotionVo
                val navVo = NavigationState.navigateByDeepLink(data.url)
                callback(navVo)
            }
            13 -> {
                val url = value as String
                callback(url)
            }
            14 -> {
                val deepLink = value as String
                val navVo = NavigationState.navigateByDeepLink(deepLink)
                callback(navVo)
            }
            15 -> {
                val link = value as String
                val navVo = NavigationState.navigateByDeepLink(link)
                callback(navVo)
            }
            16 -> {
                val info = value as Map<String, Any?>
                callback(CartRoute.buildDestination(info))
            }
            17 -> {
                // The layout coordinates are forwarded untouched, so the receiver can read
                // position or size itself.
                val coordinates = value as LayoutCoordinates
                callback(coordinates)
            }
            18 -> {
                // Only List is checked at run time, and the element types are not checked.
                val moduleData = value as List<*>
                callback(moduleData)
            }
            19 -> {
                val moduleData = value as List<*>
                callback(moduleData)
            }
            20 -> {
                val link = value as String
                callback(link)
            }
            21 -> {
                val link = value as String
                // Builds a web view destination with only the url parameter, unlike code 24, which
                // also sets isPopup.
                callback(WebViewDest.buildDestination(mapOf("url" to link)))
            }
            22 -> {
                val deepLink = value as String
                val navVo = NavigationState.navigateByDeepLink(deepLink)
                callback(navVo)
            }
            23 -> {
                val product = value as SpecialSaleProductVo
                val navVo = NavigationState.navigateByDeepLink(product.link)
                callback(navVo)
            }
            24 -> {
                // 以彈窗方式開啟連結
                val rawUrl = value as String
                callback(
                    WebViewDest.buildDestination(
                        mapOf(
                            "url" to rawUrl,
                            "isPopup" to true
                        )
                    )
                )
            }
            25 -> {
                val deepLink = value as String
                val navVo = NavigationState.navigateByDeepLink(deepLink)
                callback(navVo)
            }
            26 -> {
                val deepLink = value as String
                val navVo = NavigationState.navigateByDeepLink(deepLink)
                callback(navVo)
            }
            27 -> {
                val deepLink = value as String
                val navVo = NavigationState.navigateByDeepLink(deepLink)
                callback(navVo)
            }
            28 -> {
                val deepLink = value as String
                val navVo = NavigationState.navigateByDeepLink(deepLink)
                callback(navVo)
            }
            else -> {
                // Any code outside 0 to 28, negatives included, lands here and needs a map for the
                // cart destination, just like codes 11 and 16.
                val info = value as Map<String, Any?>
                callback(CartRoute.buildDestination(info))
            }
        }
    }
}

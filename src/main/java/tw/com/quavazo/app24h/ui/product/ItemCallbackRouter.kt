package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.app24h.navigation.CartRoute
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.createNavigationVo
import tw.com.quavazo.app24h.ui.search.PChomeSource

/**
 * Wraps a single untyped callback and chooses, by kind, how the incoming value is cast or
 * converted before it is passed to target. Kinds 0–3 pass a RecommendItemVo, and 15 and 16 pass a
 * NavigationVo. Kinds 4, 5, 8, 12 and 14 turn a String into a NavigationVo. Kinds 6, 9 and 13
 * build a cart destination from a map. Kinds 10, 11 and any unlisted kind pass the String
 * unchanged. A value of the wrong type for its kind throws ClassCastException at the cast.
 */
class ItemCallbackRouter(
    val kind: Int,
    val target: (Any) -> Unit
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> target(value as RecommendItemVo)
            1 -> target(value as RecommendItemVo)
            2 -> target(value as RecommendItemVo)
            3 -> target(value as RecommendItemVo)
            4 -> target(createNavigationVo(value as String))
            5 -> target(createNavigationVo(value as String))
            6 -> target(NavRoute.buildDestination(
                baseRoute = CartRoute.cartRoute,
                map = value as Map<String, Any>,
            ))
            7 -> {
                // true selects PChome24h, and false selects All.
                val source = if (value as Boolean) PChomeSource.PChome24h else PChomeSource.All
                target(source)
            }
            8 -> target(createNavigationVo(value as String))
            9 -> target(NavRoute.buildDestination(
                baseRoute = CartRoute.cartRoute,
                map = value as Map<String, Any>
            ))
            10 -> target(value as String)
            11 -> target(value as String)
            12 -> target(createNavigationVo(value as String))
            13 -> target(NavRoute.buildDestination(
                baseRoute = CartRoute.cartRoute,
                map = value as Map<String, Any>,
            ))
            14 -> target(createNavigationVo(value as String))
            15 -> target(value as NavigationVo)
            16 -> target(value as NavigationVo)
            else -> target(value as String)
        }
    }
}

/*
 * Navigates to the product page with product, store, recommendation and type parameters. Unlike
 * ProductDetailNavigation, it keeps the full product id.
 */
package tw.com.quavazo.app24h.navigation

import androidx.navigation.NavHostController
import tw.com.quavazo.app24h.util.navigateByNavVo

class RecommendProductNavigation(private val navController: NavHostController) : (String, Boolean?, String, String, String) -> Unit {
    override fun invoke(productId: String, isAdult: Boolean?, storeId: String, type: String, recommend: String) {
        val params = mutableMapOf<String, String?>()
        params["productId"] = productId
        params["storeId"] = storeId
        // The recommend parameter is sent under the key "recommendId".
        params["recommendId"] = recommend
        // When isAdult is null, the key is left out, so the route never receives a "null" string
        // for it.
        isAdult?.let { params["isAdult"] = it.toString() } // Convert Boolean to String if not null
        params["type"] = type
        navController.navigateByNavVo(ProductRoute.productRoute.buildDestination(params))
    }
}

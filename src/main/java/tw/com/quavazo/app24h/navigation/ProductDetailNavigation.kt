/*
 * Navigates to the product page, reading the second argument differently by mode. Mode 0 treats it
 * as a recommendation id. Every other mode treats it as an optional adult flag and shortens the
 * product id.
 */
package tw.com.quavazo.app24h.navigation

import tw.com.quavazo.app24h.util.navigateByNavVo

// mode 0：第二個參數為推薦編號；其他：第二個參數為是否成人商品
class ProductDetailNavigation(private val navController: androidx.navigation.NavHostController, private val mode: Int) : (String, Any?) -> Unit {
    override fun invoke(productId: String, param: Any?) {
        when (mode) {
            // param as String throws when param is null or is not a String, so callers using mode
            // 0 must always pass a string.
            0 -> {
                // 建立商品路由參數
                val recommendId = param as String
                val params = mapOf("productId" to productId, "recommendId" to recommendId)

                // 導航到商品頁
                navController.navigateByNavVo(ProductRoute.productRoute.buildDestination(params))
            }
            else -> {
                // 建立商品路由參數，商品編號只取前 16 碼
                val isAdult = param as Boolean?
                val params = mutableMapOf<String, String?>()
                // substring throws if productId is shorter than 16 characters. An 18-character id
                // such as "ABCDEFGHIJKLMNOPQR" becomes "ABCDEFGHIJKLMNOP".
                params["productId"] = productId.substring(0, 16)
                // A null flag leaves isAdult out of the map; true is passed as "true".
                isAdult?.let { params["isAdult"] = it.toString() }

                // 導航到商品頁
                navController.navigateByNavVo(ProductRoute.productRoute.buildDestination(params))
            }
        }
    }
}

/*
 * Wraps a two-argument click callback as a one-argument one. Invoke casts the clicked value by
 * purpose, pairs it with the fixed modes value and returns Unit whatever itemClick returns.
 */
package app.home.campaign

import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.product.RecommendItemVo
import androidx.compose.ui.layout.LayoutCoordinates

// 点击事件回调，按 purpose 决定传给 itemClick 的参数
class ItemClickLambda(
    val modes: Int,
    val purpose: Int,
    val itemClick: ((Any?, Any?) -> Any?)?,
) : (Any?) -> Any? {
    override fun invoke(vo: Any?): Any? {
        when (purpose) {
            0 -> {
                val coordinates = vo as LayoutCoordinates
                // Only purpose 0 tolerates a null itemClick and skips the call. The other purposes
                // use !! and throw NullPointerException.
                itemClick?.invoke(modes, coordinates)
            }
            1 -> {
                val item = vo as RecommendItemVo
                itemClick!!.invoke(item, modes)
            }
            2 -> {
                val item = vo as RecommendItemVo
                itemClick!!.invoke(item, modes)
            }
            3 -> {
                val product = vo as ProductSearchVo
                itemClick!!.invoke(modes, product)
            }
            4 -> {
                val product = vo as ProductSearchVo
                // Purpose 4 and the fallback pass modes + 1, so modes 0 reaches itemClick as 1.
                // Purposes 3 and 5 put modes first, and 1 and 2 put it second unchanged.
                itemClick!!.invoke(product, modes + 1)
            }
            5 -> {
                val product = vo as ProductSearchVo
                itemClick!!.invoke(modes, product)
            }
            else -> {
                val product = vo as ProductSearchVo
                itemClick!!.invoke(product, modes + 1)
            }
        }
        return Unit
    }
}

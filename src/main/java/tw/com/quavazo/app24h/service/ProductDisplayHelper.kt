package tw.com.quavazo.app24h.service

import kotlinx.coroutines.coroutineScope
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

/** Turns search hits into product cards: product data, prices, tags and tracking state. */
object ProductDisplayHelper {

    /** Fills [list] in place through [ProductDetailsFiller] and returns it. */
    suspend fun buildDisplayProductVos(list: List<ProductSearchVo>): List<ProductSearchVo> = coroutineScope {
        // Guessed flags: unavailable products are not asked for (the paging source asked with
        // false), campaign frames are shown.
        with(ProductDetailsFiller(list, false, true)) { fill() }
    }
}

/*
 * Adapts a three-argument callback to the seven-argument handler by binding the stored item and
 * index.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import tw.com.quavazo.app24h.ui.common.ProductSearchVo

class ProductActionHandler(
    private val handler: (ProductSearchVo?, String, Boolean?, Int, String, RegionRecommendVo?, Any?) -> Unit,
    private val itemData: ProductSearchVo,
    private val index: Int,
    private val fixed: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ) {
        // p1 must be a String and p2 a Boolean or null, or the casts throw; p3 and fixed are
        // ignored.
        handler.invoke(
            itemData,
            p1 as String,
            p2 as Boolean?,
            index,
            "",
            null,
            null,
        )
    }
}

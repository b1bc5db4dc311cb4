package tw.com.quavazo.app24h.ui.collection

import tw.com.quavazo.app24h.service.ProductDisplayHelper
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

class CollectionSaver(
    private val it: List<ProductSearchVo>
) {
    /**
     * Fills the whole list with product data, prices and tags.
     */
    suspend operator fun invoke() = ProductDisplayHelper.buildDisplayProductVos(it)
}

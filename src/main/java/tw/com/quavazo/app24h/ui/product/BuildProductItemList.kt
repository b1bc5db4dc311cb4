/*
 * Maps each related product in rltProdInfo to a RecommendItemVo, keeping the raw price and a
 * display price built by formatIntWithPrefix with "$".
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.app24h.util.formatIntWithPrefix
import tw.com.quavazo.shared24h.client.vo.product.ProductOtherDataVo

fun buildProductItemList(htmlData: ProductOtherDataVo?): List<RecommendItemVo> {
    val recommendItemVo = htmlData?.rltProdInfo?.map {
        RecommendItemVo(
            id = it.id,
            prodImg = it.img,
            prodName = it.name,
            prodPrice = formatIntWithPrefix(it.price, "$"),
            prodPriceInt = it.price
        )
    }
    // Null data gives an empty list.
    return recommendItemVo ?: listOf()
}

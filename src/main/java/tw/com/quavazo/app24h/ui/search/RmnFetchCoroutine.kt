/*
 * Sends the ad click data when the product carries some, then forwards the cart tap with index +
 * 1, so index 0 is passed as 1.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.SingleFetcher

suspend fun fetchRmn(
    productMain: ProductSearchVo,
    cartClick: (ProductSearchVo, Int) -> Unit,
    index: Int,
    rmnClient: SingleFetcher
) {
    productMain.adProdClick?.let { adProdClickJson ->
        rmnClient.submitAll(adProdClickJson)
    }
    cartClick(productMain, index + 1)
}

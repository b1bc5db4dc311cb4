/*
 * Fetches products by id and keeps those whose button is ForSale or NotReady, mapping each kept id
 * to its product and button. A null product fetch returns an empty map, and a null button map
 * leaves nothing sellable.
 */
package tw.com.quavazo.app24h.ui.customer.scanner

import tw.com.quavazo.shared24h.client.vo.product.ButtonType
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

internal suspend fun ScannerViewModel.sellableProducts(
    idList: List<String>
): Map<String, Pair<ProductVo, ProductButtonVo>> {
    val products = configRepository.fetchProducts(idList, false) ?: return emptyMap()
    val buttonsMap = configRepository.fetchButtons(products)
    val sellableIds = buttonsMap
        ?.filterValues { it.buttonType == ButtonType.ForSale || it.buttonType == ButtonType.NotReady }
        ?.map { it.key }
        ?.toSet() ?: emptySet()
    return products
        .filterKeys { it in sellableIds }
        .mapNotNull { (id, product) ->
            val button = buttonsMap?.get(id) ?: return@mapNotNull null
            id to (product to button)
        }
        .toMap()
}

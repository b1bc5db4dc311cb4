/*
 * Fetches products for the given ids, then their buttons, and keeps only products whose button is
 * ForSale or NotReady, returning id to product-and-button pairs. Each kept pair is also pushed
 * into the view model's button types one at a time. Any exception is logged and yields an empty
 * map.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.shared24h.client.vo.product.ButtonType
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

class FilterSellableProductsCoroutine(
    private val viewModel: RegionViewModel,
    private val idList: List<String>
) {
    suspend fun run(scope: CoroutineScope): Map<String, Pair<ProductVo, ProductButtonVo>> = try {
        val fetchedProducts = viewModel.catalogApi.fetchProducts(idList, false)
        // A null product fetch returns an empty map without requesting buttons.
        if (fetchedProducts == null) {
            emptyMap<String, Pair<ProductVo, ProductButtonVo>>()
        } else {
            val buttons = viewModel.catalogApi.fetchButtons(fetchedProducts)
            val sellableIds = buttons?.filterValues {
                it.buttonType == ButtonType.ForSale || it.buttonType == ButtonType.NotReady
            }?.keys ?: emptySet()

            buildMap {
                fetchedProducts.filterKeys { it in sellableIds }.forEach { (id, product) ->
                    buttons?.get(id)?.let { button ->
                        put(id, product to button)
                        viewModel.putButtonTypes(mapOf(id to (product to button)))
                    }
                }
            }
        }
    } catch (e: Exception) {
        // The error is logged against the caller's scope class, not this class.
        tw.com.quavazo.app24h.util.ErrorLogger.logError(scope.javaClass.kotlin, e)
        emptyMap<String, Pair<ProductVo, ProductButtonVo>>()
    }
}

/*
 * Fetches a product's shipping threshold data alongside common shipping info. It then combines
 * both with the product's ship type and pick flag into a shipping result, and returns null if
 * anything fails.
 */
package tw.com.quavazo.shared24h.client

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import tw.com.quavazo.shared24h.client.vo.product.ProductShippingRowsBuilder
import tw.com.quavazo.shared24h.client.vo.product.ProductVo
import tw.com.quavazo.shared24h.util.AppLogger

internal class ProductListCoroutine(
    private val productRepository: ProductRepository,
    private val productVo: ProductVo
) {
    // Loads the product's threshold data alongside the shipping info and builds the shipping result.
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val prodId = productVo.productId
        val isTrans = productVo.shipType == ProductShipType.TRANS.value
        val isPick = productVo.isPick
        return try {
            // Started before the second fetch so that both requests overlap in the caller's scope.
            val summariesDeferred = scope.async {
                productRepository.getProductApi().fetchShippingThresholdData(prodId)
            }
            val shippingInfo = productRepository.getCommonApi().fetchProductShippingInfo()
            // Null threshold data ends the call with null, and no result is built.
            val summaries = summariesDeferred.await() ?: return null
            ProductShippingRowsBuilder.buildShippingResult(summaries, shippingInfo, isTrans, isPick)
        } catch (e: Exception) {
            // Any exception is logged under the repository's tag and then becomes a null result.
            AppLogger.logError(productRepository.logTag, throwable = e)
            null
        }
    }
}

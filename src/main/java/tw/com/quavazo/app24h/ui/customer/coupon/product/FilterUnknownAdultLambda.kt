/*
 * Requests product cards from advertClient for the stores of products whose id is found in
 * unknownAdultProdIds.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

internal class FilterUnknownAdultLambda(private val unknownAdultProdIds: List<String>, private val productMainResult: Map<String, ProductVo>, private val viewModel: ProductSearchViewModel) : suspend (CoroutineScope) -> Any? {
    /**
     * A productId longer than 16 characters is cut to its first 16 before the lookup. Repeated
     * stores are passed as many times as they occur.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Any? = viewModel.advertClient.fetchProductCards(stores = productMainResult.values.filter { unknownAdultProdIds.contains(if (it.productId.length > 16) it.productId.substring(0, 16) else it.productId) }.map { it.store }.toList())
}

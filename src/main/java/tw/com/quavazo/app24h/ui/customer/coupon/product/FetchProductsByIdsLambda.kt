/*
 * Wraps the attributeClient fetch of products for prodIdList as a suspend function that ignores
 * its scope and returns the untyped result.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import kotlinx.coroutines.CoroutineScope

internal class FetchProductsByIdsLambda(private val viewModel: ProductSearchViewModel, private val prodIdList: List<String>) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope) = viewModel.attributeClient.fetchProductsById(prodIdList = prodIdList)
}

/*
 * Suspendable call that fetches a product for the given request through the view model's product
 * client, and returns the result untyped as Any?.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope
import request.ProductRequestVo

class FetchProductLambda(
    private val viewModel: ProductViewModel,
    private val vo: ProductRequestVo
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return viewModel.productClient.fetchProduct(vo)
    }
}

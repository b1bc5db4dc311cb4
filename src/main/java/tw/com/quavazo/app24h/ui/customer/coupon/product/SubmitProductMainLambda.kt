/*
 * Sends the whole productMainResult map to the view model's attributeClient.submitProducts and
 * returns its result as Any?. The scope argument is ignored.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

internal class SubmitProductMainLambda(private val viewModel: ProductSearchViewModel, private val productMainResult: Map<String, ProductVo>) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? = viewModel.attributeClient.submitProducts(products = productMainResult)
}

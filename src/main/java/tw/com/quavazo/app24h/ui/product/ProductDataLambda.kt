/*
 * A suspend block on CoroutineScope that calls the repository's filterDiscountIds with only the
 * current pageId and a map pairing it with productData, returning the result.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

class ProductDataLambda(
    private val viewModel: ProductViewModel,
    private val productData: ProductVo
): suspend CoroutineScope.() -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return  viewModel.repository.filterDiscountIds(
            listOf(viewModel.pageId),
            mapOf(viewModel.pageId to productData,)
        )
    }

}

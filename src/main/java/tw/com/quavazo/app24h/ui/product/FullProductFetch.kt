/*
 * Suspend block that fetches one product by id from the view model's repository, asks for the full
 * field set, and returns the result untyped.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.shared24h.client.ProductMainQueryField

class FullProductFetch(
    private val viewModel: ProductViewModel,
    private val id: String
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        viewModel.productRepository.fetchProduct(id, ProductMainQueryField.FULL_PRODUCT_FIELD.value)
}

/*
 * Asks the view model's member API for the product whose id comes from the search item, requests
 * the full product field set, and returns the API's result unchanged.
 */
package tw.com.quavazo.app24h.ui.common

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.shared24h.client.ProductMainQueryField

class ProductFieldsLoader(
    val viewModel: ProductViewModel,
    val productVo: ProductSearchVo
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val api = viewModel.memberApi
        val id = productVo.id
        val fields = ProductMainQueryField.FULL_PRODUCT_FIELD.value
        return api.queryProduct(id, fields)
    }
}

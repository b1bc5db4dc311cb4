/*
 * Calls productRepository.fetchProduct with the view model's pageId and the FULL_PRODUCT_FIELD
 * value, returning its result as Any?.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.shared24h.client.ProductMainQueryField

suspend fun FullProductLambda(productViewModel: ProductViewModel): kotlin.Any? = productViewModel.productRepository.fetchProduct(
    productViewModel.pageId,
    ProductMainQueryField.FULL_PRODUCT_FIELD
        .value,
)

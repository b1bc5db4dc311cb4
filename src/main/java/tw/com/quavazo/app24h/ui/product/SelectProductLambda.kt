/*
 * Forwards the given product string to productViewModel.selectProduct unchanged.
 */
package tw.com.quavazo.app24h.ui.product

fun SelectProductLambda(
    productViewModel: ProductViewModel,
    product: String,
) {
    productViewModel.selectProduct(product)
}

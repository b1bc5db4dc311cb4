/*
 * Passes each received integer to the view model's loadProducts, suspending until it returns.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

class ProductCountCollector(
    private val viewModel: ProductSearchViewModel
) : suspend (Int) -> Unit {
    override suspend fun invoke(value: Int) {
        viewModel.loadProducts(value)
    }
}

/*
 * Passes the add_to_cart_buy_now name and chosen quantity to the view model's startSearch.
 */
package tw.com.quavazo.app24h.ui.product

suspend fun addBuyNowAction(productViewModel: ProductViewModel, qty: Int) {
    productViewModel.startSearch("add_to_cart_buy_now", qty = qty)
}

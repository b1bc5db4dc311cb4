/*
 * Forwards the add_to_cart name and the chosen quantity to the view model's startSearch.
 */
package tw.com.quavazo.app24h.ui.product

/**
 * 記錄加入購物車事件
 * */
suspend fun addToCartAction(productViewModel: ProductViewModel, qty: Int) {
    productViewModel.startSearch("add_to_cart", qty = qty)
}

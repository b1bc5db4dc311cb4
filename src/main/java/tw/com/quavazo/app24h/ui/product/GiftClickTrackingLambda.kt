/*
 * Calls productViewModel.startSearch three times in fixed order; only the first passes the GIFTS
 * button type.
 */
package tw.com.quavazo.app24h.ui.product

private fun giftClickTracking(productViewModel: ProductViewModel) {
    productViewModel.startSearch("prod_button_click", buttonType = ClickButtonEventEnum.GIFTS)
    productViewModel.startSearch("add_to_cart_view")
    productViewModel.startSearch("add_to_cart")
}

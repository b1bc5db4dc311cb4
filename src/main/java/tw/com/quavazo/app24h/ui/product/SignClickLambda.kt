/*
 * Calls startSearch with a fixed event name and SIGN button type.
 */
package tw.com.quavazo.app24h.ui.product

fun signClick(
    productViewModel: ProductViewModel
) {
    productViewModel.startSearch("prod_button_click", buttonType = ClickButtonEventEnum.SIGN)
}

/*
 * Passes the button-click event name and the COMMENT click type to startSearch.
 */
package tw.com.quavazo.app24h.ui.product

internal suspend fun logCommentClick(productViewModel: ProductViewModel) {
    productViewModel.startSearch("prod_button_click", clickButtonEvent = ClickButtonEventEnum.COMMENT)
}

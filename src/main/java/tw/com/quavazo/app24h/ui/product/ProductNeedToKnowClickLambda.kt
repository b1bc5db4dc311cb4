/*
 * Reports a need-to-know button click by starting a search tagged prod_button_click.
 */
package tw.com.quavazo.app24h.ui.product

internal fun productNeedToKnowClickLambda(productViewModel: ProductViewModel) {
    productViewModel.startSearch(
        "prod_button_click",
        clickButtonEvent = ClickButtonEventEnum.NEED_TO_KNOW,
    )
}

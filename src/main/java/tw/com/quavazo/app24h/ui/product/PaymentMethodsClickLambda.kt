/*
 * Triggers a search on the view model tagged as a payment-methods button click.
 */
package tw.com.quavazo.app24h.ui.product

private val paymentMethodsClick: suspend (ProductViewModel) -> Unit = { productViewModel ->
    productViewModel.startSearch(
        "prod_button_click",
        clickButtonEvent = ClickButtonEventEnum.PAYMENT_METHODS
    )
}

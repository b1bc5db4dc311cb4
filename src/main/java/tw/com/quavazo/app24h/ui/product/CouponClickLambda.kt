/*
 * Handles a coupon click: refreshes the UI, opens the coupon popup and sends three events.
 */
package tw.com.quavazo.app24h.ui.product

suspend fun CouponClickLambda(productViewModel: ProductViewModel, popupState: PopupState) {
    // The refresh runs before the popup type is set and the popup is shown.
    productViewModel.refreshUi()
    popupState.popupEnum.value = PopupEnum.COUPON
    popupState.setVisible(true)
    // The click event carries COUPON, and the two cart events follow in this order.
    productViewModel.startSearch(
        "prod_button_click",
        clickButtonEvent = ClickButtonEventEnum
            .COUPON
    )
    productViewModel.startSearch("add_to_cart_view")
    productViewModel.startSearch("add_to_cart")
}

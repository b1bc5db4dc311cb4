/*
 * Reports a click on an additional-purchase item through startSearch. An item already selected
 * sends ADDITIONAL_BUY_CANCEL, and any other item sends ADDITIONAL_BUY.
 */
package tw.com.quavazo.app24h.ui.product

private class ItemButtonClickCoroutine(
    private val productViewModel: ProductViewModel,
    private val currentState: ProductUiState,
    private val listIndex: Int,
    private val itemList: Int
) {
    suspend operator fun invoke() {
        val clickButtonEventEnum = if (currentState.additionalPurchaseList[listIndex].item[itemList].selected) ClickButtonEventEnum.ADDITIONAL_BUY_CANCEL else ClickButtonEventEnum.ADDITIONAL_BUY
        // prodTabIndex is one-based, so listIndex 0 is sent as 1.
        productViewModel.startSearch("prod_button_click", clickEventType = clickButtonEventEnum, prodTabIndex = listIndex+1)
    }

}

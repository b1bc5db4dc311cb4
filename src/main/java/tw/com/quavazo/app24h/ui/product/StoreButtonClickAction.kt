/*
 * Returns a suspend block that reports a store-button click through startSearch, then navigates to
 * the store page route built from it.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.storePageRoute

internal fun storeButtonClickAction(
    productViewModel: ProductViewModel,
    onNavigateTo: (String) -> Unit,
    it: String,
): suspend CoroutineScope.() -> Unit = {
    productViewModel.startSearch(
        clickType = "prod_button_click",
        clickButton = ClickButtonEventEnum.STORE,
    )
    onNavigateTo(storePageRoute(it))
}

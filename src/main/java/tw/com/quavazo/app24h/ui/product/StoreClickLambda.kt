/*
 * Suspending click handler for the STORE button. It records the click, resolves item to a route on
 * Dispatchers.IO, then passes the route to onNavigateTo.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.service.NavigationState

/**
 * 記錄 STORE 按鈕點擊事件後，導向 item 對應的頁面
 */
class StoreClickLambda(
    private val productViewModel: ProductViewModel,
    private val onNavigateTo: (String) -> Unit,
    private val item: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        productViewModel.startSearch("prod_button_click", clickButtonEvent = ClickButtonEventEnum.STORE)
        // The blocking lookup runs on the IO dispatcher, and withContext returns to the caller's
        // context before onNavigateTo is called.
        val route = withContext(Dispatchers.IO) { NavigationState.requestBlocking(item) }
        onNavigateTo.invoke(route)
    }
}

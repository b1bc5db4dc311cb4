/*
 * Resolves the product location url from the current UI state through NavigationState, and passes
 * the resulting navigation target to the callback.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.State
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.NavigationVo

suspend fun NavigateToProductLambda(
    productUiState: State<ProductUiState>,
    onNavigateTo: (NavigationVo) -> Unit
) {
    onNavigateTo(NavigationState.requestBlocking(url = productUiState.value.productLocation.url))
}

/*
 * Runs as a suspend block in a fixed order: report the quantity, confirm with a success toast,
 * then navigate.
 */
package tw.com.quavazo.app24h.ui.product

import android.content.Context
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.ToastType

/**
 * Records the added quantity, shows a success toast and navigates to the product route.
 */
class AddToCartAction2(
    private val productViewModel: ProductViewModel,
    private val qty: Int,
    private val context: Context,
    private val onNavigateTo: (String) -> Unit,
    private val productUiState: State<ProductUiState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        productViewModel.trackAddToCart(qty)
        ToastHelper.showToast(context.getString(R.string.cart_list_added), type = ToastType.Success)
        // The location is read from the state when the block runs, so the latest UI state decides
        // the route.
        onNavigateTo(NavigationState.buildRoute(productUiState.value.productLocation.route))
    }
}

/*
 * Records an "add_to_cart" event through the view model, shows a success toast with the cart-added
 * text, and then navigates. The route comes from NavigationState.requestBlocking, given the
 * product location held in the UI state, and is passed to onNavigateTo.
 */
package tw.com.quavazo.app24h.ui.product

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.ToastType

class AddToCartEffect(
    private val productViewModel: ProductViewModel,
    private val context: Context,
    private val onNavigateTo: (String) -> Unit,
    private val productUiState: androidx.compose.runtime.State<ProductUiState>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        productViewModel.startSearch("add_to_cart")

        ToastHelper.showToast(
            title = context.getString(R.string.cart_list_added),
            type = ToastType.Success
        )

        // The UI state is read when invoke runs, so navigation uses the latest product location
        // rather than one captured at construction.
        onNavigateTo(
            NavigationState.requestBlocking(
                productUiState.value.productLocation.l
            )
        )
    }
}

/*
 * After an add to cart, it records the add-to-cart event, shows a success toast with the
 * cart-added text, and then navigates using the current product's nextO2o route.
 */
package tw.com.quavazo.app24h.ui.product

import android.content.Context
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.ToastType

suspend fun showCartAddedSuccess(
    productViewModel: ProductViewModel,
    context: Context,
    onNavigateTo: (Any?) -> Unit,
    productUiState: androidx.compose.runtime.State<ProductUiState>
) {
    productViewModel.trackAddToCart(allowedKeys = 1)
    ToastHelper.showToast(context.getString(R.string.cart_list_added), type = ToastType.Success)
    // productUiState.value is read only at this point, so the product info current after tracking
    // and the toast decides the route.
    onNavigateTo(NavigationState.requestBlocking(route = productUiState.value.productInfo.nextO2o))
}

/*
 * Checks login before adding the current product to the tracking list, then reports the result as
 * a toast. When logged in, it clears the no-login flag, hides the popup, and either confirms an
 * existing track or calls toggleFavorite and maps its response to a success or warning toast.
 * Otherwise it sets showNoLogin so the caller can prompt for login.
 */
package tw.com.quavazo.app24h.ui.product

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.StateSingletons
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.ToastType

internal suspend fun AddTrackingEffect(
    popupState: PopupState, productViewModel: ProductViewModel,
    context: Context, showNoLogin: MutableState<Boolean>,
    productUiState: State<ProductUiState>,
    onNavigateTo: (String) -> Unit
) {
    val loginState = LoginManager.runInCoroutineScope()
    if (loginState.isLogin) {
        showNoLogin.value = false
        // The popup is hidden before the suspending toggleFavorite call, so it is already closed
        // while the request runs.
        popupState.setVisible(false)
        // Product is already tracked: only confirm, without another request
        if (productUiState.value.isTrack) {
            // Each toast gets a ProductNavigationAction2 with its own code and the same
            // onNavigateTo.
            ToastHelper.showToast(context.getString(R.string.tracking_list_added), context.getString(R.string.tracking_list_added_sub), ToastType.Success, onAction = ProductNavigationAction2(6, onNavigateTo))
        } else {
            val response = productViewModel.toggleFavorite()
            // The response is matched by equality against four StateSingletons values; any other
            // response shows no toast.
            if (response == StateSingletons.sixth) {
                ToastHelper.showToast(context.getString(R.string.tracking_list_added), context.getString(R.string.tracking_list_added_sub), ToastType.Success, onAction = ProductNavigationAction2(2, onNavigateTo))
            } else if (response == StateSingletons.third) {
                ToastHelper.showToast(context.getString(R.string.tracking_list_added_error_title), context.getString(R.string.tracking_list_added_limit_exceeded), ToastType.Warning, onAction = ProductNavigationAction2(3, onNavigateTo))
            } else if (response == StateSingletons.fifth) {
                ToastHelper.showToast(context.getString(R.string.tracking_list_added_error_title), context.getString(R.string.tracking_list_added_server_error), ToastType.Warning, onAction = ProductNavigationAction2(4, onNavigateTo))
            } else if (response == StateSingletons.fourth) {
                ToastHelper.showToast(context.getString(R.string.tracking_list_added_error_title), context.getString(R.string.tracking_list_added_product_not_found), ToastType.Warning, onAction = ProductNavigationAction2(5, onNavigateTo))
            }
        }
        // Returning here keeps showNoLogin false for logged-in users.
        return
    }
    // Reached only when not logged in; the popup's visibility is left unchanged.
    showNoLogin.value = true
}

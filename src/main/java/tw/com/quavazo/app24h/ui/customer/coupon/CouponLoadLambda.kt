/*
 * Clears the loading flag, stores the logged-in user's id, and then loads e-ticket locations.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import kotlinx.coroutines.coroutineScope
import tw.com.quavazo.app24h.service.LoginManager

class CouponLoadLambda(private val viewModel: CouponViewModel) {
    suspend operator fun invoke() {
        val uiState = viewModel.couponMyUiState
        uiState.value = uiState.value.copy(isLoading = false)
        // A null uuid is stored as an empty string rather than null.
        viewModel.userId = LoginManager.runInCoroutineScope().uuid ?: ""
        // invoke returns only after this block and any child coroutines it starts have finished.
        coroutineScope { viewModel.loadEticketLocation() }
    }
}
